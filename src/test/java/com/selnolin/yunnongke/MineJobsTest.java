/*
 * Robolectric tests of the Mine tab, personal data, the avatar, addresses and a paper-book order,
 * driven through the app's own screens. Screens form a stack kept by three maps: launch builds a
 * screen fully and records its controller. go takes the next start-for-result intent, pauses the
 * caller, launches the new screen and records the request and the screen beneath it. back delivers
 * the finished screen's result to the one beneath, resumes it and runs pending main-looper work.
 * pickRegion walks the province, city and district screens down and back up this stack.
 * MediaStand, registered under the media authority, records the file the camera should write so
 * the test can write the photo there.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9-J11: the Mine tab and its rows, personal data (nickname, email, job, region, avatar) and the
 * addresses, from the app's own screens against the stand-in server.
 */
public class MineJobsTest extends AppTestBase {
    /**
     * Controller for each screen launched, used to pause a screen while another is on top and to
     * resume it afterwards.
     */
    private final Map<Activity, ActivityController<?>> ctl = new HashMap<>();
    /**
     * The intent and request code each screen was opened with; a negative code marks a plain start
     * whose result is not delivered.
     */
    private final Map<Activity, ShadowActivity.IntentForResult> how = new HashMap<>();
    /**
     * For each opened screen, the screen that opened it, which back returns to.
     */
    private final Map<Activity, Activity> below = new HashMap<>();

    @Before
    public void clearProfileState() {
        // Profile fields and refresh flags are static and read by the screens, so one test's edits
        // are cleared before the next.
        Params.myusername = Params.myemail = Params.myjob = Params.Area = Params.address_id = null;
        Params.Area_success = Params.Mine_Refresh = Params.MyAddress_Refresh = 0;
    }

