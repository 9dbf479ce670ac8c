/*
 * Robolectric tests that walk the app's content screens: search, notice detail, subscription
 * overview, expert columns with free lessons and their audio, and topic lessons whose unpaid video
 * stops after a one-minute trial. Each test starts on the home screen, logging in first where
 * needed. It then moves from screen to screen with go or nextC. These take the intent the current
 * activity started, build that activity fully set up, and append its controller to the shared
 * screens list, so a kept controller can later be paused and resumed around a child screen. The
 * app and the tests share state through static Params fields, which are cleared before each test.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import jcvideoplayer_lib.JCMediaManager;
import jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J12-J16: search, notice detail, subscription overview, expert columns, topics (with the one-minute trial). */
public class ContentJobsTest extends AppTestBase {
    @Before
    public void reset() {
        // These static flags (trial ended, popup shown, payment done, message sent) and the shared
        // audio player are read by the screens. Clearing them keeps one test's trial end, payment
        // or playing audio from steering the next test.
        Params.Is_finishSk = 0;
        Params.ShowTS = 0;
        Params.Pay_sucess = 0;
        Params.LeaveMess_Sucess = 0;
        Params.player = null;
    }

    @Test
    public void j12SearchGroupsAndOpensEachKind() {
        Activity main = home();
        // The search tile starts the search screen; go then builds it from the intent that main
        // started.
        click(main, R.id.imv_lay_search);
        Activity search = go(main);
        search(search, "大棚");
        waitText(search, "大棚辣椒整枝");
        // allText is passed as the assertion message so a failure shows everything on screen. The
        // first query must group videos and audio and must not match any e-book.
        assertTrue(allText(search), allText(search).contains("视频") && allText(search).contains("音频")
                && allText(search).contains("大棚蔬菜防冻小妙招") && !allText(search).contains("电子书"));
        AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.list_searchdata);
        // The row is chosen by position alone; no row view is passed, so the item listener
        // receives position 1 and id 1.
        list.performItemClick(null, 1, 1);
        waitText(go(search), "大棚黄瓜嫁接");
        // The audio row is the fourth row but the first audio: "1/1".
        list.performItemClick(null, 3, 3);
        Activity radio = go(search);
        assertEquals("正在播放1/1", text(radio, R.id.tv_lay_title));
        waitText(radio, "大棚蔬菜防冻小妙招");

        // The same search screen is queried again, so each search must replace the earlier results
        // rather than add to them.
        search(search, "小麦");
        waitText(search, "小麦栽培技术手册");
        assertTrue(allText(search).contains("电子书") && !allText(search).contains("大棚"));
        search(search, "火星");
        // A query with no match shows the empty-result layout and hides the result list.
        waitFor("empty result", visible(search, R.id.li_search_null));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void j13NoticeFromTickerAndTile() {
        Activity main = home();
        TextView ticker = (TextView) main.findViewById(R.id.tv_ggitem);
        assertEquals("云农课会员权益升级", ticker.getText().toString());
        // Tapping the ticker opens the detail of the notice it shows. The notice tile further down
        // opens a notice screen of its own.
        ticker.performClick();
        Activity notice = go(main);
        waitText(notice, "2024-02-20 09:00:00");
        assertEquals("云农课会员权益升级", text(notice, R.id.tv_ggxq_title));
        click(main, R.id.li_sy_gg);
        waitText(go(main), "2024年春季新型职业农民培训开班通知");
    }

    @Test
    public void j14SubscriptionOverview() {
        Activity main = home();
        click(main, R.id.li_sy_orderclass);
        Activity order = go(main);
        waitText(order, "蔬菜大棚种植宝典");
        assertTrue(allText(order), allText(order).contains("99.00/年") && allText(order).contains("75人已订阅")
                && allText(order).contains("设施农业") && allText(order).contains("畜禽养殖"));
        ((AdapterView<?>) order.findViewById(R.id.mlist_sy_zl)).performItemClick(null, 1, 1);
        waitText(go(order), "订阅/¥ 68.00");
        ((AdapterView<?>) order.findViewById(R.id.gv_sy_zt)).performItemClick(null, 1, 1);
        waitText(go(order), "生猪科学养殖");
        click(order, R.id.li_sy_zl);
        waitText(go(order), "果园管理一年通");
        click(order, R.id.li_order_zt);
        waitText(go(order), "大棚蔬菜与节水灌溉");
    }

