/*
 * Collects stateless helpers for layout sizes, JSON output, input checks and image encoding. The
 * phone check defers to CommonUtil, so both classes accept the same numbers.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 工具方法
 */
public class ToolUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 3 dp at density 1.5
        // is 4.5, plus 0.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 把列表写成 {"list":[...]}，即 com.selnolin.demon.TrainM 用 getList() 读回的形式
    public static String getJson(List<?> list) {
        Gson gson = new Gson();
        JsonObject object = new JsonObject();
        // Example: a list of the strings a and b becomes {"list":["a","b"]}.
        object.add("list", gson.toJsonTree(list));
        return gson.toJson(object);
    }

    public static boolean isEmail(String email) {
        // The part before @ may use letters, digits, underscore, dot, plus and minus. The domain
        // needs at least one dot, and its last part must have two or more letters.
        return email != null && email.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    public static boolean isMobileNO(String mobile) {
        return CommonUtil.isMobileNumber(mobile);
    }

    // 读出图片，压成 JPEG 后转成 Base64 字符串；读不出时为空串
    public static String bitmapToBase64(String path) {
        // decodeFile gives null for a missing or unreadable file, which leads to the empty result.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is re-encoded as JPEG at quality 80 whatever its source format, so any
        // transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
