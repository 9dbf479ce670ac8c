/*
 * Formats millisecond counts for the video player's elapsed and total time label.
 */
package jcvideoplayer_lib;

import java.util.Locale;

/**
 * 播放器用的小工具
 */
public class JCUtils {

    /**
     * 毫秒转成 "分:秒"，满一小时时是 "时:分:秒"，例如 65000 得 "01:05"，3725000 得 "1:02:05"
     */
    public static String stringForTime(int timeMs) {
        // Zero and negative input show as 00:00, for example an unknown duration of -1.
        if (timeMs <= 0) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not taken modulo 24, so 90000000 ms gives 25:00:00.
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
