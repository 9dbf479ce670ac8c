/*
 * Final sign-up step: turns the shared layout into a password field with a show/hide toggle and an
 * agreement checkbox, then creates the account. The request combines the phone and code carried in
 * the "phone" and "yzm" extras from RegisterActivity1 with the typed password. On success the
 * returned token is saved under "uid" along with the phone, and clearActivity is called. The
 * server's msg is shown as a toast for every reply.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.ZhuCeM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class RegisterActivity2 extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cb_user_protocol)
    CheckBox cbUserProtocol;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.cb_is_visible)
    CheckBox cbIsVisible;
    @BindView(R.id.ll_zhuce_protocol)
    LinearLayout llZhuceProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_zhaohui_mima);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("注册");
        init();
    }

    /**
     * Everything that differs from the earlier steps is set here: the visibility checkbox and
     * agreement row are shown, the agreement starts ticked, input is masked, and a 12-character
     * filter caps the length.
     */
    private void init() {
        cbIsVisible.setVisibility(View.VISIBLE);
        cbUserProtocol.setChecked(true);
        llZhuceProtocol.setVisibility(View.VISIBLE);
        etContent.setHint("请输入设置6-12位登录密码");
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(12);
        etContent.setFilters(filterArray);
        etContent.setHintTextColor(getResources().getColor(R.color.ThreeGray));
    }

    @Override
    @OnClick({R.id.cb_is_visible, R.id.cb_user_protocol, R.id.bt_next, R.id.tv_register_zcxy, R.id.tv_register_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_is_visible:
                // Switches between the visible and masked password variations to match the
                // checkbox that was just toggled; the typed text itself is unchanged.
                if (cbIsVisible.isChecked()) {
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.bt_next:
                // Length must be 6 to 12. For example, "abc12" (5 characters) is rejected with the
                // toast, while "abc123" passes; the filter already stops typing past 12.
                if (TextUtils.isEmpty(CommonUtil.getEditText(etContent)) ||
                        CommonUtil.getEditText(etContent).length() < 6 ||
                        CommonUtil.getEditText(etContent).length() > 12) {
                    CommonUtil.showToask(this, "请输入设置6-12位登录密码！");
                    return;
                }
                // The agreement check runs only after the password passes, so a bad password is
                // reported first.
                if (!cbUserProtocol.isChecked()) {
                    CommonUtil.showToask(this, "请同意《云农课用户协议》！");
                    return;
                }
                getZhuCeData();
                break;
            case R.id.tv_register_zcxy:
                // Tapping the agreement label flips the checkbox, giving the text the same effect
                // as tapping the box.
                if (cbUserProtocol.isChecked()) {
                    cbUserProtocol.setChecked(false);
                } else {
                    cbUserProtocol.setChecked(true);
                }
                break;
            case R.id.tv_register_xy:
                // The separate agreement link opens UserXieYiActivity without changing the
                // checkbox.
                startActivity(UserXieYiActivity.class);
                break;
        }
    }

    /**
     * Sends the phone and code from the intent extras, both set by RegisterActivity1, together
     * with the typed password.
     */
    public void getZhuCeData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuCe, Const.POST);
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        mRequest.add("password", etContent.getText().toString());
        mRequest.add("smscode", getIntent().getStringExtra("yzm"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZhuCeM.class) {

            @Override
            public void doWork(Object data, boolean isSuccess) {
                ZhuCeM model = (ZhuCeM) data;
                // The token from the reply is stored under the "uid" key, the same key
                // ReChargeActivity sends as its token header.
                PreferencesUtils.putString(RegisterActivity2.this, "uid", model.getObject().getToken());
                PreferencesUtils.putString(RegisterActivity2.this, "phone", getIntent().getStringExtra("phone"));
                clearActivity();
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
                // After the base handling, the msg toast is shown for every reply, whether or not
                // registration succeeded.
                CommonUtil.showToask(RegisterActivity2.this, response.getString("msg"));
            }
        }, true, true);
    }

}
