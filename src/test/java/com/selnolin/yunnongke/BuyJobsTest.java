/*
 * Walks the purchase flows for single lessons, whole courses, columns, VIP tiers and paper books,
 * plus the wallet top-up. Each flow checks prices and toasts and then asks the server what it now
 * holds. go chains screens: it waits for the intent a screen starts and starts that activity
 * itself, and click performs a click and then idles the main looper so posted work runs. api posts
 * straight to the server with the logged-in token to check order and payment states no screen
 * shows. The wallet figures are traced from 500.00. PaidOnce.next() is called just before each
 * click whose Alipay payment should come back paid.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PaidOnce;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import jcvideoplayer_lib.JCMediaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J26-J30: buying lessons, courses, columns, VIP and paper books; the pay screens; wallet top-up. */
public class BuyJobsTest extends AppTestBase {

    /**
     * 500.00 less the 9.90 lesson and the 29.90 course leaves the 460.20 checked at the end.
     */
    @Test
    public void j26BuyLessonThenWholeCourse() {
        login("13800000000", "123456");
        // An unbought lesson of course 301, on which Params.Is_oneminutes is 1 until the purchase.
        ActivityController<ZhuanTiDYXQActivity> c = lesson("3102", "301");
        Activity lesson = c.get();
        assertEquals(1, Params.Is_oneminutes);
        click(lesson, R.id.tv_ztxq_buy);
        Activity buy = go(lesson);
        // The buy screen shows the course at 19.90 and this lesson at 9.90, with the lesson chosen
        // by default.
        waitText(buy, "¥ 19.90");
        assertTrue(allText(buy), has(buy, "¥ 9.90") && has(buy, "大棚辣椒整枝"));
        click(buy, R.id.tv_buy_now);
        Activity pay = go(buy);
        waitText(pay, "(剩余¥500.00)");
        assertTrue(has(pay, "¥ 9.90"));
        click(pay, R.id.bt_zldyzf_zf);
        Activity ok = go(pay);
        // The toast is read right after the success screen starts.
        assertEquals("支付成功！", toast());
        assertEquals("支付金额¥ 9.90", text(ok, R.id.tv_sucess_price));
        // Pausing and resuming makes the lesson screen ask again, and it hides its buy button once
        // it is paid.
        c.pause().resume();
        waitGone(lesson, R.id.tv_ztxq_buy);
        assertEquals(0, Params.Is_oneminutes);

        // The whole public course, with the extras PCClassXQActivity's buy popup puts.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BuyClassActivity.class);
        in.putExtra("lessonId", "4101");
        in.putExtra("courseid", "401");
        ActivityController<BuyClassActivity> b = created(BuyClassActivity.class, in);
        click(b.get(), R.id.tv_buy_now);  // before the price reply: nothing opens
        // The early click must not have started a screen, since go below would otherwise pick up
        // that intent.
        buy = shown(b);
        waitText(buy, "¥ 29.90");
        // Choosing the whole course raises the price to 29.90.
        click(buy, R.id.li_buy_all);
        click(buy, R.id.tv_buy_now);
        pay = go(buy);
        // 500.00 − 9.90 = 490.10 before the course payment.
        waitText(pay, "(剩余¥490.10)");
        click(pay, R.id.bt_zldyzf_zf);
        assertEquals("支付金额¥ 29.90", text(go(pay), R.id.tv_sucess_price));
        // Another lesson of course 401, never bought alone, is now paid through the whole-course
        // purchase.
        assertTrue(api("public_lesson_detail", "lessonId", "4102").contains("\"isPay\":1"));
        waitText(screen(MyWalletActivity.class), "¥ 460.20");
    }

