/*
 * Checks the wallet, work points, Purchased tab, my orders and favourites screens end to end
 * against the test server. Each test logs in, seeds state by paying on the pay screen or by
 * posting straight to the server, opens a screen from the Mine tab and reads the rows its
 * RecyclerView shows. Every list check waits through `count` until the adapter holds exactly the
 * expected number of rows, so assertions run only after the server's reply has been applied. Rows
 * are read by laying the list out at a position and collecting that row's texts; popups are
 * answered through the latest popup window; pull-to-refresh is fired by calling the layout's
 * listener directly.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.fragment.OrderedFragment;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J31-J35 from MainActivity on the stand-in server: the wallet and its transactions, work points,
 * the Purchased tab, my orders (cancel, delete, pay again, confirm receipt, detail, logistics) and
 * favourites. Orders are placed and paid through the pay screen with the extras its callers put.
 */
public class OrderJobsTest extends AppTestBase {

    /**
     * Logins for two accounts: the first already holds one shipped paper-book order and a 500.00
     * recharge, and the second starts with no orders and a 10.00 balance.
     */
    static final String ME = "13800000000", MY_PW = "123456", OTHER = "13900000000", OTHER_PW = "654321";
    /**
     * Titles the rows are expected to show; COURSE and COURSE2 belong to public courses 401 and
     * 402, and TOPIC to topic course 301.
     */
    static final String BOOK = "小麦栽培技术手册", COURSE = "小麦高产栽培", COURSE2 = "病虫害绿色防控", TOPIC = "大棚蔬菜栽培";

    // ---- J31 wallet and transaction details ----

    @Test
    public void walletShowsTheBalanceAndItsChanges() {
        MainActivity main = main(ME, MY_PW);
        assertEquals("ZhiFuSuccessActivity", buy("401", "29.9", false, true));
        Activity wallet = mine(main, R.id.ll_my_wallet);
        // The log below shows a +500.00 recharge, so paying 29.90 by balance leaves 500.00 − 29.90
        // = 470.10.
        waitText(wallet, "¥ 470.10");
        wallet.findViewById(R.id.tv_jiaoyi_mingxi).performClick();
        // Newest first: the purchase is at position 0 and the recharge below it, so the log holds
        // exactly two rows.
        RecyclerView deals = list(next(wallet), 2);
        assertTrue(row(deals, 0).containsAll(Arrays.asList("购买《" + COURSE + "》", "-29.90")));
        assertTrue(row(deals, 1).containsAll(Arrays.asList("账户充值", "+500.00")));
    }

    // ---- J32 work points ----

    @Test
    public void workPointsShowTheTotalAndTheLog() throws Exception {
        MainActivity main = main(ME, MY_PW);
        // Finishing lesson 4101 earns the +2 entry, and with the +20 registration reward the total
        // is 20 + 2 = 22.
        post("on_end.rm", "lessonId=4101");
        Activity points = mine(main, R.id.ll_my_gongfen);
        // Three items for two log entries: position 0 is not a log row, so the checks start at 1.
        RecyclerView rv = list(points, 3);
        assertEquals("22", ((TextView) points.findViewById(R.id.tv_my_gongfen_total)).getText().toString());
        assertTrue(row(rv, 1).containsAll(Arrays.asList("完成《播种前的准备》学习", "+2")));
        assertTrue(row(rv, 2).containsAll(Arrays.asList("注册奖励", "+20")));
    }

    @Test
    public void workPointsSecondPageAddsNoBlankRow() throws Exception {
        MainActivity main = main(ME, MY_PW);
        // Eleven finished lessons plus the registration reward make 12 log entries.
        for (String id : "4101 4102 4201 4301 3101 3102 3103 3201 3301 3302 1101".split(" ")) {
            post("on_end.rm", "lessonId=" + id);
        }
        Activity points = mine(main, R.id.ll_my_gongfen);
        // Eleven items before scrolling means 10 entries after the leading item; scrolling to the
        // end loads the last 2, giving 13.
        RecyclerView rv = list(points, 11);
        scrollToEnd(rv);
        list(points, 13);
        // Each of rows 1 to 12 must carry at least a title and points, so the appended page brings
        // no row without text.
        for (int i = 1; i < 13; i++) {
            assertTrue("row " + i, row(rv, i).size() >= 2);
        }
        // The oldest entry, the registration reward, ends the list.
        assertTrue(row(rv, 12).contains("注册奖励"));
    }

