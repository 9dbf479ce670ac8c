/*
 * Robolectric tests of the launcher screen: the home tab on start, tabs that need a login, the
 * back-to-exit toast, and a recreation that keeps one home fragment. They also cover the home
 * lists and tiles, the broadcast list that plays on to the next item, and the public courses open
 * only to trainees. home waits for the loaded home data, and started reads and consumes the next
 * intent main started, so each tap is checked against its own screen. The broadcast test also
 * counts java.util.Timer threads before and after to show that the home screen's timers end when
 * it is destroyed.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.selnolin.fragment.ShouYeFragment;
import com.selnolin.utils.Params;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 start and J2 home tab, from the launcher activity. */
public class MainJobsTest extends AppTestBase {

    private MainActivity home() {
        // The screen counts as ready only when a home list item's text, loaded with the data, is
        // on screen.
        final MainActivity main = start(MainActivity.class, new Intent());
        waitFor("the home data", new Callable<Boolean>() {
            public Boolean call() {
                return allText(main).contains("春耕时节如何科学施肥");
            }
        });
        return main;
    }

    private static String started(Activity from) {
        // The intent is consumed, so the next call sees only screens started after this one; null
        // means nothing was started.
        Intent in = Shadows.shadowOf(from).getNextStartedActivity();
        // getShortClassName gives the name relative to the package, such as ".LoginActivity".
        return in == null ? null : in.getComponent().getShortClassName();
    }

    @Test
    public void startsOnHomeAndGatesTheOtherTabs() {
        MainActivity main = home();
        assertTrue(main.getApplication() instanceof TApplication);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sy)).isChecked());
        // Logged out, the bought and Mine tabs start LoginActivity, and the home tab stays
        // checked.
        main.findViewById(R.id.rb_buyed).performClick();
        assertEquals(".LoginActivity", started(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sy)).isChecked());
        main.findViewById(R.id.rb_wode).performClick();
        assertEquals(".LoginActivity", started(main));

        // The first back press only shows the press-again toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());

        // turned, the screen holds one home tab
        ActivityController<?> turned = screens.get(screens.size() - 1).recreate();
        int homes = 0;
        for (Fragment f : ((MainActivity) turned.get()).getSupportFragmentManager().getFragments()) {
            homes += f instanceof ShouYeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // in touch mode, as on a phone
    public void homeFillsItsListsAndTilesOpenTheirScreens() {
        // Timer threads alive before the home screen starts, the baseline for the end of the test.
        final int timers = timers();
        MainActivity main = home();
        // the home tab opens at the top, its banner showing
        assertEquals(0, ((View) main.findViewById(R.id.ic_fragment_home_lunbo).getParent().getParent()).getScrollY());
        String text = allText(main);
        // The notice ticker flips every seven seconds: it holds one of the notices.
        ViewFlipper ticker = (ViewFlipper) main.findViewById(R.id.homepage_notice_vf);
        // The flipper's last child holds one notice; which one depends on where the seven-second
        // flipping has reached, so either title is accepted.
        String notice = ((TextView) ticker.getChildAt(ticker.getChildCount() - 1).findViewById(R.id.tv_ggitem)).getText().toString();
        assertTrue(notice, notice.equals("云农课会员权益升级") || notice.equals("2024年春季新型职业农民培训开班通知"));
        assertTrue(text, text.contains("果园管理一年通") && text.contains("设施农业"));

        ListView broadcasts = (ListView) main.findViewById(R.id.mlist_sy_gb);
        // The second broadcast row starts playing into the shared player.
        broadcasts.performItemClick(broadcasts.getChildAt(1), 1, 1);
        waitFor("the broadcast playing", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.isPlaying();
            }
        });
        // played to its end, the list goes on to the next broadcast
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        waitFor("the next broadcast playing", new Callable<Boolean>() {
            public Boolean call() {
                return Params.player.mediaPlayer.isPlaying();
            }
        });
        // The row for position 2, built fresh from the adapter with no recycled view, carries the
        // main colour that marks the broadcast now playing.
        TextView next = (TextView) broadcasts.getAdapter().getView(2, null, broadcasts).findViewById(R.id.tv_item_sygb);
        assertEquals(main.getResources().getColor(R.color.Maincolor), next.getCurrentTextColor());

        // Tiles and expected screens are paired by index. The public-course tile, tapped while
        // logged out, expects LoginActivity.
        int[] tiles = {R.id.imv_lay_search, R.id.li_sy_orderclass, R.id.li_sy_zhiboclass, R.id.li_sy_gg,
                R.id.li_sy_gb, R.id.li_sy_zldy, R.id.li_sy_ztdy, R.id.li_sy_publicclass};
        String[] screens = {".SearchActivity", ".OrderClassActivity", ".ZhiBoClassActivity", ".GGXiangQingActivity",
                ".EveryDayGBActivity", ".ZhuanLanDYActivity", ".ZtDingYueMoreActivity", ".LoginActivity"};
        for (int i = 0; i < tiles.length; i++) {
            // started consumes each intent, so every pass checks only the screen its own tap
            // started.
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], started(main));
        }
        ListView columns = (ListView) main.findViewById(R.id.mlist_sy_zl);
        // Logged out, a column row also leads to the login screen.
        columns.performItemClick(columns.getChildAt(0), 0, 0);
        assertEquals(".LoginActivity", started(main));

        // turned while a broadcast plays: the screen made again stops the old audio
        MediaPlayer old = Params.player.mediaPlayer;
        ActivityController<?> c = AppTestBase.screens.get(AppTestBase.screens.size() - 1);
        c.recreate();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(old).getState());
        // closed, the home's tickers end with it; only the playing broadcast's player goes on
        c.pause().stop().destroy();
        waitFor("the tickers gone", new Callable<Boolean>() {
            public Boolean call() {
                // One thread more than the baseline is allowed, for the player that goes on.
                return timers() <= timers + 1;
            }
        });
    }

    /** The timer threads alive. */
    private static int timers() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number, so this counts the
            // timers alive.
            if (t.getName().startsWith("Timer-")) n++;
        }
        return n;
    }

    @Test
    public void publicCoursesAreForTraineesOnly() {
        // This account is not a trainee: the public-course tile shows the trainee-only toast and
        // starts nothing.
        login("13900000000", "654321");
        MainActivity main = home();
        main.findViewById(R.id.li_sy_publicclass).performClick();
        assertEquals("只有学员可以查看公共课程哟~", toast());
        assertEquals(null, started(main));

        login("13800000000", "123456");
        // The trainee opens the top public-course tile and reaches course choice with two training
        // entries loaded into Params.List_peiXun.
        main.findViewById(R.id.li_sy_toppublicclass).performClick();
        assertEquals(".PCChooseWhatToStudyActivity", started(main));
        assertEquals(2, Params.List_peiXun.size());
    }
}
