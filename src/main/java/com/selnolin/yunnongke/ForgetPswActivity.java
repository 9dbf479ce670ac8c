/*
 * Starts password recovery: takes a mobile number, checks it locally and asks the server to send a
 * verification code. onClick validates the field and only then calls getYZMData. The request's
 * success handler opens InputYZMActivity with the phone number and the server's msg. Its onFinally
 * shows the server's message when msgcode is 101.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.ForgetGetMaM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_zhaohui_mima);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("找回密码");
    }

    @OnClick(R.id.bt_next)
    public void onClick() {
        // Empty input is rejected before the format check, so each case gets its own message and
        // no request is sent for either one.
        if (TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
            CommonUtil.showToask(ForgetPswActivity.this, "请输入手机号码！");
            return;
        }
        if (!CommonUtil.isMobileNumber(CommonUtil.getEditText(etContent))) {
            CommonUtil.showToask(ForgetPswActivity.this, "请输入正确的手机号码！");
            return;
        }
        getYZMData();
    }

    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ForgetGetMa, Const.POST);
        // The number is read from the field again at request time rather than reusing the value
        // that was validated.
        mRequest.add("mobile", etContent.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ForgetGetMaM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ForgetGetMaM model = (ForgetGetMaM) data;
                CommonUtil.showToask(ForgetPswActivity.this, "验证码已发送至您的手机~");
                Intent in = new Intent(ForgetPswActivity.this, InputYZMActivity.class);
                // The server's msg string is passed on as the yzm extra, next to the phone number,
                // which is read from the field once more.
                in.putExtra("yzm", model.getMsg());
                in.putExtra("phone", etContent.getText().toString());
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // onFinally checks msgcode on the response; when it is 101, the server's own msg
                // text is shown as a toast.
                if (obj.getInt("msgcode") == 101) {
                    CommonUtil.showToask(ForgetPswActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }
}
