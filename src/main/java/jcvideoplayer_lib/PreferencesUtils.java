/*
 * Forwards string reads and int writes to com.selnolin.utils.PreferencesUtils, so code in the
 * player package uses the same storage as the app.
 */
package jcvideoplayer_lib;

import android.content.Context;

/**
 * 播放器一侧的 SharedPreferences 存取，和 com.selnolin.utils.PreferencesUtils 读写同一个文件
 * （登录后存的 token "uid" 两边都能读到）
 */
public class PreferencesUtils {

    public static String getString(Context context, String key) {
        return com.selnolin.utils.PreferencesUtils.getString(context, key);
    }

    public static boolean putInt(Context context, String key, int value) {
        return com.selnolin.utils.PreferencesUtils.putInt(context, key, value);
    }
}
