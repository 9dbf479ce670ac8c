package com.selnolin.yunnongke;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolin.utils.Params;

import butterknife.internal.DebouncingOnClickListener;
import nohttp.CallServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server once, points the app's setting at it before HttpIP loads, and
 * gives the tests a way to wait for replies, which are handled on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static StandInServer server;

    /** One server for each Robolectric sandbox, set before that sandbox loads HttpIP; fresh data each test. */
    @Before
    public void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("yunnongke.server", "http://127.0.0.1:" + server.port() + "/");
        }
        server.reset();
        Params.List_peiXun.clear();
        // Statics that the test before may leave set, as Robolectric drops the main looper's
        // queue between tests: the app's progress dialog (built on the first activity that
        // loads), the click debounce flag and the loading count. Storage and camera are granted
        // so the screens ask nothing.
        set(BaseActivity.class, "progress", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(CallServer.class, "loadingCount", 0);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Robolectric's MediaPlayer plays any URL as two minutes of media.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(120000, 0);
            }
        });
    }

    private static void set(Class<?> c, String field, Object value) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the real login screen, as a user does. */
    public static void login(String phone, String password) {
        ShadowToast.reset();
        final LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_psw)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        waitFor("the login reply", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing() || toast() != null;
            }
        });
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** The screens a test started; their timers and receivers must not outlive it. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already paused or destroyed by the test
            }
        }
        screens.clear();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** A screen only created: its first requests are sent, and no reply is handled until shown(). */
    public static <T extends Activity> ActivityController<T> created(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).create();
        screens.add(c);
        return c;
    }

    /** Takes a screen that created() made on to where start() leaves one. */
    public static <T extends Activity> T shown(ActivityController<T> c) {
        return c.start().postCreate(null).resume().visible().get();
    }

    /** The activity that the given one asked to start, started for real. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent in = Shadows.shadowOf(from).getNextStartedActivity();
        if (in == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
            return start(cls, in);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast, then forgets it, so that a later wait for the same text waits for a new one. */
    public static void waitToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the screen shows the text. */
    public static void waitText(final Activity a, final String text) {
        waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return allText(a).contains(text);
            }
        });
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static String allText(Activity a) {
        return texts(a.getWindow().getDecorView()).toString();
    }
}
