/* Stand-in for the Umeng share SDK's Log: writes to android.util.Log while Config.DEBUG is on. */
package com.umeng.socialize.utils;

import com.umeng.socialize.Config;

public class Log {

    public static void d(String tag, String message) {
        if (Config.DEBUG) {
            android.util.Log.d(tag, message);
        }
    }
}