    // ---- J33 the Purchased tab ----

    @Test
    public void purchasedTabListsPaidOrdersAndDeletesFinishedOnes() {
        MainActivity main = main(ME, MY_PW);
        assertEquals("ZhiFuSuccessActivity", buy("401", "29.9", false, true));
        assertEquals("ZhiFuWrongActivity", buy("402", "19.9", false, false));
        // Only the paid course and the existing paper book are listed; the 402 order left unpaid
        // is not.
        RecyclerView rv = bought(main, 2);
        assertTrue(row(rv, 0).containsAll(Arrays.asList(COURSE, "公共课程", "¥ 29.90")));
        assertTrue(row(rv, 1).containsAll(Arrays.asList(BOOK, "纸质书", "系统介绍小麦从播种到收获的栽培技术。")));
        // the shipped book is not finished: the server refuses and the row stays
        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) ((View) rv.getParent()).findViewById(R.id.rl_news_refresh);
        // The spinner is switched on before the tap, so the wait below ends once handling the
        // refusal turns it off.
        spinner.setRefreshing(true);
        rowView(rv, 1).findViewById(R.id.tv_delete_order).performClick();
        confirm();
        waitFor("the refused delete", new Callable<Boolean>() {
            public Boolean call() {
                return !spinner.isRefreshing();
            }
        });
        // The finished course's delete succeeds, leaving one row.
        rowView(rv, 0).findViewById(R.id.tv_delete_order).performClick();
        confirm();
        count(rv, 1);
        // Reopening the tab reloads from the server and still shows only the book.
        assertTrue(row(bought(main, 1), 0).contains(BOOK));
        // each visit replaces the tab's list, so one list stays
        int lists = 0;
        // `bought` reopens the tab on each of its three calls here, yet exactly one
        // OrderedFragment may remain.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            lists += f instanceof OrderedFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void purchasedTabTwoDeletesBeforeTheirRepliesRemoveTheirOwnRows() {
        MainActivity main = main(ME, MY_PW);
        assertEquals("ZhiFuSuccessActivity", buy("401", "29.9", false, true));
        // An e-book order is made and paid by balance through BuyJobsTest's API helpers, so three
        // rows show with the e-book newest.
        String ebook = BuyJobsTest.orderId(BuyJobsTest.api("order_sub", "orderType", "EBOOK", "targetId", "601"));
        BuyJobsTest.api("pay_sub", "orderId", ebook, "payType", "Balance");
        RecyclerView rv = bought(main, 3);
        assertTrue(row(rv, 0).contains("电子书"));
        // the e-book and the course are deleted, the second before the first's reply
        click(rv, 0, R.id.tv_delete_order);
        confirm();
        click(rv, 1, R.id.tv_delete_order);
        confirm();
        count(rv, 1);
        assertTrue(row(rv, 0).contains(BOOK));
        // the e-book's row view, reused for the paper book, shows its cover again
        assertEquals(View.VISIBLE, rowView(rv, 0).findViewById(R.id.iv_icon).getVisibility());
    }

    // ---- J34 my orders ----

    @Test
    public void myOrdersCancelDeleteAndConfirmByStatus() {
        MainActivity main = main(ME, MY_PW);
        assertEquals("ZhiFuSuccessActivity", buy("401", "29.9", false, true));
        assertEquals("ZhiFuWrongActivity", buy("402", "19.9", false, false));
        // Newest first: the unpaid 402 order (cancel and pay), the paid 401 order (delete), then
        // the existing shipped book (logistics, confirm receipt).
        RecyclerView rv = list(mine(main, R.id.ll_my_order), 3);
        assertTrue(row(rv, 0).containsAll(Arrays.asList(COURSE2, "取消订单", "付款")));
        assertTrue(row(rv, 1).containsAll(Arrays.asList(COURSE, "删除订单")));
        assertTrue(row(rv, 2).containsAll(Arrays.asList(BOOK, "x 1", "查看物流", "确认收货")));
        // The left button of an unpaid row cancels it; once the reply is in, the row offers only
        // delete.
        click(rv, 0, R.id.tv_btn_left);
        confirm();
        waitRow(rv, 0, "删除订单");
        assertFalse(row(rv, 0).contains("付款"));
        // The same left button now deletes the cancelled order, dropping the list to 2.
        click(rv, 0, R.id.tv_btn_left);
        confirm();
        count(rv, 2);
        assertTrue(row(rv, 1).containsAll(Arrays.asList(BOOK, "确认收货")));
        // The right button of the shipped book confirms receipt with no popup, and the row then
        // offers delete.
        click(rv, 1, R.id.tv_btn_right);
        waitRow(rv, 1, "删除订单");
        assertFalse(row(rv, 1).contains("确认收货"));
        // what the server now holds
        rv = list(mine(main, R.id.ll_my_order), 2);
        assertTrue(row(rv, 0).containsAll(Arrays.asList(COURSE, "删除订单")));
        assertTrue(row(rv, 1).containsAll(Arrays.asList(BOOK, "删除订单")));
    }

    @Test
    public void orderDetailShowsLogisticsAndConfirmsReceiptOnce() {
        MainActivity main = main(ME, MY_PW);
        Activity orders = mine(main, R.id.ll_my_order);
        RecyclerView rv = list(orders, 1);
        // On a shipped row the left button opens the logistics screen.
        click(rv, 0, R.id.tv_btn_left);
        Activity logistics = next(orders);
        waitText(logistics, "快件已从郑州转运中心发出");
        assertTrue(allText(logistics).contains("商家已发货"));
        // Tapping the row itself opens the detail, which shows the recipient and logistics, offers
        // confirm receipt and hides cancel and pay.
        rowView(rv, 0).performClick();
        Activity detail = next(orders);
        waitText(detail, "张三");
        assertTrue(allText(detail).contains("快件已从郑州转运中心发出"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_queren_shouhuo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_quxiao_fukuan).getVisibility());
        detail.findViewById(R.id.ll_head_layout).performClick();
        waitText(next(detail), "商家已发货");
        // The first confirm succeeds. The second is refused because the order is no longer
        // shipped, and the list then offers delete.
        detail.findViewById(R.id.btn_queren_shouhuo).performClick();
        waitToast("确认收货成功");
        detail.findViewById(R.id.btn_queren_shouhuo).performClick();
        waitToast("订单尚未发货，不能确认收货");
        assertTrue(row(list(mine(main, R.id.ll_my_order), 1), 0).contains("删除订单"));
    }

    @Test
    public void payAgainFromMyOrdersByBalance() throws Exception {
        MainActivity main = main(ME, MY_PW);
        // Both the public and the topic course stay unpaid; with the existing book that makes
        // three orders.
        assertEquals("ZhiFuWrongActivity", buy("401", "29.9", false, false));
        assertEquals("ZhiFuWrongActivity", buy("301", "19.9", true, false));
        Activity orders = mine(main, R.id.ll_my_order);
        RecyclerView rv = list(orders, 3);
        // Rows 0 and 1 (topic, then public course) are paid by balance: 500.00 − 19.90 − 29.90 =
        // 450.20 left.
        for (int i = 0; i < 2; i++) {
            click(rv, i, R.id.tv_btn_right);
            Activity pay = next(orders);
            pay.findViewById(R.id.bt_zldyzf_zf).performClick();
            assertEquals("ZhiFuSuccessActivity", result(pay));
        }
        // a paper book: the row opens the detail, which pays through the book pay screen
        post("order_sub.rm", "orderType=BOOK&targetId=602&count=2&addressId=1&remark=");
        post("address_default_delete.rm", "addressId=1&type=-1");  // then the only address is dropped
        rv = list(orders = mine(main, R.id.ll_my_order), 4);
        assertTrue(row(rv, 1).containsAll(Arrays.asList(TOPIC, "删除订单")));
        assertTrue(row(rv, 2).containsAll(Arrays.asList(COURSE, "删除订单")));
        rowView(rv, 0).performClick();
        // The detail is only created, not yet shown, so the pay tap below can land before its
        // detail reply.
        ActivityController<OrderedDetailActivity> d = created(OrderedDetailActivity.class,
                Shadows.shadowOf(orders).getNextStartedActivity());
        d.get().findViewById(R.id.tv_pay_order).performClick();  // before the detail reply: nothing opens
        assertNull(Shadows.shadowOf(d.get()).getNextStartedActivity());
        Activity detail = shown(d);
        waitText(detail, "¥ 98.00");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_quxiao_fukuan).getVisibility());
        detail.findViewById(R.id.tv_pay_order).performClick();
        Activity pay = next(detail);
        // The balance left after the two payments above.
        waitText(pay, "(剩余¥450.20)");
        assertTrue(allText(pay).contains("¥ 98.00"));
        ShadowToast.reset();
        pay.findViewById(R.id.bt_zldyzf_zf).performClick();
        waitToast("支付成功！");
        assertTrue(allText(next(pay)).contains("支付金额¥ 98.00"));
        // The paid book now waits for shipping.
        assertTrue(row(list(mine(main, R.id.ll_my_order), 4), 0).containsAll(Arrays.asList("果树病虫害图谱", "待发货")));
        Activity wallet = mine(main, R.id.ll_my_wallet);
        // 450.20 − 98.00 = 352.20.
        waitText(wallet, "¥ 352.20");
    }

    @Test
    public void myOrdersLoadTheNextPageOnScroll() throws Exception {
        MainActivity main = main(ME, MY_PW);
        // Eleven new orders plus the existing shipped book make 12.
        for (int i = 0; i < 11; i++) {
            post("order_sub.rm", "orderType=BOOK&targetId=602&count=1&addressId=1");
        }
        Activity orders = mine(main, R.id.ll_my_order);
        // The first page holds 10; scrolling loads the other 2, and row 11 is the oldest order,
        // the pre-existing shipped book.
        RecyclerView rv = list(orders, 10);
        scrollToEnd(rv);
        list(orders, 12);
        assertTrue(row(rv, 11).containsAll(Arrays.asList(BOOK, "查看物流")));
    }

    // ---- J35 favourites ----

    @Test
    public void favouritesListOpenAndCancel() throws Exception {
        MainActivity main = main(ME, MY_PW);
        // Each lesson is collected from its detail screen; lessons whose id starts with "31"
        // belong to course 301, the rest to 302.
        for (String id : new String[]{"3102", "3201"}) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiDYXQActivity.class);
            in.putExtra("lessonId", id);
            in.putExtra("courseId", id.startsWith("31") ? "301" : "302");
            start(ZhuanTiDYXQActivity.class, in).findViewById(R.id.li_ztxq_collect).performClick();
            waitToast("收藏成功");
        }
        Activity collect = mine(main, R.id.ll_my_collect);
        // Newest first: 3201's lesson is row 0, and 3102's lesson is row 1 with its price.
        RecyclerView rv = list(collect, 2);
        assertTrue(row(rv, 0).contains("滴灌系统安装"));
        assertTrue(row(rv, 1).containsAll(Arrays.asList("大棚黄瓜嫁接", "9.90")));
        // Tapping a row opens that lesson's screen.
        rowView(rv, 1).performClick();
        waitText(next(collect), "大棚黄瓜嫁接");
        // Cancelling row 0 leaves one favourite, which moves up to row 0.
        click(rv, 0, R.id.tv_cancel_collect);
        waitToast("已取消收藏");
        list(collect, 1);
        assertTrue(row(rv, 0).contains("大棚黄瓜嫁接"));
        click(rv, 0, R.id.tv_cancel_collect);
        waitText(collect, "您当前暂无收藏");
        // collected again, the rows show on a pull; two rows cancelled at once both go
        post("collect_sub.rm", "lessonId=3102");
        post("collect_sub.rm", "lessonId=3201");
        pull(collect);
        list(collect, 2);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Two cancels sent without waiting must both apply, and a fresh screen confirms the server
        // holds none.
        click(rv, 0, R.id.tv_cancel_collect);
        click(rv, 1, R.id.tv_cancel_collect);
        list(collect, 0);
        waitText(mine(main, R.id.ll_my_collect), "您当前暂无收藏");
    }

    @Test
    public void favouritesOnThePageLoadedLastOpenTheirOwnLesson() throws Exception {
        MainActivity main = main(ME, MY_PW);
        // Eleven favourites: the first page shows 10, and 1101, collected first, lands on row 10
        // only after the second page loads.
        for (String id : "1101 3101 3102 3103 3201 3301 3302 4101 4102 4201 4301".split(" ")) {
            post("collect_sub.rm", "lessonId=" + id);
        }
        Activity collect = mine(main, R.id.ll_my_collect);
        RecyclerView rv = list(collect, 10);
        scrollToEnd(rv);
        list(collect, 11);
        rowView(rv, 10).performClick();
        // The last-loaded row must open lesson 1101, not a lesson from the first page.
        assertEquals("1101", Shadows.shadowOf(collect).getNextStartedActivity().getStringExtra("lessonId"));
    }

    // ---- every list empty, and a balance too small ----

    @Test
    public void emptyListsForANewUserThenABalanceTooShort() throws Exception {
        MainActivity main = main(OTHER, OTHER_PW);
        Activity orders = mine(main, R.id.ll_my_order);
        // Each list of the new account shows its empty message.
        waitText(orders, "您还没有订单哦~");
        Activity points = mine(main, R.id.ll_my_gongfen);
        waitText(points, "您当前暂无工分记录~");
        assertEquals("0", ((TextView) points.findViewById(R.id.tv_my_gongfen_total)).getText().toString());
        waitText(mine(main, R.id.ll_my_collect), "您当前暂无收藏");
        bought(main, 0);
        waitText(main, "暂无已购内容");
        // 29.90 exceeds the 10.00 balance, so the payment fails but leaves an unpaid order.
        assertEquals("ZhiFuWrongActivity", buy("401", "29.9", false, true));
        Activity wallet = mine(main, R.id.ll_my_wallet);
        waitText(wallet, "¥ 10.00");
        wallet.findViewById(R.id.tv_jiaoyi_mingxi).performClick();
        waitText(next(wallet), "您当前暂无交易记录");
        // The orders screen, opened before that order existed, shows it after a pull.
        pull(orders);
        assertEquals(View.VISIBLE, list(orders, 1).getVisibility());
        RecyclerView rv = list(mine(main, R.id.ll_my_order), 1);
        assertTrue(row(rv, 0).containsAll(Arrays.asList(COURSE, "取消订单", "付款")));
    }

    // ---- helpers ----

    /** MainActivity after logging in through the login screen. */
    private static MainActivity main(String phone, String password) {
        // Logs in first, so the started MainActivity already holds the token.
        login(phone, password);
        return start(MainActivity.class, new Intent());
    }

    /** Taps a row of the Mine tab and starts the screen it opens. */
    private static Activity mine(MainActivity main, int row) {
        // Switches to the Mine tab; idling the main looper runs pending work so the row exists
        // before it is tapped.
        main.findViewById(R.id.rb_wode).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(row).performClick();
        return next(main);
    }

    /** The screen's list once it holds n rows. */
    private static RecyclerView list(Activity a, int n) {
        // Every screen here keeps its list under the same view id, rv_pcxq.
        return count((RecyclerView) a.findViewById(R.id.rv_pcxq), n);
    }

    /**
     * Polls until the adapter count equals n exactly, so a list holding more rows fails just as
     * one holding fewer. It returns the same list for chaining.
     */
    private static RecyclerView count(final RecyclerView rv, final int n) {
        waitFor(n + " rows", new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == n;
            }
        });
        return rv;
    }

    /** The Purchased tab, opened anew, once its list holds n rows. */
    private static RecyclerView bought(MainActivity main, int n) {
        // Tapping rb_sy before rb_buyed makes each call a fresh visit to the Purchased tab.
        main.findViewById(R.id.rb_sy).performClick();
        main.findViewById(R.id.rb_buyed).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // The newest fragment, the last in the manager's list, is taken as the tab just shown.
        return count((RecyclerView) all.get(all.size() - 1).getView().findViewById(R.id.rv_pcxq), n);
    }

    /**
     * Waits until row i holds text, re-reading the row on each poll because its view may be
     * rebound.
     */
    private static void waitRow(final RecyclerView rv, final int i, final String text) {
        waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return row(rv, i).contains(text);
            }
        });
    }

    /**
     * Buys a public or topic course on the pay screen, started with the extras BuyClassActivity
     * puts, by balance or else through the billing stand-in (unpaid); the page it ends on.
     */
    private static String buy(String courseId, String price, boolean topic, boolean balance) {
        // Uses the extras BuyClassActivity puts: a topic course sets BuyZt and orderType TCOURSE,
        // while a public course sets Buypc and a null orderType.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ZhuanJiaDYZhiFuActivity.class);
        in.putExtra("price", price);
        in.putExtra(topic ? "BuyZt" : "Buypc", "1");
        in.putExtra("orderType", topic ? "TCOURSE" : null);
        in.putExtra("courseId", courseId);
        in.putExtra("IsAll", "1");
        Activity pay = start(ZhuanJiaDYZhiFuActivity.class, in);
        // Tapping this view switches payment away from balance.
        if (!balance) {
            pay.findViewById(R.id.view_zldyzf_zfb).performClick();
        }
        pay.findViewById(R.id.bt_zldyzf_zf).performClick();
        return result(pay);
    }

    /** The short name of the page that the pay screen opens. */
    private static String result(final Activity pay) {
        // Peeking leaves the started intent queued, so the read below still finds it; the
        // component check skips intents that name no class.
        waitFor("the pay result", new Callable<Boolean>() {
            public Boolean call() {
                Intent in = Shadows.shadowOf(pay).peekNextStartedActivity();
                return in != null && in.getComponent() != null;
            }
        });
        // For an app activity the short class name starts with a dot, e.g.
        // ".ZhiFuSuccessActivity", so substring(1) gives "ZhiFuSuccessActivity".
        return Shadows.shadowOf(pay).getNextStartedActivity().getComponent().getShortClassName().substring(1);
    }

    /**
     * Lays row i out, then taps its child with the given id.
     */
    private static void click(RecyclerView rv, int i, int id) {
        rowView(rv, i).findViewById(id).performClick();
    }

    /** Scrolls the list down to its end, which asks for the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // Lays the list out first so it holds rows and a size to scroll.
        rowView(rv, 0);
        // 100000 pixels is more than any loaded page here, so the list reaches its end.
        rv.scrollBy(0, 100000);
    }

    /** Row i of the list, scrolled into view. */
    private static View rowView(RecyclerView rv, int i) {
        // scrollToPosition only records the target; the explicit measure and layout at the current
        // size bind the row, without which the holder lookup finds nothing.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The texts shown in row i, read after laying it out.
     */
    private static List<String> row(RecyclerView rv, int i) {
        return texts(rowView(rv, i));
    }

    /** Pulls the screen's list down, which refreshes it. */
    private static void pull(Activity a) throws Exception {
        SwipeRefreshLayout s = (SwipeRefreshLayout) a.findViewById(R.id.rl_news_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
        // reflection.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The spinner is turned on first, as a real pull does, before the listener runs.
        s.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
    }

    /** Taps "是" in the confirmation popup. */
    private static void confirm() {
        // The most recently shown popup is taken as the confirmation; tv_shi is its yes button.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_shi).performClick();
    }

    /** Posts to a stand-in server endpoint with the logged-in token, as the app does. */
    private static void post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/" + endpoint).openConnection();
        c.setDoOutput(true);
        // Sends the token saved under "uid", as the app does.
        c.setRequestProperty("token", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "uid"));
        // Closing the stream sends the form before the response code is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
