/*
 * Reacts to connectivity-change broadcasts by logging the network state and showing a network
 * dialog on the first disconnect this instance sees.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.selnolin.utils.CommonUtil;

/**
 * @描述: 获取当前网络状态
 */
public class NetReceiver extends BroadcastReceiver {
    /**
     * Per-instance flag: once it is set to 1, this receiver instance does not show the dialog
     * again.
     */
    private int first = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Only this value decides whether the dialog appears; the following checks are logged
            // only.
            boolean isConnected = NetUtils.isNetworkConnected(context);
            System.out.println("网络状态：" + isConnected);
            System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
            System.out.println("移动网络状态：" + NetUtils.isMobileConnected(context));
            System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));

            if (!isConnected && first == 0) {
                first = 1;
                CommonUtil.setNetDialog(context);
            }
        }
    }
}