    // J9: the Mine tab shows the user from my_home.rm and each row opens its screen.
    @Test
    public void mineTabShowsUserAndOpensEveryRow() {
        MainActivity main = mineTab();
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_order_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_biaoqian).getVisibility());
        int[] rows = {R.id.ll_head, R.id.ll_my_order, R.id.ll_my_address, R.id.ll_my_wallet, R.id.ll_my_gongfen,
                R.id.ll_my_peixun, R.id.ll_study_record, R.id.ll_my_collect, R.id.ll_setting};
        Class<?>[] screens = {PersonalDataActivity.class, MyOrderActivity.class, MyAddressActivity.class,
                MyWalletActivity.class, MyGongFenActivity.class, MyTrainListActivity.class, MyLearnActivity.class,
                MyCollectActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row must open its own class. The screen is then finished and back resumes the
            // Mine tab for the next row.
            tap(main.findViewById(rows[i]));
            Activity a = go(main);
            assertEquals(screens[i], a.getClass());
            a.finish();
            back(a);
        }
        tap(main.findViewById(R.id.ll_tuijian));
        // The recommend row ends with the share-failed toast.
        assertEquals(" 分享失败啦", toast());
    }

    // J10: nickname, email, job and region edited from the personal data screen, then read back.
    @Test
    public void personalDataEditsAreSavedAndReadBack() {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.ll_head));
        Activity data = go(main);
        waitText(data, "河南省 郑州市 金水区");
        // profile joins nickname, job, region, email and phone in that order.
        assertEquals("[示范学员, 种植业, 河南省 郑州市 金水区, demo@example.com, 13800000000]", profile(data));

        tap(data.findViewById(R.id.ll_my_nicheng));
        Activity nick = go(data);
        assertEquals("示范学员", text(nick, R.id.et_nicheng));
        type(nick, R.id.et_nicheng, "老农");
        tap(nick.findViewById(R.id.btn_ok));
        waitToast("修改成功");
        back(nick);

        tap(data.findViewById(R.id.ll_my_email));
        Activity mail = go(data);
        assertEquals("demo@example.com", text(mail, R.id.et_email));
        type(mail, R.id.et_email, "laonong@example.com");
        tap(mail.findViewById(R.id.btn_ok));
        // The email screen is not checked for a toast, only that it closes once the save has gone
        // through.
        waitFor("email saved", finished(mail));
        back(mail);

        tap(data.findViewById(R.id.ll_my_job));
        Activity job = go(data);
        tapRow(job, "养殖业");
        waitFor("job saved", finished(job));
        back(job);

        tap(data.findViewById(R.id.ll_my_address));
        pickRegion(go(data), "河南省", "洛阳市", "涧西区");
        // Right after picking, the region shows province and city without a space between them.
        // The form with spaces appears only after the screen reloads.
        assertEquals("[老农, 养殖业, 河南省洛阳市 涧西区, laonong@example.com, 13800000000]", profile(data));

        data.finish();
        back(data);
        waitText(main, "老农");
        tap(main.findViewById(R.id.ll_head));
        Activity again = go(main);
        waitText(again, "河南省 洛阳市 涧西区");
        assertEquals("[老农, 养殖业, 河南省 洛阳市 涧西区, laonong@example.com, 13800000000]", profile(again));

        // the next user to log in edits a nickname and sees only their own values
        again.finish();
        back(again);
        // The second user logs in on the same main screen. Their profile must show only the
        // nickname just set and empty fields for the rest.
        login("13900000000", "654321");
        tap(main.findViewById(R.id.ll_head));
        Activity other = go(main);
        waitText(other, "普通用户");
        tap(other.findViewById(R.id.ll_my_nicheng));
        Activity nick2 = go(other);
        type(nick2, R.id.et_nicheng, "新农");
        tap(nick2.findViewById(R.id.btn_ok));
        waitToast("修改成功");
        back(nick2);
        assertEquals("[新农, , , , 13900000000]", profile(other));
    }

    // J10: the avatar from the camera, then from the gallery, cropped, uploaded and shown by the Mine tab.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromCameraOrGalleryIsUploadedAndShown() throws Exception {
        // The camera intent's file output is resolved through this provider, which records the
        // path it is given.
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        MainActivity main = mineTab();
        for (int source = 0; source < 2; source++) {
            // Camera then gallery, each with its own colour, so the second pass shows the avatar
            // was replaced, not kept.
            int color = source == 0 ? Color.RED : Color.GREEN;
            tap(main.findViewById(R.id.ll_head));
            PersonalDataActivity data = (PersonalDataActivity) go(main);
            waitText(data, "示范学员");
            tap(data.findViewById(R.id.ll_my_touxiang));
            // The source sheet is the first ListView in the latest dialog; item 0 is the camera
            // and item 1 the gallery.
            ListView sheet = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            sheet.performItemClick(null, source, source);
            ShadowActivity.IntentForResult asked = shadowOf(data).getNextStartedActivityForResult();
            Uri photo;
            Intent reply = null;
            if (source == 0) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
                // The camera writes to the file path MediaStand recorded; its reply carries no
                // data.
                photo = Uri.fromFile(new File(MediaStand.scanned));
            } else {
                assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
                photo = Uri.fromFile(new File(data.getCacheDir(), "picked.png"));
                // A gallery pick answers with the picked file's Uri as the data.
                reply = new Intent().setData(photo);
            }
            // A 400 by 300 picture in the pass's colour is written where the app will read it,
            // before the result is delivered.
            save(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), photo, color);
            shadowOf(data).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, reply);

            ShadowActivity.IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            Bitmap cropped;
            // The crop request's data is the photo's path. The test scales it to 150 by 150, as a
            // crop would, from the file the app handed over.
            try (FileInputStream in = new FileInputStream(crop.intent.getData().getPath())) {
                cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 150, 150, true);
            }
            // Colour 0 keeps the cropped pixels. The bitmap is both written to the crop output and
            // sent as the "data" extra.
            save(cropped, (Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 0);
            shadowOf(data).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
            waitToast("头像修改成功");
            data.finish();
            back(data);
            // The Mine tab avatar must show this pass's colour at its centre.
            waitColor(main.findViewById(R.id.iv_touxiang), color);
        }
    }

    // J11: add (region picker), edit, set default and delete, read back from address_list.rm.
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.ll_my_address));
        Activity list = go(main);
        waitText(list, "地址：河南省 郑州市 金水区农业路10号");
        tap(list.findViewById(R.id.tv_lay_add));
        Activity add = go(list);
        assertEquals("添加地址", text(add, R.id.tv_lay_title));
        fillAddress(add, "李四", "13712345678", "香港路1号", "山东省", "青岛市");
        // With only province and city picked, the area text is the two joined with one trailing
        // space.
        assertEquals("山东省青岛市 ", text(add, R.id.tv_addaddress_area));
        tap(add.findViewById(R.id.tv_address_save));
        waitToast("保存成功");
        back(add);
        waitText(list, "地址：山东省 青岛市香港路1号");

        // The edit control inside the row showing this name.
        tap(row(list, "李四").findViewById(R.id.li_myaddress_update));
        Activity edit = go(list);
        assertEquals("[我的地址, 李四, 13712345678, 山东省 青岛市, 香港路1号]", "[" + text(edit, R.id.tv_lay_title) + ", "
                + text(edit, R.id.ed_addaddress_nmae) + ", " + text(edit, R.id.ed_addaddress_phone) + ", "
                + text(edit, R.id.tv_addaddress_area) + ", " + text(edit, R.id.ed_addaddress_addressxq) + "]");
        tap(edit.findViewById(R.id.li_add_area));
        pickRegion(go(edit), "北京市", "北京市", "海淀区");
        type(edit, R.id.ed_addaddress_addressxq, "中关村1号");
        tap(edit.findViewById(R.id.tv_address_save));
        waitToast("保存成功");
        back(edit);
        waitText(list, "地址：北京市 北京市 海淀区中关村1号");

        // Make the new address the default, then delete the other one. After reopening, only the
        // new one remains and it carries the default mark.
        tap(row(list, "李四").findViewById(R.id.tv_moren_click));
        waitToast("设置默认地址成功");
        tap(row(list, "张三").findViewById(R.id.li_myaddress_delete));
        waitToast("删除成功");
        list.finish();
        back(list);
        tap(main.findViewById(R.id.ll_my_address));
        Activity again = go(main);
        waitText(again, "李四");
        assertFalse(allText(again).contains("张三"));
        assertEquals(View.VISIBLE, row(again, "李四").findViewById(R.id.tv_myaddress_mark).getVisibility());
    }

    // J11: the paper-book order screen picks an address through MyAddressActivity and orders with it.
    @Test
    public void paperBookOrderPicksAnAddress() {
        login("13800000000", "123456");
        // Opened directly, the order screen fills in the default address on load.
        Activity order = launch(PCSureDDActivity.class, new Intent().putExtra("id", "601"));
        waitText(order, "张三");
        tap(order.findViewById(R.id.li_pcsure_address));
        Activity pick = go(order);
        waitText(pick, "张三");
        tap(pick.findViewById(R.id.tv_lay_add));
        Activity add = go(pick);
        fillAddress(add, "王五", "13611112222", "人民路5号", "河南省", "新乡市");
        tap(add.findViewById(R.id.tv_address_save));
        waitToast("保存成功");
        back(add);
        // Tapping a row on the picker returns that address to the order screen, and back delivers
        // it.
        tapRow(pick, "王五");
        back(pick);
        assertEquals("[王五, 13611112222, 河南省 新乡市人民路5号]", "[" + text(order, R.id.tv_pcsure_name) + ", "
                + text(order, R.id.tv_pcsure_phone) + ", " + text(order, R.id.tv_pcsure_address) + "]");
        tap(order.findViewById(R.id.view_sure_zfb));
        tap(order.findViewById(R.id.tv_pcsure_sure));
        waitFor("the order placed", started(order));
        // Placing the order with this payment choice ends on ZhiFuWrongActivity. The order still
        // exists afterwards, as the badge below shows.
        assertEquals(ZhiFuWrongActivity.class, go(order).getClass());
        // J9: the unpaid order shows as the Mine tab's pending-order badge.
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_wode));
        waitText(main, "示范学员");
        // The pending-order badge counts the one unpaid order and is now visible, unlike on a
        // fresh Mine tab.
        assertEquals("1", text(main, R.id.tv_my_order_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_order_num).getVisibility());
    }

    // A city without districts is the whole region: picked from personal data, it is saved too.
    @Test
    public void regionWithoutDistrictIsSavedFromPersonalData() {
        login("13800000000", "123456");
        Activity data = launch(PersonalDataActivity.class, new Intent());
        waitText(data, "河南省 郑州市 金水区");
        tap(data.findViewById(R.id.ll_my_address));
        // Two names: the city has no district, so its pick alone finishes the picker and the
        // region is saved from personal data.
        pickRegion(go(data), "山东省", "青岛市");
        // The save toast comes at once; the reopened screen then shows the saved region in the
        // spaced form.
        assertEquals("修改成功", toast());
        assertEquals("山东省青岛市 ", text(data, R.id.tv_address));
        waitText(launch(PersonalDataActivity.class, new Intent()), "山东省 青岛市");
    }

    // The checks of the nickname, email and address screens: each mistake is named, nothing is sent.
    @Test
    public void editorsCheckTheirInput() {
        Activity nick = launch(ChangeNiChengActivity.class, new Intent().putExtra("UserName", "示范学员"));
        // An empty nickname is refused with a toast.
        type(nick, R.id.et_nicheng, "");
        tap(nick.findViewById(R.id.btn_ok));
        assertEquals("请输入昵称！", toast());

        Activity mail = launch(MyEmailActivity.class, new Intent().putExtra("UserEmail", "demo@example.com"));
        // The delete control clears the email field; an empty email and then one with no dot after
        // the at sign each get their own toast.
        tap(mail.findViewById(R.id.li_email_delete));
        tap(mail.findViewById(R.id.btn_ok));
        assertEquals("请输入邮箱！", toast());
        type(mail, R.id.et_email, "demo@example");
        tap(mail.findViewById(R.id.btn_ok));
        assertEquals("请输入正确的邮箱！", toast());

        Activity add = launch(AddAddressActivity.class, new Intent());
        // Each row is name, phone, detail and expected toast, applied in order, each adding one
        // more correct field. The last two rows have the same inputs: the first gets the
        // missing-region toast, and the region is picked before the last.
        String[][] steps = {{"", "", "", "请输入联系人姓名！"}, {"Li Si", "", "", "请输入汉字姓名！"},
                {"李四", "", "", "请输入手机号码！"}, {"李四", "1371234567", "", "请输入正确的手机号码！"},
                {"李四", "13712345678", "", "请选择所在地区！"}, {"李四", "13712345678", "", "请输入详细地址！"}};
        for (String[] s : steps) {
            if (s[3].equals("请输入详细地址！")) {
                tap(add.findViewById(R.id.li_add_area));
                pickRegion(go(add), "河南省", "新乡市");
            }
            type(add, R.id.ed_addaddress_nmae, s[0]);
            type(add, R.id.ed_addaddress_phone, s[1]);
            type(add, R.id.ed_addaddress_addressxq, s[2]);
            tap(add.findViewById(R.id.tv_address_save));
            assertEquals(s[3], toast());
        }
        // None of the three editors closed, so no invalid input was sent.
        assertFalse(nick.isFinishing() || mail.isFinishing() || add.isFinishing());
    }

    // ---- helpers ----

    /**
     * The system's media store: for an app that targets an old SDK, Android turns the camera's
     * file:// output into a content:// one through it; the camera then writes to that file.
     */
    public static class MediaStand extends ContentProvider {
        /**
         * The argument of the last call(): the file path the camera is to write.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The caller is given a content Uri in EXTRA_STREAM; the test itself reads only
            // scanned.
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
            return out;
        }

        public boolean onCreate() {
            // Creation always succeeds; the remaining methods return null or 0, since only call is
            // used.
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * The trailing names go straight to pickRegion, so two names pick province and city and three
     * add the district.
     */
    private void fillAddress(Activity add, String name, String phone, String detail, String... region) {
        type(add, R.id.ed_addaddress_nmae, name);
        type(add, R.id.ed_addaddress_phone, phone);
        type(add, R.id.ed_addaddress_addressxq, detail);
        tap(add.findViewById(R.id.li_add_area));
        pickRegion(go(add), region);
    }

    /** The address row showing the name. */
    private static View row(Activity list, String name) {
        View v = find(list.getWindow().getDecorView(), name);
        assertNotNull(name, v);
        // Climbs from the name's text view to the direct child of the RecyclerView, which is the
        // whole address row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Writes the picture, filled with the colour unless it is 0, where the Uri points. */
    private static void save(Bitmap b, Uri where, int color) throws Exception {
        // Colour 0 leaves the pixels as they are, for the cropped image.
        if (color != 0) {
            b.eraseColor(color);
        }
        File f = new File(where.getPath());
        // The folder may not exist yet, for example the cache folder for the gallery picture.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect and the centre pixel keeps
            // its exact colour.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void waitColor(final View v, final int color) {
        waitFor("the avatar in " + Integer.toHexString(color), new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = ((ImageView) v).getDrawable();
                // Until the app sets a bitmap, the drawable may be a placeholder of another type,
                // so the wait goes on.
                if (!(d instanceof BitmapDrawable)) {
                    return false;
                }
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
            }
        });
    }

    /** Province, city and, when given, district in the picker that starts at AreaActivity. */
    private void pickRegion(Activity area, String... names) {
        // Each name but the last opens the next picker screen. The last tap must finish its
        // screen. Then back runs each result down the stack to area and finally back(area) to its
        // opener. For example, with two names: province tap opens the city screen, the city tap
        // finishes it, back(city) returns to area, and back(area) reaches the editor.
        Activity a = area;
        for (int i = 0; i < names.length; i++) {
            tapRow(a, names[i]);
            if (i + 1 < names.length) {
                // The next level starts with a short delay, so the wait watches for the
                // start-for-result intent without consuming it.
                waitFor("next region step", started(a));
                a = go(a);
            }
        }
        waitFor("region picked", finished(a));
        for (Activity s = a; s != area; ) {
            // Each back delivers the lower level's choice upward, and the loop stops once area is
            // reached.
            s = back(s);
        }
        back(area);
    }

    private static Callable<Boolean> finished(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    private static String profile(Activity a) {
        return "[" + text(a, R.id.tv_nicheng) + ", " + text(a, R.id.tv_zhiye) + ", " + text(a, R.id.tv_address) + ", "
                + text(a, R.id.tv_email) + ", " + text(a, R.id.tv_my_phone) + "]";
    }

    private static Callable<Boolean> started(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Peek leaves the intent queued, so go can take it after the wait.
                return shadowOf(a).peekNextStartedActivityForResult() != null;
            }
        };
    }

    /** Waits for the list row showing the text and taps it (or the view in it that takes taps). */
    private static void tapRow(Activity a, final String text) {
        // The first RecyclerView in the window, found depth-first.
        final View list = find(a.getWindow().getDecorView(), RecyclerView.class);
        waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return find(list, text) != null;
            }
        });
        View v = find(list, text);
        // The text view itself may not take taps, so the climb goes up to the first ancestor with
        // a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The first view under v that shows the text (a String) or is of the class. */
    private static View find(View v, Object what) {
        // Depth-first, parent before children. A Class matches by instance; anything else must
        // equal a TextView's whole text exactly.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Starts the app, taps Mine, logs the demo trainee in and comes back to the Mine tab. */
    private MainActivity mineTab() {
        final MainActivity main = launch(MainActivity.class, new Intent());
        // Logged out, Mine starts the login screen. After logging in and going back, a second tap
        // shows the tab with the user's name.
        tap(main.findViewById(R.id.rb_wode));
        back(logIn(go(main)));
        tap(main.findViewById(R.id.rb_wode));
        waitText(main, "示范学员");
        return main;
    }

    private Activity logIn(final Activity login) {
        type(login, R.id.et_user_name, "13800000000");
        type(login, R.id.et_user_psw, "123456");
        tap(login.findViewById(R.id.bt_login));
        // A successful login closes the login screen.
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return login;
    }

    private <T extends Activity> T launch(Class<T> cls, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(cls, in).setup();
        // The controller also goes into the shared screens list, so the base class can reach it.
        screens.add(c);
        ctl.put(c.get(), c);
        return c.get();
    }

    /** Opens, over `from`, the screen that was last asked for. */
    @SuppressWarnings("unchecked")
    private Activity go(Activity from) {
        // Plain starts are queued here as well, with a negative request code, so this serves both
        // kinds of start.
        ShadowActivity.IntentForResult in = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), in);
        // The caller is paused before the new screen is created, the order the platform follows.
        ctl.get(from).pause();
        try {
            Activity a = launch((Class<? extends Activity>) Class.forName(in.intent.getComponent().getClassName()), in.intent);
            how.put(a, in);
            below.put(a, from);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** `done` has closed: the screen below gets the result it asked for and comes back. */
    private Activity back(Activity done) {
        assertTrue(done.getClass().getSimpleName() + " still open", done.isFinishing());
        Activity to = below.get(done);
        // Only screens started for a result get onActivityResult, with the code and intent they
        // set.
        if (how.get(done).requestCode >= 0) {
            shadowOf(to).callOnActivityResult(how.get(done).requestCode, shadowOf(done).getResultCode(),
                    shadowOf(done).getResultIntent());
        }
        // A screen that finished on getting the result, like a picker level, is not resumed.
        if (!to.isFinishing()) {
            ctl.get(to).resume();
        }
        // Work posted while handling the result or the resume runs before the caller checks the
        // screen.
        ShadowLooper.idleMainLooper();
        return to;
    }

    private static void tap(View v) {
        v.performClick();
        // Idling after each tap runs any work the click posted before the test continues.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

}
