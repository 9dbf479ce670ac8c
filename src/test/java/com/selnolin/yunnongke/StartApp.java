/*
 * Starts the app the way the launcher does: it resolves the package's launch intent, starts that
 * activity, and waits until the home screen shows an article title and one of two further labels.
 * It then prints the application and activity class names and every text in the window. It also
 * draws the decor view into a bitmap saved as target/start.png. GraphicsMode NATIVE makes
 * Robolectric draw with real graphics, so the saved picture has actual pixels.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start command (README): runs the app as Android does, TApplication and then the
 * manifest's launcher activity, on the stand-in server; prints the first screen's texts and
 * saves a screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity main = next(launch);
        waitFor("the home data", new Callable<Boolean>() {
            public Boolean call() {
                String text = allText(main);
                // Either of the two extra labels counts, so the wait succeeds whichever of those
                // home sections has loaded.
                return text.contains("春耕时节如何科学施肥") && (text.contains("通知") || text.contains("会员权益"));
            }
        });
        System.out.println("Application: " + main.getApplication().getClass().getName());
        System.out.println("Activity: " + main.getClass().getName());
        for (String t : texts(main.getWindow().getDecorView())) {
            System.out.println("  " + t);
        }
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A view with zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static Activity next(Intent in) throws Exception {
        // Turns the class name in the launch intent's component into a Class by reflection, so the
        // test follows whatever activity the manifest marks as launcher. An unknown name throws
        // ClassNotFoundException.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
        return start(cls, in);
    }
}
