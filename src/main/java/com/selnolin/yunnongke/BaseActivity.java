/*
 * Base for the app's screens. Subclasses calling super.onCreate get a title-less window, a
 * connectivity broadcast receiver registered in onCreate and unregistered in onDestroy,
 * StatService session tracking, tap-outside-to-hide-keyboard, title bar helpers and cancellation
 * of the pending mRequest on destroy. Static state records the screen last created or resumed,
 * which the loading overlay uses, and five static activity lists let one screen finish groups of
 * others. The text, click and checked-change listener methods have empty bodies.
 */
package com.selnolin.yunnongke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import receiver.NetReceiver;

//基类
public class BaseActivity extends FragmentActivity implements
        TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    // Front Activity
    private static BaseActivity mForegroundActivity = null;
    //此页面的名称
    private final String mPageName = "MainActivity";

    /**
     * Set to the latest screen in onCreate and onResume; loading builds its overlay on it.
     */
    public static Activity baseContext = null;
    static Context mContext = null;
    /**
     * One HUD shared by all screens; progressOwner records the screen it was built for so loading
     * can rebuild it when the front screen changes.
     */
    private static SVProgressHUD progress;
    private static Activity progressOwner;

    /**
     * Holds the request most recently assigned by the subclass; only this one is cancelled in
     * onDestroy.
     */
    public Request<String> mRequest;
    /**
     * Each list holds activities added by its Add method and is finished and emptied together by
     * the matching clear method; null entries are skipped.
     */
    private static List<Activity> listActivity = new ArrayList<Activity>();
    private static List<Activity> arealistActivity = new ArrayList<Activity>();
    private static List<Activity> sucesslistActivity = new ArrayList<Activity>();
    private static List<Activity> listPCXQActivity = new ArrayList<Activity>();
    private static List<Activity> MainlistActivity = new ArrayList<Activity>();

    //自定义广播
    NetReceiver mReceiver = new NetReceiver();
    //IntentFilter 广播的意图过滤器
    IntentFilter mFilter = new IntentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which subclasses call after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 添加广播的意图过滤器,获取网络状态 检测网络状态,管理网络首先就要获取网络状态：
        // 添加android.net.conn.CONNECTIVITY_CHANGE
        // 的目的是一旦网络状态发生变化，程序就会接收到一条网络变化的广播，
        // 然后我们就可以在onReceive()方法中执行自己的逻辑了。
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        //注册广播,在onDestroy()方法中进行解注册
        registerReceiver(mReceiver, mFilter);
        baseContext = this;

        //百度的统计分析代码
        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL,1); // 设置时，请确保时间间隔为1~24的整数，
        StatService.setSessionTimeOut(30);
        StatService.setDebugOn(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置前台
        mForegroundActivity = this;
        baseContext = this;

        StatService.onResume(mContext);
    }

    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(mReceiver);
        super.onDestroy();
        // Cancels the request still held in mRequest so its listener does not go on to work on a
        // destroyed screen.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    // 跳转方法
    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // Plays the forward slide animation; it has to follow startActivity to apply to that
        // transition.
        overridePendingTransition(R.anim.next_in, R.anim.next_out);
    }

    // 获取顶部界面
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    //点击空白处键盘消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked and the event is always passed on, so the tap still reaches
        // its target after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. Example: a field at window position (40, 200) sized 300 by 60 spans x 40 to 340 and
     * y 200 to 260; a tap at (100, 300) returns true. Points on the edges count as outside because
     * the comparisons are strict.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void loading() {
        // Made again on the current baseContext when that screen changed, so it shows on that screen.
        if (progress == null || progressOwner != baseContext) {
            // The old HUD is dismissed first so it is not left showing on the previous screen.
            dismiss();
            progress = new SVProgressHUD(baseContext);
            progressOwner = baseContext;
        }
        progress.showWithStatus("加载中...");

    }

    /**
     * Does nothing when no HUD exists yet; the HUD object is kept so loading can reuse it.
     */
    public static void dismiss() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    //activity列表销毁操作
    public static void AddActivity(Activity activity) {
        listActivity.add(activity);
    }

    /**
     * Finishes every registered activity in insertion order, then empties the list; the other four
     * clear methods do the same for their own lists.
     */
    public static void clearActivity() {
        for (int i = 0; i < listActivity.size(); i++) {
            if (null != listActivity.get(i)) {
                listActivity.get(i).finish();
            }
        }
        listActivity.clear();
    }
    public static void AddareaActivity(Activity activity) {
        arealistActivity.add(activity);
    }

    public static void clearareaActivity() {
        for (int i = 0; i < arealistActivity.size(); i++) {
            if (null != arealistActivity.get(i)) {
                arealistActivity.get(i).finish();
            }
        }
        arealistActivity.clear();
    }

    public static void AddsucessActivity(Activity activity) {
        sucesslistActivity.add(activity);
    }

    public static void cleasucessrActivity() {
        for (int i = 0; i < sucesslistActivity.size(); i++) {
            if (null != sucesslistActivity.get(i)) {
                sucesslistActivity.get(i).finish();
            }
        }
        sucesslistActivity.clear();
    }

    public static void AddPCXQActivity(Activity activity) {
        listPCXQActivity.add(activity);
    }
    public static void clearPCXQActivity() {
        for (int i = 0; i < listPCXQActivity.size(); i++) {
            if (null != listPCXQActivity.get(i)) {
                listPCXQActivity.get(i).finish();
            }
        }
        listPCXQActivity.clear();
    }
    public static void AddMainActivity(Activity activity) {
        MainlistActivity.add(activity);
    }
    public static void cleaMainActivity() {
        for (int i = 0; i < MainlistActivity.size(); i++) {
            if (null != MainlistActivity.get(i)) {
                MainlistActivity.get(i).finish();
            }
        }
        MainlistActivity.clear();
    }

    //显示返回
    public void ShowLayBack(){
        // These helpers look up ids from the shared title bar layout, so they must run after
        // setContentView with a layout that contains those views.
        findViewById(R.id.imv_lay_back).setVisibility(View.VISIBLE);
    }
    //隐藏返回
    public void HiddenLayBack(){
        findViewById(R.id.imv_lay_back).setVisibility(View.GONE);
    }
    public void HiddenLaySearch(){
        findViewById(R.id.imv_lay_search).setVisibility(View.GONE);
    }
    public void ShowLaySearch(){
        findViewById(R.id.imv_lay_search).setVisibility(View.VISIBLE);
    }

    //返回
    public void LayBack(){
        // Closes the screen with finish directly, whereas doClick goes through onBackPressed.
        findViewById(R.id.imv_lay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    //返回按钮
    public void doClick(View v){
        // Default handler for the back icon; a subclass that overrides doClick without calling
        // super drops this case.
        switch (v.getId()) {
            case R.id.imv_lay_back:
                onBackPressed();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                break;
        }
    }

    //标题赋值
    public void ChangLayTitle(String title){
        findViewById(R.id.tv_lay_title).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_lay_title)).setText(title);
    }
    public void ShowLayAdd(){
        findViewById(R.id.tv_lay_add).setVisibility(View.VISIBLE);

    }

    /**
     * Empty listener bodies; subclasses override the ones they use.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
