/*
 * Shows a playback screen above the lock screen for the track at Params.Video_index in
 * Params.List_Video, driving the shared Params.player. onCreate sets the window flags, binds views
 * and wires slide-to-dismiss. It then calls init, which fills the title, syncs a volume slider
 * with the music stream and registers for completion and volume callbacks. Previous, play and next
 * change the static index and play state kept in Params. The is_Botton flag tells onCompletion
 * whether a track ended by itself or after a skip.
 */
package com.selnolin.yunnongke;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.view.SildingFinishLayout;

import music.HomeKeyBroadcast;

import share.HttpIP;

public class LockScreenActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.imv_lock_bj)
    ImageView imvLockBj;
    @BindView(R.id.voice_progress)
    SeekBar mVoiceSeekBar;
    @BindView(R.id.imv_lock_play)
    ImageView imvLockPlay;
    @BindView(R.id.tv_lock_title)
    TextView tvLockTitle;
    private HomeKeyBroadcast mHomeKeyBroadcast;

    /**
     * Needs API 21 for setStatusBarColor. The layout-fullscreen flag lets content draw under the
     * now transparent status bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);  // 状态栏透明
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before the content is inflated. unLock ORs the same two flags in again,
        // which changes nothing further.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);
        AddMainActivity(LockScreenActivity.this);
        // Binding must come before init, which writes to the bound title, slider and play button.
        ButterKnife.bind(this);
        unLock();
        init();
    }

    public void init() {
        // Params.Video_index must be a valid index into Params.List_Video when this screen opens,
        // or get throws.
        tvLockTitle.setText(Params.List_Video.get(Params.Video_index).getName());

        AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
        // A fixed maximum of 15 is used, so slider positions map one to one onto volume values;
        // position 7 sets volume 7.
        mVoiceSeekBar.setMax(15);
        mVoiceSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        myRegisterReceiver();
        Log.i("lyj_ring", "mVoiceSeekBar max voluem = "
                + audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        mVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
                Log.v("lyj_ring",
                        "mVoiceSeekBar max progress = "
                                + progress);
                // Writes the same value to both the system and the music stream. This also runs
                // when the receiver calls setProgress with a new value, so an outside music-volume
                // change is copied to the system stream too.
                audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

            }
        });


        // Reads the system stream volume back into the slider whenever the observer is notified.
        mVoiceObserver = new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
                mVoiceSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
            }

        };


        // Makes this activity the shared player's completion listener, replacing any listener set
        // on it before.
        Params.player.mediaPlayer.setOnCompletionListener(this);

    }

    /**
     * Also makes a finished slide on the SildingFinishLayout close the activity. It looks the view
     * up itself, so it must run after setContentView.
     */
    private void unLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        SildingFinishLayout mSildingFinishLayout = ((SildingFinishLayout) findViewById(R.id.sildingFinishLayout));
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                LockScreenActivity.this.finish();
            }
        });
        mSildingFinishLayout.setTouchView(mSildingFinishLayout);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    // 监听Home
    private void registerHomeKeyBroadcast() {
        // The listener is created once and reused. onResume registers it and onPause unregisters
        // it, so the home key finishes this screen only while it is in front.
        if (mHomeKeyBroadcast == null) {
            mHomeKeyBroadcast = new HomeKeyBroadcast(this, new HomeKeyBroadcast.OnHomeKeyListener() {
                @Override
                public void onHomeKey() {
                    Toast.makeText(getApplicationContext(), "onHomeKey", Toast.LENGTH_SHORT).show();
                    LockScreenActivity.this.finish();
                }
            });
        }
        mHomeKeyBroadcast.registerBroadcast();
    }

    private void unRegisterHomeKeyBroadcast() {
        if (mHomeKeyBroadcast != null) {
            mHomeKeyBroadcast.unregisterBroadcast();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerHomeKeyBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterHomeKeyBroadcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The home-key unregister repeats onPause. The volume receiver registered in init is
        // released only here.
        unRegisterHomeKeyBroadcast();
        unregisterReceiver(mVolumeReceiver);
    }

    /**
     * Set to 1 by the previous and next controls and consumed by onCompletion, which resets it to
     * 0.
     */
    int is_Botton = 0;

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.imv_lock_before:

                is_Botton = 1;
                // At index 0 the index stays put and a toast is shown instead.
                if (Params.Video_index != 0) {
                    Params.Video_index--;
                    playvideo();
                } else {
                    CommonUtil.showToask(this, "当前已经是第一个~");
                }
                break;
            case R.id.imv_lock_play:

                // Toggles Params.IsPlaying between 1 and 0, swaps the button image, and pauses or
                // resumes the shared player. Pausing also sets Params.onpuse to 1.
                if (Params.IsPlaying == 1) {
                    Params.IsPlaying = 0;
                    imvLockPlay.setBackgroundResource(R.drawable.radio_suspended);
                    Params.player.mediaPlayer.pause();
                    Params.onpuse = 1;
                } else {
                    Params.IsPlaying = 1;
                    imvLockPlay.setBackgroundResource(R.drawable.radio_play);
                    Params.player.mediaPlayer.start();
                }
                break;
            case R.id.imv_lock_next:

                is_Botton = 1;
                // Increments first, then checks the bound and undoes the step on overflow. With 3
                // tracks and index 2, the index becomes 3, fails the check, returns to 2 and a
                // toast is shown.
                Params.Video_index++;

                if (Params.Video_index < Params.List_Video.size()) {
                    //连播
                    playvideo();
                } else {
                    Params.Video_index--;
                    CommonUtil.showToask(LockScreenActivity.this, "当前已经是最后一个~");
                }
                break;
        }
    }

    public void playvideo() {
        try {

            // playUrl runs on a separate thread while the title and play state update at once,
            // without waiting for the track to load.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Params.player.playUrl(HttpIP.Base_IpIMage + Params.List_Video.get(Params.Video_index).getLink());
                }
            }).start();

            tvLockTitle.setText(Params.List_Video.get(Params.Video_index).getName());
            Params.IsPlaying = 1;
            imvLockPlay.setBackgroundResource(R.drawable.radio_play);

        } catch (Exception e) {

        }
    }

    private ContentObserver mVoiceObserver;
    private MyVolumeReceiver mVolumeReceiver;

    private void myRegisterReceiver() {
        mVolumeReceiver = new MyVolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(mVolumeReceiver, filter);

    }

    /**
     * Keeps the slider on the current music volume while it is registered, from init until
     * onDestroy.
     */
    private class MyVolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "android.media.VOLUME_CHANGED_ACTION")) {

                AudioManager audioManager = (AudioManager) context
                        .getSystemService(Service.AUDIO_SERVICE);

                int currVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                mVoiceSeekBar.setProgress(currVolume);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        // A completion right after a previous or next tap only clears the flag and keeps the
        // playing state. Otherwise the track ended on its own, so the state and the button switch
        // to paused.
        if (is_Botton == 1) {

            is_Botton = 0;

        } else {
            Params.IsPlaying = 0;
            imvLockPlay.setBackgroundResource(R.drawable.radio_suspended);
            Params.onpuse = 1;
        }

    }

}