    @Test
    public void j26TrialEndsThenTheBoughtLessonPlaysOn() {
        login("13800000000", "123456");
        ActivityController<ZhuanTiDYXQActivity> c = lesson("3103", "301");
        View player = c.get().findViewById(R.id.videoplayer_zt);
        // Sixty-one seconds of playback is past the one-minute trial, so the video stops and
        // Is_finishSk becomes 1.
        play(player);
        assertEquals(1, Params.Is_finishSk);
        assertFalse(JCMediaManager.instance().mediaPlayer.isPlaying());
        waitFor("the trial-end popup", new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing();
            }
        });
        // The popup's button leads to the buy screen; the lesson screen is paused so it sits in
        // the background like a left screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_pop_tj).performClick();
        c.pause();
        Activity buy = go(c.get());
        waitText(buy, "¥ 19.90");
        click(buy, R.id.tv_buy_now);
        Activity pay = go(buy);
        waitText(pay, "(剩余¥500.00)");
        click(pay, R.id.bt_zldyzf_zf);
        assertEquals("支付金额¥ 9.90", text(go(pay), R.id.tv_sucess_price));
        // Resuming reloads the lesson as bought.
        c.resume();
        waitGone(c.get(), R.id.tv_ztxq_buy);
        play(player);
        assertTrue(JCMediaManager.instance().mediaPlayer.isPlaying());
        // The second 61 s starts from where the trial stopped, so the position passes 60000 ms
        // instead of stopping again.
        assertTrue(JCMediaManager.instance().mediaPlayer.getCurrentPosition() > 60000);
    }

    @Test
    public void j27BecomeVipThenTierRules() {
        login("13800000000", "123456");
        ActivityController<ZhuanTiDYXQActivity> c = lesson("3103", "301");
        click(c.get(), R.id.li_ztxq_buyvip);
        Activity vip = go(c.get());
        // Three tiers are shown: 98, 198 per year and 398 per year.
        waitText(vip, "¥ 198元/年");
        assertTrue(allText(vip), has(vip, "成为会员可享受更多会员权益") && has(vip, "¥ 98元") && has(vip, "¥ 398元/年"));
        // The 198 tier fits in 500.00, so the low-balance row stays hidden.
        click(vip, R.id.tv_buyvip_hardcoreopen);
        Activity pay = go(vip);
        waitText(pay, "¥ 198.00");
        assertEquals(View.GONE, pay.findViewById(R.id.li_zldyzf_yebuzu).getVisibility());
        click(pay, R.id.bt_zldyzf_zf);
        Activity ok = go(pay);
        assertEquals("继续购买", text(ok, R.id.tv_seedd));
        click(ok, R.id.tv_seedd);
        // Only the VIP screen's controller is cycled, so it reloads the tier it now holds.
        for (ActivityController<?> s : screens) {
            if (s.get() == vip) s.pause().resume();  // back on the VIP screen, then the lesson
        }
        waitText(vip, "有效期至");
        assertEquals("已购买", text(vip, R.id.tv_buyvip_hardcoreopen));
        c.pause().resume();
        // The membership also unlocks the lesson, whose buy button goes away.
        waitGone(c.get(), R.id.tv_ztxq_buy);

        vip = screen(BuyVipActivity.class);
        waitText(vip, "有效期至");  // the reply's; "铁杆会员" is in the layout from the start
        assertTrue(has(vip, "铁杆会员"));
        assertEquals("已购买", text(vip, R.id.tv_buyvip_simpleopen));
        assertEquals("已购买", text(vip, R.id.tv_buyvip_hardcoreopen));
        assertEquals("购买", text(vip, R.id.tv_buyvip_Vipopen));
        // Tiers already held answer with a toast instead of a pay screen; the lower tier counts as
        // held too.
        click(vip, R.id.tv_buyvip_simpleopen);
        assertEquals("您已是普通会员~", toast());
        click(vip, R.id.tv_buyvip_hardcoreopen);
        assertEquals("您已是铁杆会员~", toast());
        // The top tier costs 398 and 302 is left: the pay screen warns, the server refuses.
        click(vip, R.id.tv_buyvip_Vipopen);
        pay = go(vip);
        // 500.00 − 198.00 = 302.00, under the 398 price.
        waitText(pay, "(剩余¥302.00)");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.li_zldyzf_yebuzu).getVisibility());
        click(pay, R.id.bt_zldyzf_zf);
        assertTrue(go(pay) instanceof ZhiFuWrongActivity);
        waitText(screen(BuyVipActivity.class), "铁杆会员");
        // The refused payment left the balance at 302.00.
        waitText(screen(MyWalletActivity.class), "¥ 302.00");
    }

    @Test
    public void j28SubscribeColumnAlipayUnpaidThenBalance() {
        login("13800000000", "123456");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ZhuanLanDYXQActivity.class);
        in.putExtra("courseId", "101");
        ActivityController<ZhuanLanDYXQActivity> c = Robolectric.buildActivity(ZhuanLanDYXQActivity.class, in).setup();
        screens.add(c);
        final Activity col = c.get();
        // The bottom order bar appears once the column has loaded unsubscribed.
        waitFor("column", new Callable<Boolean>() {
            public Boolean call() {
                return col.findViewById(R.id.li_zlxq_bottom).getVisibility() == View.VISIBLE;
            }
        });
        click(col, R.id.tv_zlxq_order);
        Activity pay = go(col);
        waitText(pay, "(剩余¥500.00)");
        assertTrue(has(pay, "¥ 99.00"));
        // Pays with view_zldyzf_zfb, which comes back unpaid here and leads to the failure screen
        // while the server keeps isPay 0.
        click(pay, R.id.view_zldyzf_zfb);
        click(pay, R.id.bt_zldyzf_zf);
        assertTrue(go(pay) instanceof ZhiFuWrongActivity);
        assertTrue(api("expert_intro", "courseId", "101").contains("\"isPay\":0"));

        // Only a test can make the billing stand-in answer paid.
        PaidOnce.next();
        // The same pay screen and method, this time answered paid.
        click(pay, R.id.bt_zldyzf_zf);
        Activity ok = go(pay);
        assertEquals("开始学习", text(ok, R.id.tv_seedd));
        click(ok, R.id.tv_seedd);
        // Its start-learning button closes both the success screen and the pay screen.
        assertTrue(ok.isFinishing() && pay.isFinishing());

        click(col, R.id.tv_zlxq_order);
        pay = go(col);
        // A second order paid from the balance (ye): 500.00 − 99.00 = 401.00, as the earlier
        // Alipay payment took nothing from the wallet.
        click(pay, R.id.view_zldyzf_ye);
        click(pay, R.id.bt_zldyzf_zf);
        assertEquals("支付金额¥ 99.00", text(go(pay), R.id.tv_sucess_price));
        c.pause().resume();
        // The order bar is hidden once the column is subscribed.
        waitGone(col, R.id.li_zlxq_bottom);
        waitText(screen(MyWalletActivity.class), "¥ 401.00");
    }

    @Test
    public void j28UnpaidLessonOrderPaidAgainFromMyOrders() {
        login("13800000000", "123456");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BuyClassActivity.class);
        in.putExtra("lessonId", "4101");
        in.putExtra("courseid", "401");
        Activity buy = start(BuyClassActivity.class, in);
        waitText(buy, "¥ 9.90");
        click(buy, R.id.tv_buy_now);
        Activity pay = go(buy);
        waitText(pay, "(剩余¥500.00)");
        click(pay, R.id.view_zldyzf_zfb);
        click(pay, R.id.bt_zldyzf_zf);
        assertTrue(go(pay) instanceof ZhiFuWrongActivity);
        // The unpaid order left behind by the Alipay attempt.
        String id = orderId(api("order_list"));
        assertTrue(api("public_lesson_detail", "lessonId", "4101").contains("\"isPay\":0"));

        // My orders' pay button on a public lesson order.
        in = new Intent(RuntimeEnvironment.getApplication(), ZhuanJiaDYZhiFuActivity.class);
        // The extras the my-orders pay button puts, with the values as they stand.
        in.putExtra("myorder", "1");
        in.putExtra("orderId", id);
        in.putExtra("price", "9.90");
        in.putExtra("IsAll", "0");
        in.putExtra("Buypc", "1");
        in.putExtra("lessonId", "4101");
        pay = start(ZhuanJiaDYZhiFuActivity.class, in);
        waitText(pay, "(剩余¥500.00)");
        click(pay, R.id.view_zldyzf_gf);  // work points: the server here refuses them, and no balance is spent
        click(pay, R.id.bt_zldyzf_zf);
        assertTrue(go(pay) instanceof ZhiFuWrongActivity);
        click(pay, R.id.view_zldyzf_ye);
        click(pay, R.id.bt_zldyzf_zf);
        assertEquals("支付金额¥ 9.90", text(go(pay), R.id.tv_sucess_price));
        // Paying the old order finishes it and marks the lesson paid.
        assertTrue(api("order_detail", "orderId", id).contains("\"status\":\"FINISHED\""));
        assertTrue(api("public_lesson_detail", "lessonId", "4101").contains("\"isPay\":1"));
    }

    @Test
    public void j29PaperBookOrder() {
        login("13800000000", "123456");
        // With no chosen address, the order screen loads the user's default address from the
        // server.
        Params.address_id = null;
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PCCanKaozlActivity.class);
        in.putExtra("id", "3102");
        Activity books = start(PCCanKaozlActivity.class, in);
        waitText(books, "小麦栽培技术手册");
        ((AdapterView<?>) books.findViewById(R.id.rv_pcckzl)).performItemClick(null, 1, 1);
        // The second item is a paper book at 45.00.
        assertEquals("购买纸质书/¥45.00", text(books, R.id.tv_zl_buy));
        click(books, R.id.tv_zl_buy);
        Activity sure = go(books);
        waitText(sure, "张三");
        assertTrue(allText(sure), has(sure, "果树病虫害图谱") && has(sure, "¥ 8.00") && has(sure, "(剩余¥500.00)"));
        click(sure, R.id.iv_self_jia);
        click(sure, R.id.iv_self_jia);
        // Starting from one copy, two taps make three: 3 × 45.00 + 8.00 = 143.00, where 8.00 is a
        // fixed amount added to every total.
        assertEquals("143.00", text(sure, R.id.tv_ocsure_allprice));
        click(sure, R.id.iv_self_jian);
        // Back to two copies: 2 × 45.00 + 8.00 = 98.00.
        assertEquals("2", text(sure, R.id.tv_num));
        ((EditText) sure.findViewById(R.id.ed_pcsure_beizhu)).setText("周末送货");
        // The default method pays from the balance: 500.00 − 98.00 = 402.00.
        click(sure, R.id.tv_pcsure_sure);
        assertEquals("支付金额¥ 98.00", text(go(sure), R.id.tv_sucess_price));
        String orders = api("order_list");
        assertTrue(orders, orders.contains("\"count\":2") && orders.contains("\"status\":\"ONSEND\"")
                && orders.contains("\"totalAmount\":\"98.00\""));
        // The delivery note is stored on the order.
        assertTrue(api("order_detail", "orderId", orderId(orders)).contains("周末送货"));
        waitText(screen(MyWalletActivity.class), "¥ 402.00");
    }

    @Test
    public void j29UnpaidBookOrderPaidLaterAndBalanceTooLow() {
        login("13800000000", "123456");
        Params.address_id = null;
        Activity sure = sure("601");
        // One copy of book 601: 38.00 + 8.00 = 46.00.
        assertEquals("46.00", text(sure, R.id.tv_ocsure_allprice));
        // view_sure_zfb comes back unpaid, and the order is left ONPAY.
        click(sure, R.id.view_sure_zfb);
        click(sure, R.id.tv_pcsure_sure);
        assertTrue(go(sure) instanceof ZhiFuWrongActivity);
        String id = orderId(api("order_list"));
        assertTrue(api("order_detail", "orderId", id).contains("\"status\":\"ONPAY\""));

        // The order detail's pay button: book id, price and order id.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FromOrderBookZhiFuActivity.class);
        // The extras the order detail's pay button puts.
        in.putExtra("id", "601");
        in.putExtra("price", "46.00");
        in.putExtra("orderId", id);
        Activity pay = start(FromOrderBookZhiFuActivity.class, in);
        waitText(pay, "(剩余¥500.00)");
        click(pay, R.id.view_zldyzf_zfb);
        PaidOnce.next();
        click(pay, R.id.bt_zldyzf_zf);
        assertEquals("查看订单", text(go(pay), R.id.tv_seedd));
        // The same intent again, this time paid from the balance by default: 500.00 − 46.00 =
        // 454.00.
        pay = start(FromOrderBookZhiFuActivity.class, in);
        waitText(pay, "(剩余¥500.00)");
        click(pay, R.id.bt_zldyzf_zf);
        assertEquals("支付金额¥ 46.00", text(go(pay), R.id.tv_sucess_price));
        assertTrue(api("order_detail", "orderId", id).contains("\"status\":\"ONSEND\""));

        // 12 copies cost 464.00 and 454.00 is left; a tap on + before the book's reply counts none.
        in = new Intent(RuntimeEnvironment.getApplication(), PCSureDDActivity.class);
        in.putExtra("id", "601");
        ActivityController<PCSureDDActivity> c = created(PCSureDDActivity.class, in);
        // Counts nothing because the book has not loaded yet, so the count stays 1.
        click(c.get(), R.id.iv_self_jia);
        sure = shown(c);
        waitText(sure, "(剩余¥");
        // Eleven more taps make twelve: 12 × 38.00 + 8.00 = 464.00, over the 454.00 left.
        for (int i = 0; i < 11; i++) click(sure, R.id.iv_self_jia);
        assertEquals("464.00", text(sure, R.id.tv_ocsure_allprice));
        assertEquals(View.VISIBLE, sure.findViewById(R.id.li_pcsure_yebuzu).getVisibility());
        click(sure, R.id.tv_pcsure_sure);
        // The order is still submitted, and the server's refusal comes back as the toast.
        assertTrue(go(sure) instanceof ZhiFuWrongActivity);
        assertEquals("余额不足，请先充值或选择其他支付方式", toast());
        // WeChat: the order is made and the server's refusal is shown.
        sure = sure("601");
        click(sure, R.id.view_sure_wx);
        click(sure, R.id.tv_pcsure_sure);
        assertTrue(go(sure) instanceof ZhiFuWrongActivity);
        assertEquals("暂不支持微信支付，请选择其他支付方式", toast());
        // Neither refusal took anything from the wallet.
        waitText(screen(MyWalletActivity.class), "¥ 454.00");
    }

    @Test
    public void j29NoAddressMakesNoOrder() {
        // A second account that has no address.
        login("13900000000", "654321");
        Params.address_id = null;
        final Activity sure = sure("601");
        assertEquals(View.VISIBLE, sure.findViewById(R.id.li_pcsure_nulladdress).getVisibility());
        // Minus at one copy leaves the count at 1.
        click(sure, R.id.iv_self_jian);
        assertEquals("1", text(sure, R.id.tv_num));
        click(sure, R.id.tv_pcsure_sure);
        // Nothing visible changes, so the test waits 1.5 s of wall-clock time for the order reply
        // to have come and gone.
        final long until = System.currentTimeMillis() + 1500;
        waitFor("the order reply", new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
        // No order was made, no screen opened and the order screen stays open.
        assertFalse(api("order_list").contains("orderId"));
        assertNull(Shadows.shadowOf(sure).getNextStartedActivity());
        assertFalse(sure.isFinishing());
    }

    @Test
    public void j30TopUpThroughBillingStandIn() {
        login("13800000000", "123456");
        Activity wallet = screen(MyWalletActivity.class);
        waitText(wallet, "¥ 500.00");
        click(wallet, R.id.tv_chongzhi);
        Activity re = go(wallet);
        // With no amount typed, only a toast appears.
        click(re, R.id.btn_pay);
        assertEquals("请输入充值金额！", toast());
        ((EditText) re.findViewById(R.id.et_pay_jine)).setText("100");
        click(re, R.id.ll_zfb_pay);
        click(re, R.id.btn_pay);
        // An unpaid top-up opens the failure screen, closes the top-up screen and leaves
        // Params.ChongZhi at 0.
        assertTrue(go(re) instanceof ZhiFuWrongActivity);
        assertTrue(re.isFinishing());
        assertEquals(0, Params.ChongZhi);

        re = screen(ReChargeActivity.class);
        ((EditText) re.findViewById(R.id.et_pay_jine)).setText("50");
        click(re, R.id.ll_zfb_pay);
        PaidOnce.next();
        click(re, R.id.btn_pay);
        // A paid top-up sets Params.ChongZhi to 1 and closes the screen.
        waitToast("支付成功！");
        assertTrue(re.isFinishing());
        assertEquals(1, Params.ChongZhi);
        // Params is static, so the flag is cleared to keep it from reaching later tests.
        Params.ChongZhi = 0;
    }

    // ---- helpers ----

    /** The topic lesson screen as the lesson list opens it. */
    static ActivityController<ZhuanTiDYXQActivity> lesson(String lessonId, String courseId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiDYXQActivity.class);
        in.putExtra("lessonId", lessonId);
        in.putExtra("courseId", courseId);
        // setup() runs create, start, resume and visible; the controller joins screens like those
        // the base class starts.
        ActivityController<ZhuanTiDYXQActivity> c = Robolectric.buildActivity(ZhuanTiDYXQActivity.class, in).setup();
        screens.add(c);
        // "¥" appears once the lesson's price reply has arrived.
        waitText(c.get(), "¥");
        return c;
    }

    /** Starts the lesson video and lets it run for 61 seconds. */
    static void play(View player) {
        player.performClick();
        // Runs the tasks the click posted before the clock moves.
        ShadowLooper.idleMainLooper();
        // Sixty-one seconds of looper time is one second past the trial limit.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** The order screen as a reference book's buy button opens it. */
    static Activity sure(String bookId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PCSureDDActivity.class);
        in.putExtra("id", bookId);
        Activity a = start(PCSureDDActivity.class, in);
        // The balance text appears only after the book and wallet replies, so callers get a
        // filled-in screen.
        waitText(a, "(剩余¥");
        return a;
    }

    static <T extends Activity> T screen(Class<T> cls) {
        // Opens a screen with just its explicit component and no extras.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted, so toasts and screen starts can be checked right after.
        ShadowLooper.idleMainLooper();
    }

    static boolean has(Activity a, String s) {
        return allText(a).contains(s);
    }

    static void waitGone(final Activity a, final int id) {
        waitFor("view hidden", new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.GONE;
            }
        });
    }

    /** Waits until a screen asks for another (permission requests aside) and starts that one. */
    @SuppressWarnings("unchecked")
    static Activity go(final Activity from) {
        final Intent[] in = new Intent[1];
        // The Callable cannot assign a local, so the intent is kept in a one-element array.
        waitFor("next screen from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                Intent i = Shadows.shadowOf(from).getNextStartedActivity();
                // Getting the next started intent removes it from the shadow's queue. Intents with
                // no component, such as permission requests, are passed over, and polling moves on
                // to later ones.
                if (i != null && i.getComponent() != null) in[0] = i;
                return in[0] != null;
            }
        });
        try {
            // The activity class is taken from the intent's component name and started with the
            // intent itself, extras included.
            return start((Class<? extends Activity>) Class.forName(in[0].getComponent().getClassName()), in[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server now holds, asked with the logged-in user's token. */
    static String api(String endpoint, String... kv) {
        try {
            // A POST, since setDoOutput(true), to base + "api/" + endpoint + ".rm".
            HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/" + endpoint + ".rm").openConnection();
            c.setDoOutput(true);
            // The token the app saved under "uid" at login.
            c.setRequestProperty("token", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "uid"));
            StringBuilder body = new StringBuilder();
            // kv holds key and value pairs: ("orderId", "A1") gives "orderId=A1&". With no pairs
            // the body is empty, and an odd count throws, which ends up as an AssertionError.
            for (int i = 0; i < kv.length; i += 2) body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            OutputStream os = c.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            InputStream is = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = is.read()) >= 0; ) out.write(b);
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any network or read failure fails the test.
            throw new AssertionError(e);
        }
    }

    /** The newest order's id in an order_list reply. */
    static String orderId(String orders) {
        // The key with its quotes and colon, "orderId":", is 11 characters long, so i points at
        // the id's first character. The first order in the reply is the one taken.
        int i = orders.indexOf("\"orderId\":\"") + 11;
        return orders.substring(i, orders.indexOf('"', i));
    }
}
