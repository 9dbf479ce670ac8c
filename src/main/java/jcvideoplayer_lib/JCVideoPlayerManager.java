/*
 * Tracks the player view that owns the shared MediaPlayer through a weak reference. A discarded
 * view is therefore not kept alive, and getFirstFloor then returns null.
 */
package jcvideoplayer_lib;

import java.lang.ref.WeakReference;

/**
 * 记住当前在用的播放器（最近一次开始播放的那个）
 */
public class JCVideoPlayerManager {
    private static WeakReference<JCVideoPlayer> FIRST_FLOOR;

    public static JCVideoPlayer getFirstFloor() {
        return FIRST_FLOOR == null ? null : FIRST_FLOOR.get();
    }

    static void setFirstFloor(JCVideoPlayer player) {
        FIRST_FLOOR = new WeakReference<>(player);
    }
}
