/*
 * Stand-in for Baidu mobstat's StatService (usage statistics). It records and sends nothing;
 * every call takes any context, null included (BaseActivity passes null).
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setDebugOn(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
