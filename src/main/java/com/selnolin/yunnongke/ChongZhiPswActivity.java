/*
 * Sets a new password as the last step of password recovery. The screen reuses a shared layout and
 * turns its single text field into a masked password input of up to 12 characters, with a checkbox
 * that shows or hides the text. When Next is pressed with 6 to 12 characters, the phone number and
 * SMS code passed in from the earlier step are posted with the new password. On success the login
 * flag is reset and the registered activities are cleared.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.ForgetPSWM;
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

/**
 * It uses BaseActivity's activity stack: it registers itself in onCreate and clears the stack once
 * the reset succeeds.
 */
public class ChongZhiPswActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.cb_is_visible)
    CheckBox cbIsVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_zhaohui_mima);
        ButterKnife.bind(this);

        AddActivity(this);
        ChangLayTitle("找回密码");
        // The shared layout is set up in code for this step, so the checkbox, hint, input type and
        // length limit are all set here and not in XML.
        cbIsVisible.setVisibility(View.VISIBLE);
        etContent.setHint("请输入设置6-12位登录密码");
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The length filter stops typing past 12 characters, so the check in onClick mostly
        // catches passwords under 6.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etContent.setHintTextColor(getResources().getColor(R.color.ThreeGray));

    }

    /**
     * The two bound ids share one handler and are told apart by view id.
     */
    @OnClick({R.id.cb_is_visible, R.id.bt_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_is_visible:
                // The checkbox toggles between visible and masked password input, and the field
                // keeps its text.
                if (cbIsVisible.isChecked()) {
                    //设置不隐藏
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.bt_next:
                // Example: "abc12" has length 5 and is refused with a toast, while "abc123" has
                // length 6 and goes on to the request.
                if (TextUtils.isEmpty(CommonUtil.getEditText(etContent)) || CommonUtil.getEditText(etContent).length() < 6 || CommonUtil.getEditText(etContent).length() > 12) {
                    CommonUtil.showToask(this, "请输入设置6-12位登录密码！");
                    return;
                }

                getForgetData();
                break;
        }
    }

    /**
     * The mobile number and SMS code come from the launching intent's "phone" and "yzm" extras, so
     * this screen depends on the earlier step passing both.
     */
    public void getForgetData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ForgetPSW, Const.POST);
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        mRequest.add("smscode", getIntent().getStringExtra("yzm"));
        mRequest.add("newpwd", etContent.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ForgetPSWM.class) {
            @Override
            public void doWork(Object model, boolean isOne) {
                // Clearing the "Login" flag makes the user sign in again with the new password.
                PreferencesUtils.putInt(ChongZhiPswActivity.this, "Login", 0);
                clearActivity();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The server's "msg" is read from the raw reply and shown as a toast.
                CommonUtil.showToask(ChongZhiPswActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }


}
