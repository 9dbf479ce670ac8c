/*
 * Answers connectivity questions from the active network only. Each check reads it fresh through
 * getActiveInfo and treats a missing ConnectivityManager, or no active network, as not connected.
 */
package receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

    // 当前是否有可用的网络连接
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    // 当前是否连着 WIFI
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    // 当前是否连着移动网络
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // 当前连接的类型（ConnectivityManager.TYPE_XXX），没有连接时为 -1
    public static int getConnectedType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Also returns -1 when there is an active network that is not yet connected, not only when
        // there is none.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is folded into a null NetworkInfo, so every caller needs only the single
        // null check.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