    @Test
    public void j15ColumnListDetailAndSubscribeOpensPay() {
        // Without a login, a column row starts LoginActivity instead, as MainJobsTest shows, so
        // the user logs in first.
        login("13800000000", "123456");
        Activity main = home();
        click(main, R.id.li_sy_zldy);
        Activity columns = go(main);
        waitText(columns, "蔬菜大棚种植宝典");
        row(columns, R.id.rv_zldy, 0).performClick();
        Activity column = go(columns);
        waitText(column, "订阅/¥ 99.00");
        assertTrue(allText(column), allText(column).contains("已更新4期") && allText(column).contains("128人已订阅"));
        assertEquals("本专栏按月讲解果园修剪、施肥、病虫害防治。", text(column, R.id.li_zlxq_jianjie));
        // the catalogue lists the placeholder and each lesson once
        RecyclerView lessons = (RecyclerView) column.findViewById(R.id.rv_zlxq);
        // The count is taken before closing so the later assert shows that closing the header
        // changes only visibility, not the number of rows.
        int rows = lessons.getAdapter().getItemCount();
        // Scrolling first makes sure row 1 is bound before row() waits for its view holder.
        lessons.scrollToPosition(1);
        assertEquals(View.GONE, row(column, R.id.rv_zlxq, 1).getVisibility());
        click(column, R.id.imv_zldy_close);
        assertEquals(rows, lessons.getAdapter().getItemCount());
        lessons.scrollToPosition(1);
        assertEquals(View.VISIBLE, row(column, R.id.rv_zlxq, 1).getVisibility());
        click(column, R.id.tv_zlxq_order);
        // The pay screen is not started at once by the subscribe tap, so waitNext waits for a
        // started intent to appear.
        Activity pay = waitNext(column);
        Intent in = pay.getIntent();
        assertEquals("101", in.getStringExtra("courseId"));
        assertEquals("1", in.getStringExtra("BuyZj"));
        assertEquals("99.00", in.getStringExtra("price"));
        // The order id must be filled in, meaning an order was created before the pay screen
        // opened.
        assertFalse(in.getStringExtra("orderId").isEmpty());
        waitText(pay, "(剩余¥500.00)");
        assertEquals("¥ 99.00", text(pay, R.id.tv_zldyzf_price));
    }

