/*
 * Drives the settings screens, the update service, the no-network dialog and the WeChat callback
 * screen through Robolectric. It clicks views as a user would and checks texts, toasts,
 * notifications and the feedback the server kept. Most screen tests start with settings(), which
 * logs in, opens the Mine tab and waits for the user's name before opening SettingActivity. tap()
 * then opens each sub-screen from that one settings screen, so earlier screens stay behind it. The
 * update tests build UpdateService directly from an intent with extras, and network() fakes
 * connectivity changes by setting the shadow's active network and broadcasting the change.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolin.utils.UpdateService;
import com.selnolin.yunnongke.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 settings, J37 app update, J38 network-loss dialog, J39 WeChat callback screen. */
public class SettingsJobsTest extends AppTestBase {

    /** Logs in, opens the Mine tab and taps its settings row, as a user does. */
    private SettingActivity settings() {
        // The Mine tab shows the user's name only after a login, and the wait below depends on
        // that name.
        login("13800000000", "123456");
        final MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_wode).performClick();
        // The settings row is tapped only once the profile text has appeared, so the tab has
        // finished loading its user.
        waitFor("the user's name", new Callable<Boolean>() {
            public Boolean call() {
                return allText(main).contains("示范学员");
            }
        });
        // The cast holds only if the settings row opens SettingActivity; any other screen fails
        // here with a ClassCastException.
        return (SettingActivity) tap(main, R.id.ll_setting);
    }

    /** Taps the view and starts the screen it opens, skipping what was started before (permission requests). */
    private static Activity tap(Activity from, int id) {
        ShadowLooper.idleMainLooper(); // ButterKnife lets one click through per frame
        // Each call removes one queued intent and the body is empty, so the loop drains every
        // earlier start. next() then returns the screen this click opens, not an older one.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drop it
        }
        from.findViewById(id).performClick();
        return next(from);
    }

    @Test
    public void settingsOpenAboutPagedHelpAndTheAgreement() {
        SettingActivity set = settings();
        AboutUsActivity about = (AboutUsActivity) tap(set, R.id.ll_about_us);
        waitText(about, "关于云农课");
        // The shadow WebView does not render, so the check reads the HTML handed to
        // loadDataWithBaseURL instead.
        assertTrue(shadowOf(about.webview).getLastLoadDataWithBaseURL().data.contains("新型职业农民"));

        HelpActivity help = (HelpActivity) tap(set, R.id.ll_help_center);
        waitText(help, "1、如何注册账号？");
        final RecyclerView list = (RecyclerView) help.findViewById(R.id.rv_pcxq);
        // The first help page has 10 rows. Scrolling far past the end loads the second page, and
        // the wait below expects 12 in all, which leaves 2 rows for page two.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitFor("the second help page", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
        // Row 11 is the last of the 12. Scrolling to it binds its view so waitText can find its
        // text.
        list.scrollToPosition(11);
        waitText(help, "12、如何联系客服？");

        // The agreement opens from the register screen's link.
        RegisterActivity2 reg = start(RegisterActivity2.class,
                new Intent().putExtra("phone", "13700000000").putExtra("yzm", "1234"));
        // The register screen is started directly with phone and yzm extras instead of through the
        // earlier registration steps. The agreement is whatever screen its link starts.
        assertTrue(allText(tap(reg, R.id.tv_register_xy)).contains("用户协议"));
    }

    @Test
    public void clearCacheEmptiesItAndVersionRowSaysLatest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 4096-byte file in the cache directory makes sure the size label is not 0K and that the
        // clear step has something to delete.
        File junk = new File(app.getCacheDir(), "junk.tmp");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[4096]);
        out.close();
        SettingActivity set = settings();
        TextView size = (TextView) set.findViewById(R.id.tv_qingchu_huancun);
        assertNotEquals("0K", size.getText().toString());

        // Without an idle first, the click binding could drop this click, since the previous click
        // happened in the same frame.
        ShadowLooper.idleMainLooper();
        set.findViewById(R.id.ll_qingchu_huancun).performClick();
        // The clear confirmation is a popup window rather than a dialog. Tapping tv_clear in its
        // content view confirms the clear.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_clear).performClick();
        assertEquals("清除缓存成功~", toast());
        // After the clear, the size label is recomputed to 0K and the junk file is deleted from
        // disk.
        assertEquals("0K", size.getText().toString());
        assertFalse(junk.exists());

        ShadowLooper.idleMainLooper();
        // With no newer version, the version row only shows a toast and the label keeps the
        // installed version.
        set.findViewById(R.id.ll_banben_update).performClick();
        assertEquals("当前已是最新版本", toast());
        assertEquals("V1.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again in the next test
    }

    @Test
    public void feedbackIsKeptByTheServerAndEmptyIsRefused() {
        SettingActivity set = settings();
        YiJianFanKuiActivity fb = (YiJianFanKuiActivity) tap(set, R.id.ll_yijian_fankui);
        ((EditText) fb.findViewById(R.id.et_fankui_content)).setText("   ");
        // A text of three spaces gets the same refusal as empty text, and the screen stays open.
        fb.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的反馈意见！", toast());
        assertFalse(fb.isFinishing());

        // Each text goes through a fresh feedback screen opened from the same settings screen.
        for (String text : new String[]{"视频加载太慢", "希望增加果树课程"}) {
            final YiJianFanKuiActivity f = (YiJianFanKuiActivity) tap(set, R.id.ll_yijian_fankui);
            ((EditText) f.findViewById(R.id.et_fankui_content)).setText(text);
            f.findViewById(R.id.btn_submit).performClick();
            // The screen finishes only on the server's reply, so waiting for isFinishing is
            // waiting for that reply.
            waitFor("the feedback reply", new Callable<Boolean>() {
                public Boolean call() {
                    return f.isFinishing();
                }
            });
            assertEquals("提交成功，感谢您的反馈", toast());
        }
        // The server must hold both texts in submission order, and nothing from the refused blank
        // attempt.
        assertEquals(Arrays.asList("视频加载太慢", "希望增加果树课程"), server.feedback());
    }

    /**
     * Builds the service from an intent carrying the url and versionCode "2", then runs onCreate
     * and one onStartCommand with flags 0 and start id 1. It returns the running service so tests
     * can inspect its request and started activities.
     */
    private UpdateService update(String url) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        return Robolectric.buildService(UpdateService.class, in.putExtra("url", url).putExtra("versionCode", "2"))
                .create().startCommand(0, 1).get();
    }

    @Test
    public void updateDownloadsWithProgressNotificationThenOffersTheInstaller() throws Exception {
        // The same version code "2" is expected to show up in the notification title below.
        UpdateService s = update(server.base() + "yunnongke.apk");
        // The download thread finishes first, so its callbacks wait in the main queue in order;
        // running them one by one shows the progress notification before it is cleared.
        long end = System.currentTimeMillis() + 10000;
        // Busy-waits for the download thread with a 10-second cap. Past the cap the loop simply
        // falls through to the assertions.
        while (!s.mDownloadRequest.isFinished() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Notification id 2 is the one the checks read, and the loop samples it after every task.
        NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String shown = null;
        // Running one queued task at a time and reading notification 2 after each lets shown keep
        // the last state before the cancel. Draining the whole queue at once would only show an
        // empty manager.
        while (!looper.isIdle()) {
            looper.runOneTask();
            Notification n = shadowOf(nm).getNotification(2);
            if (n != null) {
                shown = n.extras.getString(Notification.EXTRA_TITLE) + " " + n.extras.getString(Notification.EXTRA_TEXT)
                        + " " + n.extras.getInt(Notification.EXTRA_PROGRESS);
            }
        }
        // The last progress seen is 100 and the title carries version code 2.
        assertEquals("云农课2 正在下载... 0.0M/0.0M 100", shown);
        // Once the queue is drained, every notification has been cleared.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // The download is saved as wdlt.apk in external storage and must match the served
        // stubs/server/files/yunnongke.apk byte for byte.
        File apk = new File(Environment.getExternalStorageDirectory(), "wdlt.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/yunnongke.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The service hands the file to the installer as an ACTION_VIEW intent with the
        // package-archive MIME type and a path pointing at the saved apk.
        Intent install = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void updateReportsAMissingFileAndStopsWithoutAUrl() {
        // For a file the server does not have, the service reports a server error in a toast and
        // never starts the installer.
        UpdateService s = update(server.base() + "missing.apk");
        waitToast("下载出错：服务器错误");
        assertNull(shadowOf(s).getNextStartedActivity());

        // An intent with no url extra makes the service stop itself during onStartCommand.
        UpdateService none = Robolectric.buildService(UpdateService.class, new Intent()).create().startCommand(0, 1).get();
        assertTrue(shadowOf(none).isStoppedBySelf());
    }

    /**
     * When up is true, the active network is a connected Wi-Fi NetworkInfo. When it is false,
     * there is no active network (null). Sending CONNECTIVITY_ACTION and idling the main looper
     * lets the app's receiver run and show or skip its dialog before this returns.
     */
    private static void network(Activity a, boolean up) {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkLossShowsTheNoNetworkDialog() {
        MainActivity main = start(MainActivity.class, new Intent());
        network(main, false);
        // The loss shows an AlertDialog asking whether to open settings, whose positive button is
        // the settings button.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("网络连接不可用，是否进行设置？", shadowOf(d).getMessage().toString());
        assertEquals("设置", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void noDialogWhileTheNetworkIsUpAndOnlyOnceAScreen() {
        MainActivity main = start(MainActivity.class, new Intent());
        network(main, true);
        // A connected network never raises the dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        network(main, false);
        // The dialog is dismissed and the shadow's record cleared, so only a new dialog could make
        // getLatestAlertDialog non-null again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        network(main, true);
        // A second loss on the same screen, after the network came back, shows no new dialog.
        network(main, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void weChatCallbackScreenClosesThroughTheShareStandIn() {
        WXEntryActivity wx = start(WXEntryActivity.class, new Intent());
        // The callback screen finishes during its own start and shows nothing.
        assertTrue(wx.isFinishing());
    }
}
