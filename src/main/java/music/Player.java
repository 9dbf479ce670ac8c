/*
 * Wraps one MediaPlayer for audio together with a SeekBar. The constructor creates the player,
 * installs a seek listener and starts a daemon Timer; every second the Timer posts to a
 * main-thread Handler that redraws the bar from the current position. playUrl resets and prepares
 * synchronously, so it blocks its thread until the source is ready. stop cancels the timer and
 * releases the player, and the timer task also cancels itself once mediaPlayer is null.
 */
package music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放器。mediaPlayer 公开给各页面直接暂停、继续、跳转；
 * playUrl 同步准备后开始播放（调用方放在子线程里调）；
 * 播放时每秒把进度按 seekBar 的最大值折算后画到 seekBar 上，拖动 seekBar 跳到对应位置。
 */
public class Player {
    public static int needxh = 0;
    public MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * A daemon Timer, so it does not keep the process alive. Its task runs on the Timer thread,
     * which is why SeekBar updates go through the Handler to the main thread.
     */
    private Timer mTimer = new Timer(true);

    private Handler handleProgress = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Reading the field once into a local stops a concurrent stop() from nulling it
            // between the check and the calls.
            MediaPlayer player = mediaPlayer;
            if (player == null || seekBar == null) {
                return;
            }
            try {
                // 只在播放中取时长：空闲状态下取时长会让 MediaPlayer 出错
                int duration = player.isPlaying() ? player.getDuration() : 0;
                if (duration > 0) {
                    // 先乘后除，例如 max 100、位置 150000、时长 300000 得 50
                    seekBar.setProgress((int) ((long) seekBar.getMax() * player.getCurrentPosition() / duration));
                }
            } catch (IllegalStateException e) {
                // 别处刚释放了播放器
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 拖动进度条松手时按 进度/max 跳到对应时间；页面之后自己设的监听会替换这个
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MediaPlayer player = mediaPlayer;
                try {
                    if (player != null && player.getDuration() > 0) {
                        // Example: max 100, progress 25 and duration 240000 give seekTo(60000).
                        // The long cast keeps the product from overflowing.
                        player.seekTo((int) ((long) player.getDuration() * bar.getProgress() / bar.getMax()));
                    }
                } catch (IllegalStateException e) {
                    // 还没准备好，没有时长可跳
                }
            }
        });
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 播放器已被释放（stop 或别的页面释放了它）就不再刷新
                if (mediaPlayer == null) {
                    mTimer.cancel();
                    return;
                }
                handleProgress.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    public void playUrl(String url) {
        try {
            // reset comes first so a player already used for an earlier URL can take a new source.
            // Any failure is only logged, and the player stays unplayed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e("Player", "playUrl " + url, e);
        }
    }

    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            Log.e("Player", "pause", e);
        }
    }

    /**
     * 停止并释放，之后这个 Player 不能再用
     */
    public void stop() {
        mTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
