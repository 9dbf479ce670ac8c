/*
 * Holds the single MediaPlayer shared by all video player views. instance() creates the manager
 * lazily under a lock, prepare() swaps in a fresh player for a new URL, and releaseMediaPlayer()
 * frees the player and nulls the field. Callers therefore check mediaPlayer for null before they
 * use it.
 */
package jcvideoplayer_lib;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 全局唯一的视频 MediaPlayer。mediaPlayer 公开给页面（来电时暂停），没在播放时为 null。
 */
public class JCMediaManager {
    private static JCMediaManager instance;
    public MediaPlayer mediaPlayer;

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /**
     * 释放旧的，新建一个异步准备 url，回调都交给 player
     */
    MediaPlayer prepare(String url, JCVideoPlayer player) throws IOException {
        // Releasing first means at most one MediaPlayer is alive through this manager, and the old
        // one's listeners stop with it.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(player);
        mediaPlayer.setOnCompletionListener(player);
        mediaPlayer.setOnErrorListener(player);
        mediaPlayer.setOnVideoSizeChangedListener(player);
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
        return mediaPlayer;
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
