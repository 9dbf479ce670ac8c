/*
 * Implements a video player view drawn in code: a SurfaceView, a round start button and a time
 * label, whose display follows a state field. Taps go through onClick, which pauses, resumes or
 * calls startVideo. startVideo gets a MediaPlayer from JCMediaManager with this view as every
 * listener and records the view as owner in JCVideoPlayerManager; onPrepared, onCompletion and
 * onError then move the state on. While playing, a main-thread Handler polls every 250 ms to
 * update the label and enforce the trial limit. Resume positions are kept per URL in a static map
 * shared by all instances.
 */
package jcvideoplayer_lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnolin.utils.Params;
import com.selnolin.view.PixValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放器：SurfaceView 上用 JCMediaManager 的 MediaPlayer 播 setUp 给的地址，
 * 中间的按钮开始/继续，点画面暂停，右下角显示 已播/总长。界面在代码里建。
 * <p>
 * 一分钟试看：setUp 时或播放中 Params.Is_oneminutes 为 1，播到 TRIAL_MS 就暂停，
 * 把 Params.Is_finishSk 和 Params.ShowTS 置 1（详情页轮询这两个标志弹出"试看已结束！"）；
 * 之后再点开始只会再次置 ShowTS，不会接着播。
 * 视频自然播完时交给宿主页面的 MediaPlayer.OnCompletionListener（如果它实现了）。
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Trial limit: 60000 ms, one minute of playback, before endTrial stops it.
     */
    static final int TRIAL_MS = 60000;
    /**
     * Player states. Only setState assigns currentState, and it also refreshes the button, the
     * time label and the progress polling.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;
    private static final int STATE_TRIAL_END = 6;

    // 为 true 时暂停/离开会记下位置，下次从那里接着播
    public static boolean SAVE_PROGRESS = true;
    // 当前播放位置（毫秒）
    public static int NowTime_haomiao;
    /**
     * Filled by saveProgress and read in onPrepared. Because the map is static, a position saved
     * by one view is used by any view that plays the same URL. Entries are removed only on
     * completion.
     */
    private static final Map<String, Integer> SAVED_PROGRESS = new HashMap<>();

    protected String url;
    /**
     * Captured in setUp. trialActive also checks the live Params value, so the trial can switch on
     * after setUp but cannot be switched off by it.
     */
    private boolean trial;
    private int currentState = STATE_NORMAL;
    private final SurfaceView surfaceView;
    private final TextView startButton;
    private final TextView timeText;
    /**
     * Bound to the main looper so progressRunnable always runs on the UI thread.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            onProgress();
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        startButton = new TextView(context);
        startButton.setGravity(Gravity.CENTER);
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(24);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x80000000);
        startButton.setBackground(circle);
        // The button is a 56 dp circle with a half-transparent black fill, centred over the video.
        int size = PixValue.dip.valueOf(56);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));

        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(12);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        timeParams.setMargins(0, 0, PixValue.dip.valueOf(8), PixValue.dip.valueOf(6));
        addView(timeText, timeParams);

        startButton.setOnClickListener(this);
        // The whole frame shares the button's click handler, so a tap anywhere on the video
        // toggles playback.
        setOnClickListener(this);
        setState(STATE_NORMAL);
    }

    /**
     * 设置要播的地址；objects[0] 是标题。同一地址已在播或暂停时只更新试看状态。
     */
    public void setUp(String url, int screen, Object... objects) {
        // trial is refreshed before the early return, so calling setUp again with the same URL
        // still picks up a changed Params.Is_oneminutes.
        trial = Params.Is_oneminutes == 1;
        // Same URL and already past STATE_NORMAL: the running or paused playback is kept instead
        // of being reset.
        if (TextUtils.equals(url, this.url) && currentState != STATE_NORMAL) {
            return;
        }
        // If this view owns the shared MediaPlayer, it is saved and released before the URL
        // changes. Playback owned by another view is left alone.
        if (JCVideoPlayerManager.getFirstFloor() == this) {
            releaseAllVideos();
        }
        this.url = url;
        // NowTime_haomiao is static, so a setUp on any player view resets it.
        NowTime_haomiao = 0;
        setState(STATE_NORMAL);
    }

    /**
     * 把播放画面放回这个播放器并刷新按钮；不会开始或继续播放
     */
    public void playOnThisJcvd() {
        // Claims ownership again so later surface callbacks and onProgress act on this view.
        JCVideoPlayerManager.setFirstFloor(this);
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        // The display is attached only when the surface is valid. Otherwise surfaceCreated
        // attaches it later, because this view is now the owner.
        if (mp != null && validHolder() != null) {
            mp.setDisplay(validHolder());
        }
        // Re-applying the current state restarts polling if playback is already running, since
        // setState removes the runnable and posts it again.
        setState(currentState);
    }

    /**
     * 这个播放器没有全屏模式，返回键总是交给页面处理
     */
    public static boolean backPress() {
        return false;
    }

    /**
     * Stops whichever view owns the MediaPlayer: its position is saved, polling stops and its UI
     * goes back to STATE_NORMAL. The shared MediaPlayer is then released even when no owner is
     * recorded.
     */
    public static void releaseAllVideos() {
        JCVideoPlayer player = JCVideoPlayerManager.getFirstFloor();
        if (player != null) {
            player.saveProgress();
            player.progressHandler.removeCallbacks(player.progressRunnable);
            player.setState(STATE_NORMAL);
        }
        JCMediaManager.instance().releaseMediaPlayer();
    }

    // 画面还没建好时为 null，建好后 surfaceCreated 再接上
    private SurfaceHolder validHolder() {
        SurfaceHolder holder = surfaceView.getHolder();
        return holder.getSurface() != null && holder.getSurface().isValid() ? holder : null;
    }

    private boolean trialActive() {
        return trial || Params.Is_oneminutes == 1;
    }

    @Override
    public void onClick(View v) {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        switch (currentState) {
            // The position is saved on pause so it survives if the page is left.
            case STATE_PLAYING:
                if (mp != null) {
                    mp.pause();
                }
                saveProgress();
                setState(STATE_PAUSE);
                break;
            // With no MediaPlayer (released after an error or by another view), a fresh prepare
            // starts. In trial mode at or past the limit, the trial prompt is raised again instead
            // of playing.
            case STATE_PAUSE:
            case STATE_TRIAL_END:
                if (mp == null) {
                    startVideo();
                } else if (trialActive() && (currentState == STATE_TRIAL_END || mp.getCurrentPosition() >= TRIAL_MS)) {
                    endTrial();
                } else {
                    mp.start();
                    setState(STATE_PLAYING);
                }
                break;
            // Taps while preparing are ignored, so a second prepare cannot start before
            // onPrepared.
            case STATE_PREPARING:
                break;
            // NORMAL, COMPLETE and ERROR start a fresh prepare, and onPrepared then seeks to any
            // saved position.
            default:
                startVideo();
                break;
        }
    }

    private void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 这一页的试看已经结束：只再弹一次提示
        if (trialActive() && Params.Is_finishSk == 1) {
            endTrial();
            return;
        }
        // releaseAllVideos saves the previous owner's position before the shared player is
        // replaced. prepare would also release it, but without saving.
        releaseAllVideos();
        JCVideoPlayerManager.setFirstFloor(this);
        try {
            MediaPlayer mp = JCMediaManager.instance().prepare(url, this);
            if (validHolder() != null) {
                mp.setDisplay(validHolder());
            }
            setState(STATE_PREPARING);
        } catch (Exception e) {
            Log.e("JCVideoPlayer", "prepare " + url, e);
            JCMediaManager.instance().releaseMediaPlayer();
            setState(STATE_ERROR);
        }
    }

    /**
     * Pauses if playing, then sets both flags. Is_finishSk sends later startVideo calls straight
     * back here, and ShowTS asks the page to show its prompt.
     */
    private void endTrial() {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
        setState(STATE_TRIAL_END);
        Params.Is_finishSk = 1;
        Params.ShowTS = 1;
    }

    private void onProgress() {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        // Polling stops itself once the player is gone, no longer playing, or owned by another
        // view. Only setState(STATE_PLAYING) starts it again.
        if (mp == null || currentState != STATE_PLAYING || JCVideoPlayerManager.getFirstFloor() != this) {
            return;
        }
        int position = mp.getCurrentPosition();
        NowTime_haomiao = position;
        timeText.setText(JCUtils.stringForTime(position) + " / " + JCUtils.stringForTime(mp.getDuration()));
        // Example: trial on and position 60200; since 60200 >= 60000, playback pauses and the
        // trial-end state is set, after the label has already shown the final time.
        if (trialActive() && position >= TRIAL_MS) {
            endTrial();
            return;
        }
        // 页面直接暂停了 MediaPlayer（例如来电）
        if (!mp.isPlaying()) {
            setState(STATE_PAUSE);
            return;
        }
        // The trial can run past the limit by about one 250 ms interval.
        progressHandler.postDelayed(progressRunnable, 250);
    }

    private void saveProgress() {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        // Positions are saved only in the playing, paused or trial-ended states. NORMAL,
        // PREPARING, COMPLETE and ERROR leave the map unchanged.
        if (SAVE_PROGRESS && mp != null && url != null
                && (currentState == STATE_PLAYING || currentState == STATE_PAUSE || currentState == STATE_TRIAL_END)) {
            SAVED_PROGRESS.put(url, mp.getCurrentPosition());
        }
    }

    private void setState(int state) {
        currentState = state;
        // Any pending poll is removed first, so at most one progressRunnable is queued at a time.
        progressHandler.removeCallbacks(progressRunnable);
        startButton.setVisibility(state == STATE_PLAYING ? View.GONE : View.VISIBLE);
        startButton.setText(state == STATE_PREPARING ? "…" : "▶");
        if (state == STATE_PLAYING) {
            progressHandler.post(progressRunnable);
        } else if (state == STATE_NORMAL) {
            timeText.setText("");
        } else if (state == STATE_ERROR) {
            timeText.setText("播放失败");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // With SAVE_PROGRESS off, the map is ignored and playback starts from zero.
        Integer saved = SAVE_PROGRESS ? SAVED_PROGRESS.get(url) : null;
        if (saved != null && saved > 0) {
            mp.seekTo(saved);
        }
        // A saved position at or past the limit ends the trial at once. For example, a saved 75000
        // in trial mode never starts playback.
        if (trialActive() && saved != null && saved >= TRIAL_MS) {
            endTrial();
            return;
        }
        mp.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished URL's saved position is dropped so the next play starts from the beginning.
        SAVED_PROGRESS.remove(url);
        setState(STATE_COMPLETE);
        Context context = getContext();
        // Walks the ContextWrapper chain, for example from a themed wrapper to the activity, until
        // it finds a context that implements OnCompletionListener. If none does, the completion is
        // not forwarded.
        while (context instanceof ContextWrapper && !(context instanceof MediaPlayer.OnCompletionListener)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof MediaPlayer.OnCompletionListener) {
            ((MediaPlayer.OnCompletionListener) context).onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The failed MediaPlayer is released so the next tap prepares a fresh one. Returning true
        // marks the error as handled, so MediaPlayer does not then call onCompletion.
        JCMediaManager.instance().releaseMediaPlayer();
        setState(STATE_ERROR);
        return true;
    }

    // 按视频宽高比放进播放器里
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Waits while the video or this view has no size yet, which would otherwise divide by zero
        // or collapse the surface.
        if (width <= 0 || height <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        // Cross-multiplying in long compares the aspect ratios without division or overflow. A
        // 1920x1080 video in a 1000x1000 view is wider, so the surface becomes 1000 wide and
        // 1000*1080/1920 = 562 high.
        if ((long) width * getHeight() > (long) height * getWidth()) {
            params.width = getWidth();
            params.height = (int) ((long) getWidth() * height / width);
        } else {
            params.width = (int) ((long) getHeight() * width / height);
            params.height = getHeight();
        }
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        // Only the owning view attaches its surface, so a second player on the page does not take
        // the video output.
        if (mp != null && JCVideoPlayerManager.getFirstFloor() == this) {
            mp.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (mp != null && JCVideoPlayerManager.getFirstFloor() == this) {
            // The display is detached before the surface goes away, so the MediaPlayer is not left
            // drawing to a destroyed surface.
            mp.setDisplay(null);
        }
    }
}
