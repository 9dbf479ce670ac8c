/* Stand-in for the NoHttp library: its log switch and tag (TApplication sets both). */
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

    private static String tag = "NoHttp";
    private static boolean debug;

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    static void d(String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
