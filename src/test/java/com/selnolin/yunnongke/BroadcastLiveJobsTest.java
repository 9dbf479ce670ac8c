/*
 * Drives the daily-broadcast list, the radio player, the lock screen and the live-class screens
 * through Robolectric. It checks on-screen text, toasts and the shared Params.player media player
 * against the server's replies. Most tests log in, open screens through the base class's start and
 * next, and advance the paused main looper with idle so timers and posted replies run. Player
 * screens go into players so the @After hook can destroy them and release any video. The @Before
 * hook registers the durations ShadowMediaPlayer reports for the two media URLs, and it has to run
 * before any player prepares them.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnolin.utils.Params;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jcvideoplayer_lib.JCMediaManager;
import jcvideoplayer_lib.JCVideoPlayer;
import share.HttpIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 daily broadcasts, the audio player and the lock screen; J18 live classes. */
public class BroadcastLiveJobsTest extends AppTestBase {
    /**
     * Player activities to destroy after each test. player() fills it, as do tests that build a
     * RadioXQActivity controller themselves; the controller in lockScreenWhilePlaying is left out
     * and destroyed by the test.
     */
    private final List<Activity> players = new ArrayList<>();

    /**
     * MediaInfo(duration, preparationDelay): the audio lasts 3000 ms and the video 10000 ms, and
     * both prepare with no delay. The URLs have to match what the app asks for exactly, since the
     * shadow keys its lengths by data source.
     */
    @Before
    public void media() {
        // The host's MediaPlayer knows just the stand-in server's audio (3 s) and video (10 s)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HttpIP.Base_IpIMage + "audio.wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "video.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void leave() {
        // Player screens close after each test, which stops their audio and timers
        for (Activity a : players) {
            // Runs onDestroy directly, because next() hands back only the activity and not its
            // controller.
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
        // Releases the player that liveClassesJob starts on its stream, so a later test does not
        // find it still playing.
        JCVideoPlayer.releaseAllVideos();
    }

    // ---- J17 ----

    @Test
    public void dailyBroadcastJob() {
        login("13800000000", "123456");
        Activity gb = broadcasts();
        RecyclerView rv = (RecyclerView) gb.findViewById(R.id.rv_gb);
        // row() scrolls and idles before returning the holder's view, so the checkbox belongs to a
        // bound row.
        row(rv, 0).findViewById(R.id.ck_gb).performClick();
        waitToast("点赞成功");
        // Looks the row up again after the toast instead of keeping the earlier view, since the
        // adapter may have rebound it.
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.ck_gb)).isChecked());

        // The second of the four listed broadcasts, hence "2/4" on the player.
        row(rv, 1).performClick();
        Activity radio = player(gb);
        waitText(radio, "58人");
        // An ordered run of the screen's texts: title, listen count, then position and length,
        // both 00:00 before anything plays.
        waitText(radio, "[正在播放2/4, 小麦返青期田间管理要点, 58人, 00:00, 00:00, 9");
        radio.findViewById(R.id.imv_radio_play).performClick();
        waitPlaying(true);
        // One second of looper time lets the player's progress updates run.
        idle(1000);
        waitText(radio, "00:03");  // the Player moved the seek bar, which shows the length
        SeekBar bar = (SeekBar) radio.findViewById(R.id.music_progress);
        // Two thirds of the width of a 3000 ms track is about 2000 ms, which the next assertion
        // takes as a lower bound.
        tap(bar, bar.getWidth() * 2 / 3f);
        idle(0);
        assertTrue(Params.player.mediaPlayer.getCurrentPosition() >= 2000);
        // The same button pauses when tapped again.
        radio.findViewById(R.id.imv_radio_play).performClick();
        waitPlaying(false);

        // Steps forward to the third broadcast.
        radio.findViewById(R.id.li_radio_after).performClick();
        waitText(radio, "大棚蔬菜防冻小妙招");
        waitText(radio, "正在播放3/4");
        radio.findViewById(R.id.imv_radio_play).performClick();
        waitPlaying(true);
        // 3500 ms is past the 3000 ms registered above, so the track completes.
        idle(3500);  // plays to the end: on_end.rm
        assertFalse(Params.player.mediaPlayer.isPlaying());

        // Back on the second broadcast, which now counts one more listen (58 to 59).
        radio.findViewById(R.id.li_radio_before).performClick();
        waitText(radio, "59人");  // the earlier play was recorded by paly_record.rm
        radio.findViewById(R.id.li_radio_before).performClick();
        waitText(radio, "正在播放1/4");
        waitView(radio, R.id.tv_radio_zannum, "6");  // the like from the list
        radio.findViewById(R.id.li_radio_share).performClick();
        waitToast(" 分享失败啦");  // the share stand-in shares nothing

        // The work-points screen lists the broadcast that was played to its end.
        Activity cents = start(MyGongFenActivity.class, new Intent());
        waitText(cents, "完成《大棚蔬菜防冻小妙招》学习");
    }

    @Test
    public void broadcastListSortSearchAndLikes() {
        login("13800000000", "123456");
        Activity gb = broadcasts();
        RecyclerView rv = (RecyclerView) gb.findViewById(R.id.rv_gb);
        // Only the second row carries the divider label, as its sixth text.
        assertEquals("以上为今日广播", texts(row(rv, 1)).get(5));  // today's two come first
        ((EditText) gb.findViewById(R.id.ed_laysearch)).setText("小");  // one of today's, one of yesterday's
        gb.findViewById(R.id.li_laysearch_asratch).performClick();
        waitText(gb, "[小, 搜索, 清空, 最新, 最热, 小麦返青期田间管理要点, 时长 00:01, 58, 人收听, 赞, 以上为今日广播, 大棚蔬菜防冻小妙招, 时长 00:01, 120, 人收听, 赞]");
        gb.findViewById(R.id.li_laysearch_delete).performClick();

        // Sorted by listens: 120 first, then 80, and the divider only appears in newest-first
        // order.
        gb.findViewById(R.id.rb_gb_num).performClick();  // most played
        waitText(gb, "[搜索, 清空, 最新, 最热, 大棚蔬菜防冻小妙招, 时长 00:01, 120, 人收听, 赞, 生猪养殖防疫常识, 时长 00:01, 80");
        assertFalse(allText(gb).contains("以上为今日广播"));

        ((EditText) gb.findViewById(R.id.ed_laysearch)).setText("小麦");
        gb.findViewById(R.id.li_laysearch_asratch).performClick();
        waitText(gb, "[小麦, 搜索, 清空, 最新, 最热, 小麦返青期田间管理要点, 时长 00:01, 58, 人收听, 赞]");
        ((EditText) gb.findViewById(R.id.ed_laysearch)).setText("西瓜");
        // A term with no match shows the empty label and hides the refresh layout.
        gb.findViewById(R.id.li_laysearch_asratch).performClick();
        waitText(gb, "暂无广播");
        assertEquals(View.GONE, gb.findViewById(R.id.rl_gb_refresh).getVisibility());
        gb.findViewById(R.id.li_laysearch_delete).performClick();
        // An empty search brings the full list back.
        gb.findViewById(R.id.li_laysearch_asratch).performClick();
        waitText(gb, "生猪养殖防疫常识");

        row(rv, 0).findViewById(R.id.ck_gb).performClick();
        waitToast("点赞成功");
        row(rv, 0).findViewById(R.id.ck_gb).performClick();  // a second like takes it back
        waitToast("已取消点赞");
        assertFalse(((CheckBox) row(rv, 0).findViewById(R.id.ck_gb)).isChecked());
        // In the listen-count sort, row 0 is the broadcast with 120 listens.
        row(rv, 0).performClick();
        Activity radio = player(gb);
        waitText(radio, "120人");
        waitView(radio, R.id.tv_radio_zannum, "14");  // the count is back where it was
        // The like toggle on the player works like the list's: 14 to 15 and back.
        radio.findViewById(R.id.li_radio_zan).performClick();
        waitToast("点赞成功");
        waitView(radio, R.id.tv_radio_zannum, "15");
        radio.findViewById(R.id.li_radio_zan).performClick();
        waitToast("已取消点赞");
        waitView(radio, R.id.tv_radio_zannum, "14");
    }

    @Test
    public void searchedAudioStepsWithinTheAudios() {
        login("13800000000", "123456");
        Activity main = start(MainActivity.class, new Intent());
        // Opens the search screen from the home screen's search icon.
        main.findViewById(R.id.imv_lay_search).performClick();
        final Activity search = next(main);
        ((EditText) search.findViewById(R.id.ed_laysearch)).setText("大棚");  // three videos, one audio
        search.findViewById(R.id.li_laysearch_asratch).performClick();
        final ListView list = (ListView) search.findViewById(R.id.list_searchdata);
        // Polls until all four results, three videos and one audio, are in the adapter.
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 4;
            }
        });
        // Position 3 is the audio. A null view is allowed here; the position and id both select
        // it.
        list.performItemClick(null, 3, 3);
        // Play tapped as the screen opens, before its details have loaded: nothing to play yet
        ActivityController<RadioXQActivity> c = Robolectric.buildActivity(RadioXQActivity.class,
                shadowOf(search).getNextStartedActivity()).create();
        // Only create() has run. start, postCreate, resume and visible come after the early tap.
        Activity radio = c.get();
        players.add(radio);
        radio.findViewById(R.id.imv_radio_play).performClick();
        c.start().postCreate(null).resume().visible();
        waitText(radio, "大棚蔬菜防冻小妙招");
        // A list of one, so both step buttons meet a boundary and only toast.
        waitText(radio, "正在播放1/1");
        radio.findViewById(R.id.imv_radio_play).performClick();
        waitPlaying(true);
        radio.findViewById(R.id.li_radio_before).performClick();
        waitToast("当前已经是第一个~");
        radio.findViewById(R.id.li_radio_after).performClick();
        waitToast("当前已经是最后一个~");
    }

    @Test
    public void lockScreenWhilePlaying() {
        login("13800000000", "123456");
        Activity gb = broadcasts();
        row((RecyclerView) gb.findViewById(R.id.rv_gb), 2).performClick();
        // Built as a controller rather than through next, so the test can pause and resume the
        // player itself.
        ActivityController<RadioXQActivity> player = Robolectric.buildActivity(RadioXQActivity.class,
                shadowOf(gb).getNextStartedActivity()).setup();
        RadioXQActivity radio = player.get();
        waitText(radio, "正在播放3/4");
        // With nothing playing, a screen-off broadcast starts no activity.
        screenOff();  // nothing plays yet
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        radio.findViewById(R.id.imv_radio_play).performClick();
        waitPlaying(true);
        // The player goes to the background before the screen turns off, and the lock screen then
        // opens from it.
        player.pause();
        screenOff();
        Activity lock = next(radio);
        assertEquals(LockScreenActivity.class, lock.getClass());
        assertTrue(allText(lock).contains("大棚蔬菜防冻小妙招"));
        idle(1000);
        // The lock screen steps to the fourth broadcast and plays it from the start, so the
        // position stays under 1000 ms.
        lock.findViewById(R.id.imv_lock_next).performClick();
        waitText(lock, "生猪养殖防疫常识");
        waitFor("the next one playing", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.isPlaying() && Params.player.mediaPlayer.getCurrentPosition() < 1000;
            }
        });
        lock.findViewById(R.id.imv_lock_next).performClick();
        waitToast("当前已经是最后一个~");
        // Play on the lock screen pauses here; the check runs without waiting.
        lock.findViewById(R.id.imv_lock_play).performClick();
        assertFalse(Params.player.mediaPlayer.isPlaying());
        ((SeekBar) lock.findViewById(R.id.voice_progress)).setProgress(5);
        // The volume bar's progress is written straight to STREAM_MUSIC.
        assertEquals(5, ((AudioManager) lock.getSystemService(Activity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        // finish() only marks the screen finishing, so the next line drives the newest controller
        // in screens to destroy.
        lock.finish();
        screens.get(screens.size() - 1).pause().stop().destroy();  // closed, it hears no more volume changes
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("android.media.VOLUME_CHANGED_ACTION")));

        // Back on the player, it shows the fourth broadcast that the lock screen moved to.
        player.resume();  // the player shows what the lock screen played, paused
        waitText(radio, "正在播放4/4");
        waitView(radio, R.id.tv_radioxq_num, "80人");
        radio.findViewById(R.id.li_radio_zan).performClick();
        waitToast("点赞成功");
        waitView(radio, R.id.tv_radio_zannum, "4");  // liked the broadcast shown (3 before)
        radio.findViewById(R.id.imv_radio_play).performClick();
        waitPlaying(true);
        idle(3500);  // to its end, which the player reports again
        // Playing to the end recorded completion of the fourth broadcast's study.
        waitText(start(MyGongFenActivity.class, new Intent()), "完成《生猪养殖防疫常识》学习");

        player.pause().stop().destroy();  // leaving the player ends its audio
        // After the player is destroyed, turning the screen off opens nothing.
        screenOff();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- J18 ----

    @Test
    public void liveClassesJob() {
        // No login: the live-class list opens from the home tile anonymously.
        Activity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.li_sy_zhiboclass).performClick();
        Activity lives = next(main);
        waitText(lives, "46人正在观看");
        String all = allText(lives);
        // The whole text is the failure message, which shows what was on screen instead.
        assertTrue(all, all.contains("春季果树病虫害防治直播, 开播时间："));
        RecyclerView rv = (RecyclerView) lives.findViewById(R.id.rv_pcxq);
        // The finished class shows its total viewer count.
        assertTrue(texts(row(rv, 2)).contains("312人已观看"));

        row(rv, 0).performClick();  // starts in two hours: the countdown
        Activity soon = next(lives);
        waitText(soon, "专家在线答疑果树病虫害问题");
        TextView countdown = (TextView) soon.findViewById(R.id.tv_zbxq_time);
        // Starting two hours out, the countdown reads just under that, for example 01:59:58, so
        // the hour is 01 or 02.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("0[12]:[0-5]\\d:[0-5]\\d"));
        String before = countdown.getText().toString();
        idle(2000);
        // Two seconds of looper time must change the text, which shows the countdown ticks on the
        // main looper.
        assertFalse(before.equals(countdown.getText().toString()));
        assertEquals(View.GONE, soon.findViewById(R.id.videoplayer_zbxq).getVisibility());

        row(rv, 1).performClick();  // live now: the stream
        Activity now = next(lives);
        waitText(now, "直播时间：");
        View video = now.findViewById(R.id.videoplayer_zbxq);
        // The countdown block is hidden for a class that is live.
        assertEquals(View.GONE, now.findViewById(R.id.li_zbxq_yg).getVisibility());
        // Tapping the player starts the JC video player, and the wait below polls its media player
        // until it plays.
        video.performClick();
        waitFor("the stream", new Callable<Boolean>() {
            public Boolean call() {
                return JCMediaManager.instance().mediaPlayer != null && JCMediaManager.instance().mediaPlayer.isPlaying();
            }
        });
        // Watching a live stream sets Params.Is_Live to 1.
        assertEquals(1, Params.Is_Live);

        row(rv, 2).performClick();  // over: the recording, no countdown
        Activity past = next(lives);
        waitText(past, "生猪养殖防疫讲座回放");
        // A finished class shows the player for its recording.
        assertEquals(View.VISIBLE, past.findViewById(R.id.videoplayer_zbxq).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.li_zbxq_yg).getVisibility());
    }

    // ---- helpers ----

    /** The player screen that the given one opened. */
    private Activity player(Activity from) {
        // Returns the opened screen and records it so @After destroys it.
        Activity a = next(from);
        players.add(a);
        return a;
    }

    /** Home tile 每日广播 / 更多: the list, newest first. */
    private static Activity broadcasts() {
        // Opens the list from the home tile.
        Activity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.li_sy_gb).performClick();
        Activity gb = next(main);
        // The first text is the top of the newest-first list and the second a later title, so both
        // today's and older rows have loaded.
        waitText(gb, "[搜索, 清空, 最新, 最热, 春耕时节如何科学施肥, 时长 00:01, 36, 人收听, 赞, 小麦返青期田间管理要点");
        waitText(gb, "生猪养殖防疫常识");
        return gb;
    }

    private static void screenOff() {
        // Goes to every receiver registered with the application, as the system's screen-off
        // would.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // idle(0) runs the receivers' work that has already been posted.
        idle(0);
    }

    private static void waitPlaying(final boolean playing) {
        // Polls the shared player until it plays or stops as asked.
        waitFor(playing ? "playing" : "paused", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.isPlaying() == playing;
            }
        });
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs what falls due; idle(0) runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger put down and lifted at x on the view. */
    private static void tap(View v, float x) {
        // Down and up 50 ms apart at the same x and y=5, with metaState 0, so a SeekBar takes it
        // as a touch at x.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static View row(RecyclerView rv, int i) {
        // A row off screen has no holder. Scrolling and then idling lets layout bind it; otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        rv.scrollToPosition(i);
        idle(0);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void waitView(final Activity a, final int id, final String text) {
        // Compares one view's whole text exactly, where the screen-wide waits look for the text
        // within everything shown.
        waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

}
