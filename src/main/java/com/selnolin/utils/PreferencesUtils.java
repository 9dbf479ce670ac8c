/*
 * Reads and writes single values in one private preferences file. Each call opens the file by
 * name, and each put commits at once and returns whether the write succeeded. The getters differ
 * in their fallback; for longs, the caller supplies it.
 */
package com.selnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，全部数据存在同一个文件 PREFERENCE_NAME 里
 * （jcvideoplayer_lib.PreferencesUtils 读写的也是这个文件）
 */
public class PreferencesUtils {

    /**
     * Every call opens the file by this name, so changing it leaves all values stored before out
     * of reach of these methods.
     */
    public static final String PREFERENCE_NAME = "yunnongke";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns false on failure, so the caller waits until the
        // disk write ends.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    // 没有存过时返回 null
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    // 没有存过时返回 -1
    public static int getInt(Context context, String key) {
        // A stored -1 reads the same as a missing key, so -1 cannot serve as a real value.
        return getPreferences(context).getInt(key, -1);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * Unlike getInt, the caller chooses the fallback here.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }
}
