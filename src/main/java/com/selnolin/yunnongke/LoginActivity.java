/*
 * Signs a user in with an account name and password and saves the session in preferences. The
 * activity watches both text fields itself, so onTextChanged shows each clear button only while
 * its field has text. The login button checks both fields before getLoginData posts them. On
 * success it stores the token, profile, VIP level, training list and phone, sets Params flags and
 * finishes. The QQ and WeChat controls fetch profile data through the Umeng share SDK into fields
 * and then call getLoginData; that flow relies on onActivityResult forwarding results to the SDK.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.LoginM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.view.CircleImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_touxaing)
    CircleImageView ivTouxaing;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.iv_closed_user_name)
    ImageView ivClosedUserName;
    @BindView(R.id.et_user_psw)
    EditText etUserPsw;
    @BindView(R.id.iv_closed_user_psw)
    ImageView ivClosedUserPsw;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_fast_register)
    TextView tvFastRegister;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.ll_qq_login)
    LinearLayout llQqLogin;
    /**
     * Filled by the QQ or WeChat callbacks. QQ sets accesstoken and WeChat sets key.
     */
    private String nickname;
    private String headimgurl;
    private String key;
    private String accesstoken;
    /**
     * Set to 3 when QQ login is chosen and to 2 for WeChat.
     */
    private int login_type;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ChangLayTitle("登录");
        HiddenLayBack();
        // The activity itself is the watcher for both fields, so every edit reaches onTextChanged.
        etUserName.addTextChangedListener(this);
        etUserPsw.addTextChangedListener(this);
        // Must be set before any social-login click, since those handlers call mShareAPI.
        mShareAPI = UMShareAPI.get(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Prefills the phone saved by the last successful login and clears the password each time
        // this screen returns to the front.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(LoginActivity.this, "phone"))) {
            etUserName.setText(PreferencesUtils.getString(LoginActivity.this, "phone"));
        }
        etUserPsw.setText("");
    }

    @OnClick({R.id.iv_closed_user_name, R.id.bt_login, R.id.iv_closed_user_psw, R.id.tv_forget_psw, R.id.tv_fast_register, R.id.ll_wx_login, R.id.ll_qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_closed_user_name:
                // Hides the button directly. Clearing the text also fires onTextChanged, which
                // reaches the same visibility.
                etUserName.setText("");
                ivClosedUserName.setVisibility(View.GONE);
                break;
            case R.id.iv_closed_user_psw:
                etUserPsw.setText("");
                ivClosedUserPsw.setVisibility(View.GONE);
                break;
            case R.id.bt_login: //登录
                // If either field is empty, only a prompt is shown and no request is sent.
                if (TextUtils.isEmpty(CommonUtil.getEditText(etUserName)) || TextUtils.isEmpty(CommonUtil.getEditText(etUserPsw))) {
                    CommonUtil.showToask(LoginActivity.this, "请输入用户名或密码");
                } else {
                    getLoginData();
                }
                break;
            case R.id.tv_forget_psw: //忘记密码
                startActivity(ForgetPswActivity.class);
                break;
            case R.id.tv_fast_register: //立即注册
                startActivity(RegisterActivity.class);
                break;
            // Sets login_type to 3 and asks the SDK for QQ profile info. The result arrives later
            // in onComplete.
            case R.id.ll_qq_login: //QQ登陆
                login_type = 3;
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Profile values are copied only when the action code is 2 and a map is
                        // present. getLoginData is called in every completed case, even without
                        // them.
                        if (i == 2 && map != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = map.keySet();
                            Map<String, String> map1 = new HashMap<String, String>();
                            for (String key : keys) {
                                map1.put(key, map.get(key).toString());
                                sb.append(key + "=" + map.get(key).toString() + "\r\n");
                            }

                            nickname = map1.get("screen_name");
                            headimgurl = map1.get("profile_image_url");
                            accesstoken = map1.get("accessToken");
                        }
                        getLoginData();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
                break;
            case R.id.ll_wx_login: //微信登陆
                login_type = 2;
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (i == 2 && map != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = map.keySet();
                            Map<String, String> map1 = new HashMap<String, String>();
                            for (String key : keys) {
                                map1.put(key, map.get(key).toString());
                                sb.append(key + "=" + map.get(key).toString() + "\r\n");
                            }
                            nickname = map1.get("name");
                            headimgurl = map1.get("iconurl");
                            key = map1.get("uid");
                        }
                        getLoginData();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // The WeChat flow shows a short toast on error or cancel, while the QQ
                        // flow ignores both.
                        Toast.makeText(getApplicationContext(), "onError", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(getApplicationContext(), "onCancel", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * 设置Edittext事件
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The four checks cover each empty/non-empty pair, so exactly one applies, and each clear
        // button is visible only while its own field has text. For example, a typed name with an
        // empty password shows only the name button.
        if (CommonUtil.getEditText(etUserName).isEmpty() && CommonUtil.getEditText(etUserPsw).isEmpty()) {
            ivClosedUserPsw.setVisibility(View.GONE);
            ivClosedUserName.setVisibility(View.GONE);
        }
        if (CommonUtil.getEditText(etUserName).isEmpty() && !CommonUtil.getEditText(etUserPsw).isEmpty()) {
            ivClosedUserName.setVisibility(View.GONE);
            ivClosedUserPsw.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.getEditText(etUserName).isEmpty() && CommonUtil.getEditText(etUserPsw).isEmpty()) {
            ivClosedUserName.setVisibility(View.VISIBLE);
            ivClosedUserPsw.setVisibility(View.GONE);
        }
        if (!CommonUtil.getEditText(etUserName).isEmpty() && !CommonUtil.getEditText(etUserPsw).isEmpty()) {
            ivClosedUserName.setVisibility(View.VISIBLE);
            ivClosedUserPsw.setVisibility(View.VISIBLE);
        }
    }

    public void getLoginData() {
        // Sends the two text fields as accountName and password, whichever social login ran
        // before.
        final Request<String> request = NoHttp.createStringRequest(HttpIP.Login, Const.POST);
        request.add("accountName", etUserName.getText().toString());
        request.add("password", etUserPsw.getText().toString());
        CallServer.getRequestInstance().add(LoginActivity.this, 0, request, new CustomHttpListener(LoginActivity.this, true, LoginM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                LoginM model = (LoginM) data;

                // Login=1 is the value onKeyDown checks later to decide whether to set
                // Params.ToSY.
                PreferencesUtils.putInt(LoginActivity.this, "Login", 1 );
                // Stores the CommonUtil.pswHash result computed from the password and the user
                // name.
                PreferencesUtils.putString(LoginActivity.this, "psw", CommonUtil.pswHash(etUserPsw.getText().toString(), etUserName.getText().toString()));
                // The server token is stored under uid; LeaveMessActivity sends this value as its
                // token header.
                PreferencesUtils.putString(LoginActivity.this, "uid", model.getObject().getToken() );
                PreferencesUtils.putString(LoginActivity.this, "username", model.getObject().getNickName());
                PreferencesUtils.putString(LoginActivity.this, "userurl", model.getObject().getUserhead());
                PreferencesUtils.putInt(LoginActivity.this, "viptype", model.getObject().getVipLevel());


                // The training list is copied and saved as JSON under List_Trains, and the
                // in-memory Params.List_peiXun is cleared.
                ArrayList<LoginM.ObjectBean.TrainListBean> List_peiXun = new ArrayList<>();
                List_peiXun.addAll(model.getObject().getTrainList());
                PreferencesUtils.putString(LoginActivity.this, "List_Trains", ToolUtils.getJson(List_peiXun));
                Params.List_peiXun.clear();

                PreferencesUtils.putString(LoginActivity.this, "phone", etUserName.getText().toString());

                Params.Mine_Refresh = 1;
                // When the launching intent carries a non-empty notoken extra, MainActivity is
                // started before this screen finishes; otherwise the screen just finishes.
                if(!TextUtils.isEmpty(getIntent().getStringExtra("notoken"))){
                    Intent in = new Intent(LoginActivity.this,MainActivity.class);
                    startActivity(in);
                }
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the msg field of the server response as a toast.
                CommonUtil.showToask(LoginActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, first setting Params.ToSY to 1 if no login has been saved. The
        // method returns false for every key.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if(PreferencesUtils.getInt(LoginActivity.this, "Login")  !=   1 ){
                Params.ToSY = 1;
            }
            finish();
        }
        return false;
    }

    /**
     * Obtained in onCreate. onActivityResult calls UMShareAPI.get(this) directly instead.
     */
    private UMShareAPI mShareAPI;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so the QQ and WeChat authorization can complete and
        // reach the listeners set in onClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