    @Test
    public void j15FreeLessonLikeAudioFontAndMessage() {
        login("13800000000", "123456");
        Activity free = freeList();
        assertTrue(allText(free), allText(free).contains("春季萌芽期管理") && allText(free).contains("230人已阅读"));
        // The second row's like count goes from 12 to 13 after one tap, and the new count is shown
        // without reloading the list.
        assertEquals("12", likes(free));
        row(free, R.id.rv_freelearn, 1).findViewById(R.id.li_freel_zan).performClick();
        waitToast("点赞成功");
        assertEquals("13", likes(free));
        row(free, R.id.rv_freelearn, 1).performClick();
        // Play tapped as the screen shows, before the lesson has loaded: nothing to play yet.
        ActivityController<?> c = created(FreeLearnXQActivity.class, Shadows.shadowOf(free).getNextStartedActivity());
        final Activity lesson = (Activity) c.get();
        RecyclerView rv = (RecyclerView) lesson.findViewById(R.id.rv_freelxq);
        // The activity is only created, not yet visible, so nothing has laid out the list. An
        // explicit 480 by 800 measure and layout binds position 0 so its play button can be found
        // and tapped early.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        final View play = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.imv_freelxq_play);
        play.performClick();
        // The rest of the lifecycle runs only after the early tap, so that tap meets a lesson that
        // has not loaded.
        c.start().postCreate(null).resume().visible();
        waitText(lesson, "王建国");
        assertEquals("订阅/¥ 99.00", text(lesson, R.id.tv_freelxq_dy));
        // The like button shows the liked drawable because the lesson was liked from the list just
        // before.
        assertEquals(R.drawable.radio_zan_pre, Shadows.shadowOf(lesson.findViewById(R.id.imv_freelxq_share).getBackground()).getCreatedFromResId());

        // Audio: play, seek to the middle, pause.
        play.performClick();
        waitFor("audio playing", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.isPlaying();
            }
        });
        SeekBar bar = (SeekBar) lesson.findViewById(R.id.free_music_progress);
        // The test expects progress 50 to land at 60000 ms, the middle of the track, once the
        // listener's stop-tracking callback runs as a finished drag would.
        bar.setProgress(50);
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor("seek to 1:00", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.getCurrentPosition() == 60000;
            }
        });
        // A second tap on the same button pauses, so play toggles between playing and paused.
        play.performClick();
        assertFalse(Params.player.mediaPlayer.isPlaying());
        // Played on to its end: the button shows paused again.
        play.performClick();
        // Resumed from about 60 s, 61 more seconds of main-looper time carry the track past its
        // end.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(R.drawable.radio_suspended, Shadows.shadowOf(play.getBackground()).getCreatedFromResId());
        // Another player screen, opened and closed meanwhile, ends the shared player; back here, play plays.
        c.pause().stop();
        ArrayList<String> ids = new ArrayList<>();
        ids.add("501");
        // RadioXQActivity goes through its whole setup-to-destroy cycle with a one-id list and
        // index 0. Its teardown touches Params.player, which the lesson shares.
        Robolectric.buildActivity(RadioXQActivity.class, new Intent().putExtra("id", "501").putExtra("id_index", "0")
                .putStringArrayListExtra("id_list", ids)).setup().pause().stop().destroy();
        // The lesson restarts after the other screen has gone, so its play button must get working
        // audio again, not a player that has ended.
        c.restart().resume();
        play.performClick();
        waitFor("audio playing again", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.isPlaying();
            }
        });

        // The lesson was already liked, so this tap removes the like.
        click(lesson, R.id.li_freelxq_zan);
        waitToast("已取消点赞");
        click(lesson, R.id.li_freelxq_word);
        popup().getContentView().findViewById(R.id.imv_pop_big).performClick();
        // getTextSize is in pixels. Dividing by scaledDensity gives scaled pixels, and the large
        // font option must give 17 within 0.01.
        assertEquals(17f, ((TextView) lesson.findViewById(R.id.tv_freelxq_title)).getTextSize() / lesson.getResources().getDisplayMetrics().scaledDensity, 0.01);

        waitMessage(lesson, "期待后续更新！");
        click(lesson, R.id.li_freelxq_fbhd);
        // The lesson is paused while the message screen is in front, like a real screen
        // underneath. Resuming it later must reload the messages and show the new one.
        c.pause();
        Activity mess = go(lesson);
        leaveMessage(mess, "请问几月修剪最好？");
        c.resume();
        waitMessage(lesson, "请问几月修剪最好？");
    }

    @Test
    public void j15MessageChecksAndColumnMessage() {
        login("13800000000", "123456");
        Activity column = column();
        click(column, R.id.li_zlxq_liuyan);
        Activity mess = go(column);
        // An empty message is refused with a toast, and the screen stays open.
        click(mess, R.id.tv_item_leavemess);
        assertEquals("请输入留言内容!", toast());
        assertFalse(mess.isFinishing());
        leaveMessage(mess, "订阅前想问下专栏更新频率");
        // A message left on the column shows under its lessons.
        Activity free = freeList();
        row(free, R.id.rv_freelearn, 0).performClick();
        waitMessage(go(free), "订阅前想问下专栏更新频率");
    }

    @Test
    public void j16TopicTrialEndsInPopupThenBoughtLessonPlaysOn() {
        login("13800000000", "123456");
        Activity main = home();
        ((AdapterView<?>) main.findViewById(R.id.gv_sy_zt)).performItemClick(null, 0, 0);
        Activity themes = go(main);
        waitText(themes, "节水灌溉技术");
        row(themes, R.id.rv_pcxq, 0).findViewById(R.id.ll_zt_fenlei).performClick();
        Activity lessons = go(themes);
        waitText(lessons, "大棚黄瓜嫁接");
        assertEquals("19.90", text(lessons, R.id.tv_dabao_price));
        row(lessons, R.id.rv_pcxq, 1).performClick();
        // The controller is kept so the lesson can be paused for the purchase and resumed
        // afterwards.
        ActivityController<?> c = nextC(lessons);
        Activity lesson = (Activity) c.get();
        waitText(lesson, "¥9.90");
        click(lesson, R.id.li_ztxq_collect);
        waitToast("收藏成功");

        // Unpaid: the video stops at one minute and the popup offers buying.
        JCVideoPlayer player = (JCVideoPlayer) lesson.findViewById(R.id.videoplayer_zt);
        // At 59 seconds the trial minute has not ended and the video still plays.
        playFor(player, 59);
        assertTrue(JCMediaManager.instance().mediaPlayer.isPlaying());
        // Two more seconds cross the 60-second mark. The trial-end flag becomes 1, the video stops
        // and the buy popup shows.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, Params.Is_finishSk);
        assertFalse(JCMediaManager.instance().mediaPlayer.isPlaying());
        PopupWindow pop = popup();
        assertTrue(texts(pop.getContentView()).contains("试看已结束！"));
        // Closed and tapped again, the video stays stopped and the popup comes back.
        pop.getContentView().findViewById(R.id.imv_pop_delete).performClick();
        // Tapping the player after the popup is closed must not restart playback; it brings the
        // popup back.
        player.performClick();
        waitFor("the popup again", new Callable<Boolean>() {
            public Boolean call() {
                return popup().isShowing();
            }
        });
        assertFalse(JCMediaManager.instance().mediaPlayer.isPlaying());
        popup().getContentView().findViewById(R.id.tv_pop_tj).performClick();
        // The lesson is paused while the buy and pay screens are in front.
        c.pause();
        Activity buy = go(lesson);
        waitText(buy, "¥ 19.90");
        assertEquals("¥ 9.90", text(buy, R.id.tv_buy_only));
        click(buy, R.id.tv_buy_now);
        Activity pay = go(buy);
        waitText(pay, "(剩余¥500.00)");
        click(pay, R.id.bt_zldyzf_zf);
        // The success screen shows the single-lesson price, 9.90, not the bundle price of 19.90
        // shown on the buy screen.
        assertEquals("支付金额¥ 9.90", text(waitNext(pay), R.id.tv_sucess_price));

        // Paid: the reloaded lesson plays past the minute; the favourite is still there.
        c.resume();
        waitFor("paid reload", visible(lesson, R.id.tv_ztxq_buy, View.GONE));
        assertEquals(lesson.getResources().getColor(R.color.Maincolor),
                ((TextView) lesson.findViewById(R.id.tv_ztxq_collect)).getCurrentTextColor());
        // playFor taps the player and then runs 70 seconds, well past the minute, with no popup.
        playFor(player, 70);
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        assertTrue(mp.isPlaying() && mp.getCurrentPosition() >= 70000);
        assertFalse(popup().isShowing());
        // The trial minute, reported as the page left for the purchase, is in the study time.
        waitText(open(new Intent(RuntimeEnvironment.getApplication(), MyLearnActivity.class)), "累计学习, 0, 小时, 1, 分钟");
        // Closed, the page no longer listens for calls.
        c.pause().stop().destroy();
        // After destroy the telephony shadow must show no events being listened for, so the lesson
        // has unregistered its phone-state listener.
        assertEquals(PhoneStateListener.LISTEN_NONE, Shadows.shadowOf((TelephonyManager) lesson.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());
    }

    @Test
    @Config(qualifiers = "h120dp")
    public void j16ThemeListLoadMoreAddsNoCopies() {
        Activity main = home();
        click(main, R.id.li_sy_ztdy);
        Activity topics = go(main);
        waitText(topics, "设施农业");
        row(topics, R.id.rv_pcxq, 0).performClick();
        Activity themes = go(topics);
        waitText(themes, "大棚蔬菜栽培");
        RecyclerView rv = (RecyclerView) themes.findViewById(R.id.rv_pcxq);
        // The user scrolls to the end of the short screen; the next page adds no copies.
        final SwipeRefreshLayout spin = (SwipeRefreshLayout) themes.findViewById(R.id.rl_news_refresh);
        // The spinner is set by hand so the wait below can tell when the page load has finished
        // and cleared it.
        spin.setRefreshing(true);
        rv.scrollBy(0, 200);
        waitFor("next page", new Callable<Boolean>() {
            public Boolean call() {
                return !spin.isRefreshing();
            }
        });
        // Two rows after the next page means the loaded page added no copies of rows already
        // shown.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private Activity home() {
        // The home screen is returned only once its loaded data, a category name, is on screen.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitText(main, "畜禽养殖");
        return main;
    }

    private Activity column() {
        Activity main = home();
        ((AdapterView<?>) main.findViewById(R.id.mlist_sy_zl)).performItemClick(null, 0, 0);
        Activity column = go(main);
        waitText(column, "订阅/¥ 99.00");
        return column;
    }

    private Activity freeList() {
        Activity column = column();
        // The free-lesson link of the first column; the list is ready when its opening lesson
        // title shows.
        click(column, R.id.tv_zlxq_freelearn);
        Activity free = go(column);
        waitText(free, "开篇：果园管理的四季节奏");
        return free;
    }

    private void leaveMessage(Activity mess, String text) {
        ((EditText) mess.findViewById(R.id.ed_leavemess)).setText(text);
        click(mess, R.id.tv_item_leavemess);
        waitToast("发表成功  请耐心等待审核通过~");
        assertTrue(mess.isFinishing());
    }

    private static void search(Activity search, String key) {
        ((EditText) search.findViewById(R.id.ed_laysearch)).setText(key);
        click(search, R.id.li_laysearch_asratch);
    }

    /** Starts the video (or resumes it) and lets it play the given seconds. */
    private static void playFor(JCVideoPlayer player, int seconds) {
        // The video player's MediaPlayer may be null until playback is prepared, so the wait
        // checks for null before isPlaying.
        player.performClick();
        waitFor("video playing", new Callable<Boolean>() {
            public Boolean call() {
                MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
                return mp != null && mp.isPlaying();
            }
        });
        // The main looper runs for the given seconds, moving on the clock the player and trial
        // checks depend on.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private Activity open(Intent in) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, and the controller is
            // added to screens so later steps can reach it.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, in).setup();
            screens.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // An unknown class turns into an assertion failure rather than a checked exception in
            // each test.
            throw new AssertionError(e);
        }
    }

    private Activity go(Activity from) {
        return (Activity) nextC(from).get();
    }

    private ActivityController<?> nextC(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is opened at most once.
        Intent in = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), in);
        open(in);
        // open has just appended this screen's controller, so it is the last entry in screens.
        return screens.get(screens.size() - 1);
    }

    private Activity waitNext(final Activity from) {
        waitFor("next screen", new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued so that go can still take it
                // afterwards.
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return go(from);
    }

    private static View row(Activity a, int rv, final int pos) {
        final RecyclerView r = (RecyclerView) a.findViewById(rv);
        waitFor("row " + pos, new Callable<Boolean>() {
            public Boolean call() {
                // Rows not yet bound or scrolled off the screen have no view holder, so the wait
                // lasts until the list has bound the position.
                return r.findViewHolderForAdapterPosition(pos) != null;
            }
        });
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls the lesson's message list to its end and waits for the message. */
    private static void waitMessage(final Activity lesson, final String s) {
        final RecyclerView rv = (RecyclerView) lesson.findViewById(R.id.rv_freelxq);
        waitFor(s, new Callable<Boolean>() {
            public Boolean call() {
                // Rows far down a RecyclerView are not bound until scrolled to, so every check
                // scrolls to the last row before reading the screen.
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                return allText(lesson).contains(s);
            }
        });
    }

    /** The like count of the second free lesson (the first one published). */
    private static String likes(Activity free) {
        return ((TextView) row(free, R.id.rv_freelearn, 1).findViewById(R.id.tvv_freel_zanum)).getText().toString();
    }

    private static PopupWindow popup() {
        // The newest popup window the app has created, whether or not it is still showing.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static Callable<Boolean> visible(Activity a, int id) {
        // With no visibility given, the condition is that the view is VISIBLE.
        return visible(a, id, View.VISIBLE);
    }

    private static Callable<Boolean> visible(final Activity a, final int id, final int visibility) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == visibility;
            }
        };
    }
}
