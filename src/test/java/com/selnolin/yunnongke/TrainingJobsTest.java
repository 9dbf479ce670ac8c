/*
 * Walks the training features end to end through Robolectric. The home tile leads to a chooser of
 * trainings, and each training to a course list with expandable lesson groups. A lesson opens a
 * detail screen with video, discussion, reference books and a quiz, and the Mine tab leads to my
 * trainings and study records. The field main holds the MainActivity that home() starts, and
 * tile(), courses() and mine() all act on it, so a test must call home() before them. Lesson
 * screens are built as ActivityControllers so leave() can drive their pause and stop. The
 * qualifiers give a 2000dp-tall window so long lists lay out their rows.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.utils.Params;

import java.net.HttpURLConnection;
import java.util.Scanner;
import share.HttpIP;
import com.selnolin.utils.PreferencesUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J19-J25: public training courses, their lessons and discussion, reference books, the quiz, my
 * trainings, study records and the trainee identity screen, run from the home screen against the
 * stand-in server.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class TrainingJobsTest extends AppTestBase {

    /**
     * Set only by home(). Tests that use login() and start screens directly never read it.
     */
    private Activity main;

    // J19: trainings -> course list -> intro, lesson detail; watching the video to its end unlocks the quiz
    @Test
    public void courseListAndLessonDetail() {
        home("13800000000", "123456");
        tile();
        // home() already used up the login screen the first tile tap opened, so this tap opens the
        // training chooser.
        Activity chooser = next(main);
        // allText joins texts with ", ", so this proves both trainings are listed in this row
        // order.
        assertTrue(allText(chooser).contains("2024年新型职业农民培训, 果树栽培技术专题培训"));
        tapRow((AdapterView<?>) chooser.findViewById(R.id.list_whatstudy), 1);
        Activity list = next(chooser);
        waitText(list, "一: 苹果树修剪（1个视频 共100分）");
        // Advancing the main clock by one second lets the delayed welcome popup of the second
        // training appear.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(popup().getContentView()).toString().contains("欢迎参加河南省果树栽培技术专题培训组织的专题培训"));

        // The chooser is still open underneath, so its row 0 can be tapped again to open the first
        // training's list.
        tapRow((AdapterView<?>) chooser.findViewById(R.id.list_whatstudy), 0);
        list = next(chooser);
        waitText(list, "二: 病虫害绿色防控（1个视频 共100分）");
        assertTrue(allText(list).contains("一: 小麦高产栽培（2个视频 共200分）"));
        clickText(list, "简介");
        WebView web = (WebView) next(list).findViewById(R.id.web_pcjieshao);
        // The intro page is checked through the HTML given to loadDataWithBaseURL, because the
        // shadow WebView renders nothing.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("讲解小麦高产栽培的关键技术"));

        // Takes a snapshot of the Timer threads before the lesson opens. After destroy the set
        // must return to exactly this snapshot, which proves the lesson's timer thread ended.
        final Set<Thread> before = timers();
        ActivityController<PCClassXQActivity> lesson = lesson(list, 0, "1. 播种前的准备");
        Activity xq = lesson.get();
        assertTrue(allText(xq).contains("整地、选种与种子处理"));
        assertTrue(allText(xq).contains("老师讲得很清楚，请问晚播小麦要增加播量吗？"));
        // The post shows its poster's avatar.
        final ImageView head = (ImageView) ((RecyclerView) xq.findViewById(R.id.rv_pcxq))
                .findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.imv_hd_touxiang);
        // The avatar loads in the background. It counts as shown once the ImageView holds a
        // BitmapDrawable.
        waitFor("the poster's avatar", new Callable<Boolean>() {
            public Boolean call() {
                return head.getDrawable() instanceof BitmapDrawable;
            }
        });
        // rb_jj switches the lesson to the teacher's introduction.
        xq.findViewById(R.id.rb_jj).performClick();
        assertTrue(allText(xq).contains("刘明, 农业技术推广研究员, 长期从事小麦栽培技术研究与推广。"));
        // Before the video is watched, the quiz entry only shows a toast and starts no activity.
        xq.findViewById(R.id.li_pcxq_csj).performClick();
        assertEquals("请先观看完整视频再进行测试！", toast());
        assertNull(Shadows.shadowOf(xq).getNextStartedActivity());
        // A 5-second video played for 6 seconds passes its end, so play() also waits until the
        // server records the lesson as watched.
        play(xq, 5, 6);
        leave(lesson);
        // Gone, the screen leaves no timer running.
        lesson.destroy();
        waitFor("the lesson's timer to end", new Callable<Boolean>() {
            public Boolean call() {
                return timers().equals(before);
            }
        });

        // A freshly opened list shows the first lesson with its new status text, and the second
        // lesson becomes visible once the group is expanded.
        list = reopenList(chooser, 0);
        expand(list, 0, "2. 田间管理");
        assertTrue(allText(list).contains("1. 播种前的准备, 学习中, 2. 田间管理"));
        xq = lesson(list, 0, "1. 播种前的准备").get();
        xq.findViewById(R.id.li_pcxq_csj).performClick();
        // The reopened lesson now opens the quiz, whose counter shows the first of two questions.
        waitText(next(xq), "1/共2题");
    }

    // J20: a post with three pictures picked through ImageSelector shows under the lesson
    @Test
    public void postToTheDiscussionWithPictures() throws Exception {
        home("13800000000", "123456");
        Activity list = courses(0);
        ActivityController<PCClassXQActivity> lesson = lesson(list, 0, "1. 播种前的准备");
        // The post screen is opened and the lesson is then left, so the lesson controller is
        // paused and stopped while the post is written.
        lesson.get().findViewById(R.id.li_pcxq_fbhd).performClick();
        Activity post = next(lesson.get());
        leave(lesson);
        RecyclerView grid = (RecyclerView) post.findViewById(R.id.recycle_choose);
        // Two pictures plus the add tile make 3 items. Picking two more at tile 2 still leaves 3
        // items, and the post later shows 3 pictures, so only three fit and the add tile goes
        // away.
        pick(post, grid, 0, picture("a"), picture("b"));
        assertEquals(3, grid.getAdapter().getItemCount());
        pick(post, grid, 2, picture("c"), picture("d"));
        assertEquals(3, grid.getAdapter().getItemCount());
        ((EditText) post.findViewById(R.id.ed_fbhd)).setText("请问种子包衣用什么药剂？");
        // Tapping submit sends the post, and a successful send shows a toast saying it awaits
        // review and then closes the screen.
        post.findViewById(R.id.tv_item_fbxd).performClick();
        waitToast("发表成功  请耐心等待审核通过~");
        assertTrue(post.isFinishing());

        // Reopening the lesson reloads its discussion, where the new post sits at layout position
        // 1 with its pictures.
        Activity xq = lesson(list, 0, "1. 播种前的准备").get();
        waitText(xq, "请问种子包衣用什么药剂？");
        RecyclerView posts = (RecyclerView) xq.findViewById(R.id.rv_pcxq);
        AdapterView<?> pics = (AdapterView<?>) posts.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.gv_hd_pic);
        assertEquals(3, pics.getAdapter().getCount());
        // Each picture item is a path relative to the server root. Reading one byte of the third
        // picture proves the server stored the upload.
        try (InputStream in = new URL(server.base() + pics.getAdapter().getItem(2)).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // The older post is still listed alongside the new one.
        assertTrue(texts(posts).toString().contains("老师讲得很清楚"));
    }

    // J20 check: an empty post is refused
    @Test
    public void emptyPostIsRefused() {
        login("13800000000", "123456");
        // The post screen is started directly with lessonId 4101 after a login. Submitting with no
        // text shows a toast and keeps the screen open.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PCFaBiaoHDActivity.class).putExtra("lessonId", "4101");
        Activity post = start(PCFaBiaoHDActivity.class, in);
        post.findViewById(R.id.tv_item_fbxd).performClick();
        assertEquals("请输入互动内容!", toast());
        assertFalse(post.isFinishing());
    }

    // J21: the lesson's reference books: pick one, read the e-book, buy the paper book
    @Test
    public void referenceBooks() {
        home("13800000000", "123456");
        ActivityController<PCClassXQActivity> lesson = lesson(courses(0), 0, "1. 播种前的准备");
        lesson.get().findViewById(R.id.li_pcxq_ckziliao).performClick();
        Activity books = next(lesson.get());
        // The first book's price is shown once the book list has loaded.
        waitText(books, "购买纸质书/¥38.00");
        assertTrue(allText(books).contains("小麦栽培技术手册, 果树病虫害图谱"));
        // Tapping row 1 replaces the detail area's title and price with the second book's (45.00
        // instead of 38.00).
        tapRow((AdapterView<?>) books.findViewById(R.id.rv_pcckzl), 1);
        assertEquals("果树病虫害图谱", ((TextView) books.findViewById(R.id.tv_ck_title)).getText().toString());
        assertEquals("购买纸质书/¥45.00", ((TextView) books.findViewById(R.id.tv_zl_buy)).getText().toString());
        // Reading opens a WebView with the e-book HTML. Buying opens a screen that shows the
        // book's title.
        books.findViewById(R.id.tv_zl_read).performClick();
        WebView web = (WebView) next(books).findViewById(R.id.webview_book);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("果树病虫害图谱（电子版）"));
        books.findViewById(R.id.tv_zl_buy).performClick();
        waitText(next(books), "果树病虫害图谱");
    }

    // J22: answer a three-question paper, the server grades it, then review an answer
    @Test
    public void quizIsGradedAndReviewed() {
        home("13800000000", "123456");
        // Opens training 0, course group 1, first lesson: a three-question paper.
        Activity quiz = quiz(0, 1, "1. 生物防治技术");
        waitText(quiz, "1.下列属于生物防治的是？");
        assertTrue(allText(quiz).contains("1/共3题"));
        assertTrue(allText(quiz).contains("共100分"));
        // A right answer followed by next moves on to question 2.
        answer(quiz, R.id.tv_cs_a, R.id.tv_cs_next);
        assertEquals("2/共3题", text(quiz, R.id.tv_cs_allnum));
        // Back to the first question, answered right: next again goes on without a word.
        ShadowToast.reset();
        quiz.findViewById(R.id.tv_before).performClick();
        quiz.findViewById(R.id.tv_cs_next).performClick();
        assertNull(toast());
        assertEquals("2/共3题", text(quiz, R.id.tv_cs_allnum));
        // On question 2 the bottom button moves on to question 3 and becomes the hand-in button
        // there.
        answer(quiz, R.id.tv_cs_c, R.id.tv_bottomnext);
        assertEquals("交卷", text(quiz, R.id.tv_bottomnext));
        // B is wrong on the last question, so a toast asks to reconsider and the paper stays open.
        // Pressing the button again then opens the confirm popup, and tv_pop_tj confirms it.
        answer(quiz, R.id.tv_cs_b, R.id.tv_bottomnext);
        assertEquals("再考虑一下吧~", toast());
        quiz.findViewById(R.id.tv_bottomnext).performClick();
        popup().getContentView().findViewById(R.id.tv_pop_tj).performClick();
        Activity result = next(quiz);
        waitText(result, "完成的不错哦，再接再厉吧~");
        // With answers A, C, B against A, C, A, one wrong answer out of three yields 70 out of
        // 100, above the 60-point pass line.
        assertEquals("70", text(result, R.id.tv_getfs));
        assertEquals("100分", text(result, R.id.tv_result_allfs));
        assertEquals("60分", text(result, R.id.tv_result_pxfs));
        assertTrue(allText(result).contains("1.A, 2.C, 3.A, 你的答案（点击查看解析）, 1.A, 2.C, 3.B"));

        // Row 2 is the third answer. Its review shows the analysis, the right answer A and the
        // user's B still checked, and the bottom button ends the review.
        tapRow((AdapterView<?>) result.findViewById(R.id.cv_result_youranswer), 2);
        Activity review = next(result);
        waitText(review, "3.黄色粘虫板主要诱杀？（解析：蚜虫、粉虱对黄色有趋性。）");
        assertEquals("A", text(review, R.id.tv_cs_rightanswer));
        assertTrue(((CheckBox) review.findViewById(R.id.ck_cs_b)).isChecked());
        assertEquals("结束解析", text(review, R.id.tv_bottomnext));
    }

    // J22 checks: no choice, a wrong first choice, a right last answer submits at once; review steps to the last question
    @Test
    public void quizRules() {
        home("13800000000", "123456");
        Activity quiz = quiz(0, 0, "1. 播种前的准备");
        waitText(quiz, "1.小麦播种适宜的日均气温是多少？");
        // Pressing next with no choice only shows a toast.
        quiz.findViewById(R.id.tv_cs_next).performClick();
        assertEquals("请选择答案~", toast());
        // A wrong first choice shows a toast and stays on question 1, but a second next on the
        // same answer moves on.
        answer(quiz, R.id.ck_cs_a, R.id.tv_cs_next);
        assertEquals("再考虑一下吧~", toast());
        assertEquals("1/共2题", text(quiz, R.id.tv_cs_allnum));
        quiz.findViewById(R.id.tv_cs_next).performClick();
        assertEquals("2/共2题", text(quiz, R.id.tv_cs_allnum));
        assertEquals("交卷", text(quiz, R.id.tv_bottomnext));
        // A right answer to the last question with the bottom button opens the confirm popup at
        // once, with no second tap.
        answer(quiz, R.id.tv_cs_b, R.id.tv_bottomnext);
        assertTrue(popup().isShowing());
        assertTrue(texts(popup().getContentView()).contains("确定要交卷吗？"));
        popup().getContentView().findViewById(R.id.tv_pop_tj).performClick();
        Activity result = next(quiz);
        waitText(result, "本次得分较低，下次需要加油哦~");
        // With one of the two questions wrong, the score is 50 and the low-score message appears.
        assertEquals("50", text(result, R.id.tv_getfs));
        tapRow((AdapterView<?>) result.findViewById(R.id.cv_result_youranswer), 0);
        Activity review = next(result);
        waitText(review, "1.小麦播种适宜的日均气温是多少？");
        // In review, next steps from question 1 to question 2, the last one, where the bottom
        // button ends the review.
        review.findViewById(R.id.tv_cs_next).performClick();
        assertTrue(allText(review).contains("2.播种前进行种子包衣的主要目的是什么？"));
        assertEquals("结束解析", text(review, R.id.tv_bottomnext));
    }

    // J23: my trainings show the graded paper's score against the pass line
    @Test
    public void myTrainingsShowTheScore() {
        home("13800000000", "123456");
        // Training 1 has a one-question paper, answered right and handed in below.
        Activity quiz = quiz(1, 0, "1. 冬季修剪要点");
        answer(quiz, R.id.tv_cs_a, R.id.tv_cs_next);
        // A one-question paper: previous goes back to its question, and next on to handing it in.
        quiz.findViewById(R.id.tv_before).performClick();
        assertEquals("1/共1题", text(quiz, R.id.tv_cs_allnum));
        quiz.findViewById(R.id.tv_cs_next).performClick();
        answer(quiz, R.id.tv_cs_a, R.id.tv_bottomnext);
        popup().getContentView().findViewById(R.id.tv_pop_tj).performClick();
        waitText(next(quiz), "完成的不错哦，再接再厉吧~");

        Activity trains = mine(R.id.ll_my_peixun);
        waitText(trains, "果树栽培技术专题培训");
        tapRow((AdapterView<?>) trains.findViewById(R.id.list_whatstudy), 1);
        Activity detail = next(trains);
        waitText(detail, "冬季修剪要点");
        // The detail screen for that training shows the full score of 100 against the pass line of
        // 60.
        assertEquals("100", text(detail, R.id.tv_mypx_grade));
        assertEquals("60", text(detail, R.id.tv_mypx_needgrade));
        assertTrue(allText(detail).contains("冬季修剪要点, 得分：, 100"));
        tapRow((AdapterView<?>) trains.findViewById(R.id.list_whatstudy), 0);
        detail = next(trains);
        // Training row 0 has no graded paper, so its empty view shows and the grade reads 0.
        waitFor("no records", visible(detail, R.id.li_whatstudy_null));
        assertEquals("0", text(detail, R.id.tv_mypx_grade));
    }

    // J24: watching lessons feeds the study records and the study time
    @Test
    public void studyRecords() {
        home("13800000000", "123456");
        Activity learn = mine(R.id.ll_study_record);
        // A new user has no study records, so the empty view shows first.
        waitFor("no records", visible(learn, R.id.li_mylearn_null));
        // The records screen is closed and the home tab selected again, because the tile is on the
        // home tab.
        learn.finish();
        main.findViewById(R.id.rb_sy).performClick();

        Activity list = courses(0);
        ActivityController<PCClassXQActivity> lesson = lesson(list, 0, "1. 播种前的准备");
        // Playing a 120-second video for 61 seconds never reaches its end, so play() does not wait
        // for the server.
        play(lesson.get(), 120, 61);
        leave(lesson);
        // The second course's lesson is opened and left at once, which still adds a record.
        leave(lesson(list, 1, "1. 生物防治技术"));

        learn = mine(R.id.ll_study_record);
        waitText(learn, "今天");
        assertTrue(allText(learn).contains("今天, 生物防治技术"));
        assertTrue(allText(learn).contains("播种前的准备"));
        // The 61 seconds watched show as 0 hours and 1 minute.
        assertEquals("0", text(learn, R.id.tv_mylearn_hours));
        assertEquals("1", text(learn, R.id.tv_mylearn_minutes));
    }

    // J25: the identity screen, started by its intent, leads a trainee to the trainings and the course list
    @Test
    public void identityScreenOpensTheCourses() {
        login("13800000000", "123456");
        // The identity screen is started with a null intent after a login, without going through
        // the home tile.
        Activity id = start(PCChooseidentityActivity.class, null);
        // A phone number opens the training chooser with both trainings.
        enter(id, "13800000000");
        assertTrue(allText(next(id)).contains("2024年新型职业农民培训, 果树栽培技术专题培训"));
        // An ID card number also opens the chooser. Its row 1 then leads to the second training's
        // courses.
        enter(id, "11010519491231002X");
        waitText(reopenList(next(id), 1), "一: 苹果树修剪");
        // The non-trainee button goes straight to a course list.
        id.findViewById(R.id.tv_pcchoose_noxueyuan).performClick();
        waitText(next(id), "一: 苹果树修剪");

        // a user with no training gets the empty list, and no welcome for a training
        login("13900000000", "654321");
        // The second user has no training, so the list it opens shows the empty text, and no
        // welcome popup appears after the one-second idle.
        id = start(PCChooseidentityActivity.class, null);
        id.findViewById(R.id.tv_pcchoose_noxueyuan).performClick();
        Activity empty = next(id);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitText(empty, "暂无课程");
    }

    // J25 checks: empty, wrong length, bad phone, bad ID card number
    @Test
    public void identityChecks() {
        login("13800000000", "123456");
        Activity id = start(PCChooseidentityActivity.class, null);
        // Each pair is an input and the toast it must raise. The input doubles as the assertion
        // message, so a failure names the case.
        String[][] cases = {{"", "请输入手机号或身份证号！"}, {"1380000", "请输入正确的手机号或身份证号！"},
                {"12345678901", "请输入正确的手机号！"}, {"110105194912310021", "身份证无效，不是合法的身份证号码！"},
                {"110105209912310021", "身份证生日不在有效范围！"}};
        for (String[] c : cases) {
            enter(id, c[0]);
            assertEquals(c[0], c[1], toast());
            // No case may start a screen.
            assertNull(Shadows.shadowOf(id).getNextStartedActivity());
        }
    }

    // Gate: the home tile refuses a user who is no trainee
    @Test
    public void nonTraineeIsRefused() {
        // The second user can log in but is not a trainee.
        home("13900000000", "654321");
        tile();
        assertEquals("只有学员可以查看公共课程哟~", toast());
        // The refused tap starts no screen.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    // ---- the user's steps ----

    /** Opens the app and logs in on the login screen that the 公共课程 tile opens. */
    private void home(String phone, String password) {
        // The static Params.index_train is set back to 0 before MainActivity starts, so the start
        // does not depend on a value an earlier test left there.
        Params.index_train = 0;
        // The tile is tapped before any login, so it opens the login screen.
        main = start(MainActivity.class, null);
        tile();
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_psw)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishing marks a successful login.
        waitFor("login", finishing(login));
    }

    private void tile() {
        main.findViewById(R.id.li_sy_publicclass).performClick();
    }

    /** 公共课程 -> the training at that row -> its course list. */
    private Activity courses(int train) {
        // Opens the chooser from the home tile, then the list of the given training row.
        tile();
        return reopenList(next(main), train);
    }

    private Activity reopenList(Activity chooser, int train) {
        tapRow((AdapterView<?>) chooser.findViewById(R.id.list_whatstudy), train);
        Activity list = next(chooser);
        // Every course list labels its groups with a "一: " style prefix, so that text appearing
        // means the list data has loaded.
        waitText(list, "一: ");
        return list;
    }

    /** Expands the course group and taps the lesson row; the lesson screen, kept to be left later. */
    private ActivityController<PCClassXQActivity> lesson(Activity list, int group, String row) {
        // The lesson's intent is taken from the list's started activities and built as a
        // controller that stays open until the caller leaves it. The controller is added to
        // screens.
        expand(list, group, row);
        clickText(list, row);
        Intent in = Shadows.shadowOf(list).getNextStartedActivity();
        ActivityController<PCClassXQActivity> c = Robolectric.buildActivity(PCClassXQActivity.class, in).setup();
        screens.add(c);
        // The wait uses the row text without its "1. " numbering. For example, "1.
        // 播种前的准备".substring(3) is "播种前的准备", which is the lesson's title.
        waitText(c.get(), row.substring(3));
        return c;
    }

    private static void expand(Activity list, int group, String row) {
        ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.lv_mulu);
        // Tapping an expanded group header collapses it, so the header is tapped only when the
        // group is closed. Its packed position is converted to the flat list position that tapRow
        // needs.
        if (!lv.isGroupExpanded(group)) {
            tapRow(lv, lv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
        }
        waitText(list, row);
    }

    /** Plays the lesson video, as long as given, for the given seconds. */
    private static void play(Activity xq, final int length, int seconds) {
        // Every data source now reports a duration of length × 1000 ms and no preparation delay.
        // For example, length 5 gives a 5000 ms video.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(length * 1000, 0);
            }
        });
        xq.findViewById(R.id.videoplayer).performClick();
        // idleFor moves the main looper's clock ahead by the given seconds, so playback progress
        // and timers advance without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The end is reached only when the play time exceeds the duration, so only then is the
        // server asked to confirm it.
        if (seconds > length) {
            waitWatched(xq);
        }
    }

    /**
     * Waits until the video's end has reached the server: leaving the screen pauses it, which
     * cancels its last request, and a user leaves some time after the end, not at once.
     */
    private static void waitWatched(final Activity xq) {
        waitFor("the video's end at the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Posts the lesson's id, with the saved uid as token header, to the lesson detail
                // address. The body is read whole with the \A delimiter.
                HttpURLConnection c = (HttpURLConnection) new URL(HttpIP.PCCLassXQ).openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("token", PreferencesUtils.getString(xq, "uid"));
                c.getOutputStream().write(("lessonId=" + xq.getIntent().getStringExtra("id")).getBytes("UTF-8"));
                // The wait ends once the reply no longer carries "lessonStatus":0.
                return !new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"lessonStatus\":0");
            }
        });
    }

    /** Back out of the lesson screen: it pauses (reporting the leave) and stops. */
    private void leave(ActivityController<PCClassXQActivity> lesson) {
        // onBackPressed only starts finishing. The controller then drives onPause and onStop,
        // leaving destroy to the caller.
        lesson.get().onBackPressed();
        lesson.pause().stop();
    }

    /** Watches the lesson to its end, opens it again and taps 测试卷: the quiz screen. */
    private Activity quiz(int train, int group, String row) {
        Activity list = courses(train);
        ActivityController<PCClassXQActivity> lesson = lesson(list, group, row);
        // The first visit only watches the 5-second video past its end. The list is then closed,
        // and a fresh list and lesson are opened, which now allow the quiz.
        play(lesson.get(), 5, 6);
        leave(lesson);
        list.finish();
        Activity xq = lesson(courses(train), group, row).get();
        xq.findViewById(R.id.li_pcxq_csj).performClick();
        Activity quiz = next(xq);
        // The question counter contains "/共", so its presence means the quiz has loaded.
        waitText(quiz, "/共");
        return quiz;
    }

    private static void enter(Activity id, String number) {
        ((EditText) id.findViewById(R.id.pc_choosei_num)).setText(number);
        // The trainee button checks the number entered in the box.
        id.findViewById(R.id.tv_pcchoose_xueyuan).performClick();
    }

    private static void answer(Activity quiz, int choice, int button) {
        quiz.findViewById(choice).performClick();
        quiz.findViewById(button).performClick();
    }

    /** The Mine tab's row: the screen it opens. */
    private Activity mine(int row) {
        main.findViewById(R.id.rb_wode).performClick();
        // The Mine tab's rows are tapped only after the user's name shows.
        waitText(main, "示范学员");
        main.findViewById(row).performClick();
        return next(main);
    }

    /** Taps the picker tile at that position, picks the files in the system picker and hands the result back. */
    private static void pick(Activity post, RecyclerView grid, int tile, File... files) {
        // Tapping the tile starts ImageSelectorActivity for a result. It is built here, and it in
        // turn starts the system picker for a result.
        grid.findViewHolderForLayoutPosition(tile).itemView.findViewById(R.id.iv_item_apply_img).performClick();
        ShadowActivity.IntentForResult sel = Shadows.shadowOf(post).getNextStartedActivityForResult();
        Activity selector = Robolectric.buildActivity(io.github.lijunguan.imgselector.ImageSelectorActivity.class, sel.intent).setup().get();
        ShadowActivity.IntentForResult system = Shadows.shadowOf(selector).getNextStartedActivityForResult();
        // Builds the picker's answer as ClipData: the first file through newRawUri, the rest added
        // as items. At least one file must be given.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The selector receives the fake picker result, and its own result code and intent are
        // then passed back to the post screen. This mirrors the chain of startActivityForResult
        // calls.
        Shadows.shadowOf(selector).receiveResult(system.intent, Activity.RESULT_OK, picked);
        Shadows.shadowOf(post).receiveResult(sel.intent, Shadows.shadowOf(selector).getResultCode(),
                Shadows.shadowOf(selector).getResultIntent());
        // Measuring and laying out the grid creates view holders for the new items, so
        // findViewHolderForLayoutPosition can reach the tiles.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
    }

    /** A small PNG picture written to the app's files. */
    private static File picture(String name) throws Exception {
        // Writes an 8×8 one-colour PNG into the app's files directory and returns the file.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3A8A3A);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    // ---- finding and tapping ----

    private static PopupWindow popup() {
        // Returns the most recent popup window the shadow application recorded, whichever screen
        // showed it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapRow(AdapterView<?> v, int pos) {
        // getChildAt counts from the first visible row, so pos must be on screen. Otherwise the
        // view passed is null.
        v.performItemClick(v.getChildAt(pos - v.getFirstVisiblePosition()), pos, v.getItemIdAtPosition(pos));
    }

    /** Taps the nearest clickable view around the first text that contains the given one. */
    private static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs from the matching text to the nearest ancestor with a click listener, because
        // rows often listen on a container rather than on the text itself.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to tap at " + text + " in " + allText(a));
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // Searches depth first in child order, so the first match found wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The live threads of java.util.Timer, each named Timer-N. */
    private static Set<Thread> timers() {
        Set<Thread> out = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a serial number, so the name
            // prefix selects them.
            if (t.getName().startsWith("Timer-")) {
                out.add(t);
            }
        }
        return out;
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    private static Callable<Boolean> visible(final Activity a, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                View v = a.findViewById(id);
                // isShown also requires every ancestor to be visible and the view to be attached.
                return v != null && v.isShown();
            }
        };
    }
}
