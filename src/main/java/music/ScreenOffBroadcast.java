/*
 * Watches for the screen turning off and opens the lock-screen activity if the shared player is
 * playing at that moment. A caller starts watching with registerBroadcast and stops with
 * unregisterBroadcast. The isRegister flag makes a repeated call to either method do nothing. The
 * anonymous receiver passes each intent on to receiveBroadcast.
 */
package music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selnolin.utils.Params;
import com.selnolin.yunnongke.LockScreenActivity;

/**
 * @描述: 监听锁屏
 */
public class ScreenOffBroadcast {
    private Context context;
    private boolean isRegister = false;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            receiveBroadcast(intent);
        }
    };

    public ScreenOffBroadcast(Context context) {
        // Keeps the application context so the registration is not tied to the lifetime of the
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    public void registerBroadcast() {
        if (this.context != null && mReceiver != null && !isRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // 设置优先级
            intentFilter.setPriority(1000);
            this.context.registerReceiver(mReceiver, intentFilter);
            isRegister = true;
        }
    }

    /**
     * 取消监听广播
     */
    public void unregisterBroadcast() {
        if (this.context != null && mReceiver != null && isRegister) {
            this.context.unregisterReceiver(mReceiver);
            isRegister = false;
        }
    }

    private void receiveBroadcast(Intent intent) {
        String action = intent.getAction();
        Intent lockIntent;
        // Params.player is checked before its mediaPlayer is used; a screen-off with no player, or
        // while paused, does nothing.
        if (action.equals(Intent.ACTION_SCREEN_OFF) && Params.player != null && Params.player.mediaPlayer.isPlaying()) {
            // 锁屏时正在播放则打开锁屏页
            lockIntent = new Intent(context, LockScreenActivity.class);
            // Required because the context here is the application context, not an activity, and
            // starting an activity from it needs a new task.
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockIntent);
        }
    }
}
