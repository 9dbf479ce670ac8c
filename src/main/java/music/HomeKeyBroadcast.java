/*
 * Reports Home key presses to one listener by registering a receiver for the broadcast that closes
 * system dialogs. Register and unregister must be paired, and the isRegister flag makes repeated
 * calls to either one harmless.
 */
package music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @描述: 监听 Home 键（系统关闭对话框广播里 reason 为 homekey）
 */
public class HomeKeyBroadcast {
    private Context context;
    private OnHomeKeyListener listener;
    private boolean isRegister = false;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && "homekey".equals(intent.getStringExtra("reason")) && listener != null) {
                listener.onHomeKey();
            }
        }
    };

    public HomeKeyBroadcast(Context context, OnHomeKeyListener listener) {
        // The application context is kept so the receiver does not hold an activity alive while it
        // is registered.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void registerBroadcast() {
        if (this.context != null && !isRegister) {
            this.context.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            isRegister = true;
        }
    }

    /**
     * 取消监听广播
     */
    public void unregisterBroadcast() {
        if (this.context != null && isRegister) {
            this.context.unregisterReceiver(mReceiver);
            isRegister = false;
        }
    }

    public interface OnHomeKeyListener {
        void onHomeKey();
    }
}
