/*
 * Crops a bitmap to a circle by painting it through a shader onto a new square bitmap with
 * transparent corners. The input bitmap is left unchanged.
 */
package com.selnolin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

/**
 * 图片工具
 */
public class Utils {

    // 把图片居中裁成圆形（直径取宽高中较小的一边）；uri 是图片的来源，这里不用
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centre meets the centre of the output. Example: a 200×100 image
        // gives a size of 100, a shift of -50 on x and 0 on y.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only the circle is painted, so the square's corners stay transparent in the ARGB_8888
        // output.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
