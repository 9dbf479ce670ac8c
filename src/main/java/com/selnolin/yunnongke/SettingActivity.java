/*
 * Runs the settings screen, where each tappable row is routed through onClick to another screen, a
 * cache-clear prompt or a logout prompt. Both prompts are full-screen PopupWindows placed under
 * the title view pc_title, so initView must have run before either can open. Clearing the cache
 * refreshes the size label from DataCleanManagerHuanCun. Logout posts to the server with the
 * stored "uid" value as the token header. When the response reaches doWork, it wipes the saved
 * login fields, clears the activity stack and opens LoginActivity.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.LoginOutM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DataCleanManagerHuanCun;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_help_center)
    LinearLayout llHelpCenter;
    @BindView(R.id.ll_qingchu_huancun)
    LinearLayout llQingchuHuancun;
    @BindView(R.id.tv_qingchu_huancun)
    TextView tvQingchuHuancun;
    @BindView(R.id.ll_banben_update)
    LinearLayout llBanbenUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_change_psw)
    LinearLayout llChangePsw;
    @BindView(R.id.ll_yijian_fankui)
    LinearLayout llYijianFankui;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Title bar view looked up in initView. Both popups use it as their anchor, so it must be set
     * before ShowPopClear or ShowPopLogout runs.
     */
    private View pc_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initView, because initView writes into the bound
        // tvQingchuHuancun.
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("设置");
        initView();
    }

    private void initView() {
        try {
            pc_title = findViewById(R.id.pc_title);
            // The label shows the current cache size as text. If computing it throws, pc_title has
            // already been assigned, so the popups still have their anchor.
            tvQingchuHuancun.setText(DataCleanManagerHuanCun.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every bound row funnels into this one handler. Ids not in the annotation never reach it, so
     * the switch needs no default case.
     */
    @Override
    @OnClick({R.id.ll_about_us, R.id.ll_help_center, R.id.ll_qingchu_huancun, R.id.ll_banben_update, R.id.ll_change_psw, R.id.ll_yijian_fankui, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_help_center:
                startActivity(HelpActivity.class);
                break;
            case R.id.ll_qingchu_huancun:
                ShowPopClear();
                break;
            case R.id.ll_banben_update:
                // The update row only shows a fixed message; no request is made here.
                CommonUtil.showToask(this, "当前已是最新版本");
                break;
            case R.id.ll_change_psw:
                startActivity(ChangePswActivity.class);
                break;
            case R.id.ll_yijian_fankui:
                startActivity(YiJianFanKuiActivity.class);
                break;
            case R.id.btn_logout:
                ShowPopLogout();
                break;
        }
    }

    /**
     * Inflates dialog_clear into a popup filling the window. The cancel view closes it, and the
     * clear view deletes the cache and re-reads the size.
     */
    private void ShowPopClear() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        final PopupWindow pop ;
        tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        // MATCH_PARENT in both directions makes the popup cover the whole window below its
        // placement point, not just the dialog's own content.
        pop= new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // With a background drawable set, setOutsideTouchable and setFocusable let a touch outside
        // the content or the back key close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        //适配7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0适配
            // On Android 7.0 and later the popup is placed by hand: x is 0 and y is the title's
            // top in the window plus its height. For example, a title at y=72 px that is 96 px
            // tall puts the popup's top at 168. Earlier versions anchor it with showAsDropDown
            // instead.
            int[] location = new int[2];
            pc_title.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(),  Gravity.NO_GRAVITY, 0, location[1] + pc_title.getHeight());
        }else{
            pop.showAsDropDown(pc_title);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The size is read again after clearing so the label shows what remains. The
                    // popup is dismissed and the toast shown only if neither call throws;
                    // otherwise the popup stays open.
                    DataCleanManagerHuanCun.clearAllCache(SettingActivity.this);
                    tvQingchuHuancun.setText(DataCleanManagerHuanCun.getTotalCacheSize(SettingActivity.this));
                    pop.dismiss();
                    CommonUtil.showToask(SettingActivity.this, "清除缓存成功~");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These four views are reassigned each time a popup is built, so they always refer to the most
     * recently opened popup's views.
     */
    private TextView tv_cancel;
    private TextView tv_exit;
    private TextView tv_dismiss;
    private TextView tv_clear;

    /**
     * Same popup setup and placement as ShowPopClear, built from dialog_layout. Cancel closes it
     * and exit starts the logout request.
     */
    public void ShowPopLogout() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        final PopupWindow pop ;
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        pop= new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        //适配7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0适配
            int[] location = new int[2];
            pc_title.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(),  Gravity.NO_GRAVITY, 0, location[1] + pc_title.getHeight());
        }else{
            pop.showAsDropDown(pc_title);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoginOutData();

            }
        });
    }



    public void getLoginOutData() {
        // POSTs to the logout endpoint. The token header is read from the "uid" preference, which
        // clearLogin later blanks, so the request must be sent before any local clearing.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LoginOut, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(SettingActivity.this, 0, mRequest, new CustomHttpListener(this, true, LoginOutM.class) {


            // Reached with the response parsed as LoginOutM. It closes every tracked activity
            // before starting LoginActivity, so back cannot return to a logged-in screen.
            @Override
            public void doWork(Object data, boolean isOne) {
                PreferencesUtils.putInt(SettingActivity.this, "Login", 0);
                BaseActivity.clearActivity();
                clearLogin();
                Intent in = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(SettingActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
    /**
     * Resets each stored session value: flags to 0, strings to "", and viptype to -1.
     */
    public void clearLogin() {
        PreferencesUtils.putInt(this, "Login", 0);
        PreferencesUtils.putString(this, "psw", "");
        PreferencesUtils.putString(this, "uid", "");
        PreferencesUtils.putString(this, "username", "");
        PreferencesUtils.putString(this, "userurl", "");
        PreferencesUtils.putInt(this, "viptype", -1);
        PreferencesUtils.putString(this, "List_Trains", "");
        PreferencesUtils.putString(this,"phone","");
    }

}
