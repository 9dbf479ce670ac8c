/*
 * Drives the account screens end to end under Robolectric, against the local server that
 * AppTestBase starts and resets before each test. Most tests begin at MainActivity and tap the
 * Mine tab, which starts LoginActivity. Replies come back through CallServer's pool and are posted
 * to the main looper, so the helpers poll by idling that looper: waitToast for a message, started
 * for the next screen, waitText for shown text. The field mc holds the current test's main screen,
 * so any helper or test that uses it must run after loginFromMine.
 */
package com.selnolin.yunnongke;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import nohttp.CallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3-J8: register, log in, WeChat/QQ, forgot password, change password, log out. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Set only by loginFromMine; a test that uses it before that call would see null, or the last
     * test's value.
     */
    private ActivityController<MainActivity> mc;

    // ---- J3 register ----

    @Test
    public void registerStoresTheUserWhoThenLogsIn() {
        ActivityController<LoginActivity> lc = loginFromMine();
        Activity reg = tap(lc.get(), R.id.tv_fast_register);
        Activity reg1 = submit(reg, "13700000001");
        // the code comes by SMS alone, and the server checks it
        assertEquals("验证码已发送至您的手机~", toast());
        // The code must not travel in the intent; the test reads it from the server instead.
        assertEquals(null, reg1.getIntent().getStringExtra("yzm"));
        // server.sms returns the code the server issued for that number, as the phone would
        // receive it.
        Activity reg2 = submit(reg1, server.sms("13700000001"));
        fill(reg2, R.id.et_content, "secret1");
        click(reg2, R.id.bt_next);
        waitToast("注册成功");
        // All three registration screens close once registration succeeds.
        assertTrue(reg.isFinishing() && reg1.isFinishing() && reg2.isFinishing());
        // The pause and resume cycle is what lets the login screen show the newly registered
        // number in et_user_name.
        lc.pause().resume();
        assertEquals("13700000001", text(lc.get(), R.id.et_user_name));
        // A null phone keeps the number already in the field.
        logIn(lc.get(), null, "secret1", "登录成功");
        click(mc.get(), R.id.rb_wode);
        // Mine shows this text only when the new account's session is in use.
        waitText(mc.get(), "农友0001");
    }

    @Test
    public void registerChecksPhoneCodePasswordAndAgreement() {
        Activity reg = tap(loginFromMine().get(), R.id.tv_fast_register);
        // An empty number and a ten-digit number are each refused locally, before any request.
        check(reg, R.id.et_content, "", "请输入手机号码！");
        check(reg, R.id.et_content, "1380000000", "请输入正确的手机号码！");
        fill(reg, R.id.et_content, "13800000000");
        click(reg, R.id.bt_next);
        // 13800000000 already exists on the server.
        waitToast("该手机号已注册，请直接登录");
        // two taps: the server's second code replaces the first one
        fill(reg, R.id.et_content, "13700000002");
        click(reg, R.id.bt_next);
        // The first tap opens the code screen; the second tap below asks for a fresh code, and
        // started(reg) takes the second screen it opens.
        Activity reg1 = started(reg);
        String first = server.sms("13700000002");
        click(reg, R.id.bt_next);
        started(reg);
        check(reg1, R.id.et_content, "", "请输入验证码！");
        // If both codes happen to match, "x" is typed so that the entry is still wrong; otherwise
        // the replaced first code is sent and must be refused.
        fill(reg1, R.id.et_content, first.equals(server.sms("13700000002")) ? "x" : first);
        click(reg1, R.id.bt_next);
        waitToast("验证码错误");
        Activity reg2 = submit(reg1, server.sms("13700000002"));
        // Five characters is below the six-character minimum.
        check(reg2, R.id.et_content, "12345", "请输入设置6-12位登录密码！");
        // The agreement control toggles: this tap clears it, so the next submit fails on the
        // agreement, and the tap after it sets it again.
        click(reg2, R.id.tv_register_zcxy);
        check(reg2, R.id.et_content, "secret1", "请同意《云农课用户协议》！");
        click(reg2, R.id.tv_register_zcxy);
        // Requests yet another code from the first screen, so the code that reg2 holds is now
        // stale and the final submit is refused.
        click(reg, R.id.bt_next);
        started(reg);
        click(reg2, R.id.bt_next);
        waitToast("验证码错误");
        assertFalse(reg2.isFinishing());
    }

    // ---- J4 log in ----

    @Test
    public void logInStoresTheSessionAndMineShowsTheUser() {
        LoginActivity login = loginFromMine().get();
        logIn(login, "13800000000", "123456", "登录成功");
        // the loading shows on the screen in front: login, then the main screen again
        assertEquals(login, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Login is stored as 1 once a session is saved.
        assertEquals(1, PreferencesUtils.getInt(mc.get(), "Login"));
        // The stored password must differ from what was typed.
        assertNotEquals("123456", PreferencesUtils.getString(mc.get(), "psw"));
        // The saved List_Trains value must contain the text 901 after this login.
        assertTrue(PreferencesUtils.getString(mc.get(), "List_Trains").contains("901"));
        mc.pause().resume();
        click(mc.get(), R.id.rb_wode);
        // Lets the Mine tab's request start, so that its loading dialog exists before the context
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals(mc.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        waitText(mc.get(), "示范学员");
    }

    @Test
    public void logInChecksEmptyFieldsAndShowsTheServersRefusal() {
        LoginActivity l = loginFromMine().get();
        check(l, R.id.et_user_name, "", "请输入用户名或密码");
        fill(l, R.id.et_user_name, "13800000000");
        // The name 13800000000 stays in the field from the line above, and only the password is
        // wrong.
        logIn(l, null, "654321", "用户名或密码错误");
        logIn(l, "13700000003", "123456", "该账号尚未注册");
        assertFalse(l.isFinishing());
        assertNotEquals(1, PreferencesUtils.getInt(l, "Login"));
    }

    @Test
    public void anExpiredSessionLeadsToLogin() {
        logIn(loginFromMine().get(), "13800000000", "123456", "登录成功");
        // Leaves the stored token on the phone, but the server no longer knows it.
        server.reset(); // the server forgets every session, as after a restart
        click(mc.get(), R.id.rb_wode);
        waitToast("登录信息已失效，请重新登录");
        assertTrue(mc.get().isFinishing());
        Activity login = started(mc.get());
        // The app cleared the stored token when the server rejected it.
        assertEquals("", PreferencesUtils.getString(login, "uid"));
        logIn((LoginActivity) login, "13800000000", "123456", "登录成功");
        // After logging in again, the login screen sends the user to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J5 WeChat / QQ ----

    @Test
    public void weChatAndQqSignNobodyIn() {
        LoginActivity l = loginFromMine().get();
        click(l, R.id.ll_wx_login);
        // The WeChat path ends in an error toast, and nobody is signed in.
        assertEquals("onError", toast());
        click(l, R.id.ll_qq_login);
        // QQ gives no toast to wait for, so the looper is idled to let any posted result run
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(l.isFinishing());
        assertNotEquals(1, PreferencesUtils.getInt(l, "Login"));
    }

    // ---- J6 forgot password ----

    @Test
    public void forgotPasswordReplacesTheOldOne() {
        LoginActivity l = loginFromMine().get();
        Activity forget = tap(l, R.id.tv_forget_psw);
        check(forget, R.id.et_content, "", "请输入手机号码！");
        check(forget, R.id.et_content, "2390000000", "请输入正确的手机号码！");
        fill(forget, R.id.et_content, "13700000004");
        click(forget, R.id.bt_next);
        waitToast("该手机号尚未注册");
        // 13900000000 is registered, so the code screen opens.
        Activity yzm = submit(forget, "13900000000");
        assertEquals("验证码已发送至您的手机~", toast());
        check(yzm, R.id.et_content, "", "请输入验证码！");
        // This flow passes the code in the intent's "yzm" extra, so the test picks a six-digit
        // value that is sure to differ from it.
        check(yzm, R.id.et_content, "000000".equals(code(yzm)) ? "111111" : "000000", "请输入正确的验证码！");
        Activity reset = submit(yzm, code(yzm));
        check(reset, R.id.et_content, "12345", "请输入设置6-12位登录密码！");
        fill(reset, R.id.et_content, "newpass1");
        click(reset, R.id.bt_next);
        waitToast("密码重置成功，请重新登录");
        assertTrue(forget.isFinishing() && yzm.isFinishing() && reset.isFinishing());
        // The old password 654321 no longer works.
        logIn(l, "13900000000", "654321", "用户名或密码错误");
        logIn(l, "13900000000", "newpass1", "登录成功");
    }

    // ---- J7 change password ----

    @Test
    public void changePasswordLogsOutAndTheNewOneWorks() {
        Activity setting = settings("13800000000", "123456");
        Activity change = tap(setting, R.id.ll_change_psw);
        changeTo(change, "123456", "abc12345", "abc12345");
        waitToast("密码修改成功，请重新登录");
        assertTrue(change.isFinishing() && setting.isFinishing());
        assertEquals(0, PreferencesUtils.getInt(change, "Login"));
        // The password change also sets Params.ToSY to 1.
        assertEquals(1, Params.ToSY);
        // The change screen opens login after logging the user out.
        LoginActivity l = (LoginActivity) started(change);
        logIn(l, "13800000000", "123456", "用户名或密码错误");
        logIn(l, "13800000000", "abc12345", "登录成功");
    }

    @Test
    public void changePasswordChecksEachField() {
        // The second account, whose password is 654321, is used here.
        Activity change = tap(settings("13900000000", "654321"), R.id.ll_change_psw);
        changeTo(change, "", "", "");
        // Each call below fixes one more field, so each toast shows the next rule in order.
        assertEquals("请输入原密码！", toast());
        changeTo(change, "123456", "", "");
        assertEquals("原密码不正确！", toast());
        changeTo(change, "654321", "", "");
        assertEquals("请输入新密码！", toast());
        changeTo(change, "654321", "12345", "");
        assertEquals("请输入至少六位密码！", toast());
        changeTo(change, "654321", "654321", "");
        assertEquals("请输入和原密码不同的密码！", toast());
        changeTo(change, "654321", "abcdef", "");
        assertEquals("请再次输入新密码！", toast());
        changeTo(change, "654321", "abcdef", "abcdeg");
        assertEquals("两次输入的密码不一致！", toast());
        // Thirteen characters passes every check above; the 6-12 message is waited for with
        // waitToast because it does not appear synchronously on the click.
        changeTo(change, "654321", "abcdefghijklm", "abcdefghijklm");
        waitToast("请输入6-12位新密码！");
        assertFalse(change.isFinishing());
    }

    // ---- J8 log out ----

    @Test
    public void logOutEndsTheTokenAndTheNextUserSeesOnlyTheirOwnData() throws Exception {
        Activity setting = settings("13800000000", "123456");
        // Before logging out, the first user is allowed to open the public class screen.
        click(mc.get(), R.id.li_sy_toppublicclass);
        assertEquals(PCChooseWhatToStudyActivity.class.getName(),
                shadowOf(mc.get()).getNextStartedActivity().getComponent().getClassName());
        String token = PreferencesUtils.getString(setting, "uid");
        click(setting, R.id.btn_logout);
        // Logging out waits for the confirm item in the popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_exit).performClick();
        waitToast("退出成功");
        assertTrue(setting.isFinishing());
        assertEquals(0, PreferencesUtils.getInt(setting, "Login"));
        assertEquals("", PreferencesUtils.getString(setting, "uid"));
        // The old token, sent again by hand, is now answered with msgcode 102.
        assertTrue(post("my_home", token).contains("\"msgcode\":\"102\""));
        // Back on the login screen, then the Mine tab's own login gate
        ((LoginActivity) started(setting)).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Returns to the main screen and taps Mine, which asks for login again.
        mc.pause().resume();
        click(mc.get(), R.id.rb_wode);
        // A second account signs in on the same device.
        logIn((LoginActivity) started(mc.get()), "13900000000", "654321", "登录成功");
        mc.pause().resume();
        click(mc.get(), R.id.rb_wode);
        waitText(mc.get(), "普通用户");
        // Nothing from the first user's profile is still shown.
        assertFalse(allText(mc.get()).contains("示范学员"));
        click(mc.get(), R.id.rb_sy);
        click(mc.get(), R.id.li_sy_toppublicclass);
        // The second account is refused the public class screen.
        assertEquals("只有学员可以查看公共课程哟~", toast());
    }

    // ---- helpers ----

    /** Starts the app and taps the Mine tab, which asks for login first. */
    private ActivityController<LoginActivity> loginFromMine() {
        // setup() runs the whole create, start and resume chain, so the tabs can be clicked at
        // once.
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        // Added to screens so that AppTestBase's closeScreens destroys it after the test.
        screens.add(mc);
        click(mc.get(), R.id.rb_wode);
        // getNextStartedActivity removes the intent from the queue, so later waits see only newer
        // starts.
        Intent in = shadowOf(mc.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), in.getComponent().getClassName());
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, in).setup();
        screens.add(c);
        return c;
    }

    /** Logs in and opens Mine -> Settings. */
    private Activity settings(String phone, String pw) {
        logIn(loginFromMine().get(), phone, pw, "登录成功");
        click(mc.get(), R.id.rb_wode);
        waitText(mc.get(), "设置");
        return tap(mc.get(), R.id.ll_setting);
    }

    private void logIn(LoginActivity l, String phone, String pw, String reply) {
        if (phone != null) fill(l, R.id.et_user_name, phone);
        fill(l, R.id.et_user_psw, pw);
        click(l, R.id.bt_login);
        waitToast(reply);
    }

    private static void changeTo(Activity a, String old, String pw1, String pw2) {
        fill(a, R.id.et_old_psw, old);
        fill(a, R.id.et_new_psw1, pw1);
        fill(a, R.id.et_new_psw2, pw2);
        click(a, R.id.btn_ok);
    }

    /** Types into et_content, taps bt_next and returns the screen it opens. */
    private static Activity submit(Activity a, String text) {
        fill(a, R.id.et_content, text);
        click(a, R.id.bt_next);
        return started(a);
    }

    private static void check(Activity a, int field, String text, String toast) {
        fill(a, field, text);
        // The login screen submits with bt_login; every other screen here uses bt_next.
        click(a, a instanceof LoginActivity ? R.id.bt_login : R.id.bt_next);
        assertEquals(toast, toast());
    }

    private static Activity tap(Activity a, int id) {
        click(a, id);
        return started(a);
    }

    private static void click(Activity a, int id) {
        // Runs pending posts first, then resets the toast, so toast() afterwards reflects only
        // what this click shows.
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String code(Activity a) {
        // Reads the code that the screen received in its intent extra.
        return a.getIntent().getStringExtra("yzm");
    }

    /** Waits for the screen the activity asks to start, and starts it. */
    private static Activity started(final Activity a) {
        // Polls through waitFor, so it fails after ten seconds if no screen is started.
        waitFor("a screen from " + a.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent queued, so next(a) can still take it and start that
                // screen.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return next(a);
    }

    /** A request as the app sends it, answered by the stand-in server. */
    private static String post(String ep, String token) throws Exception {
        // Built the way the app forms an endpoint URL: the server base, then "api/", the endpoint
        // name and ".rm".
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/" + ep + ".rm").openConnection();
        c.setRequestMethod("POST");
        // The session token travels in the "token" header.
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body in one token.
            return s.useDelimiter("\\A").next();
        }
    }
}
