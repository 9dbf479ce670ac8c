/*
 * First sign-up step: checks the typed phone number and asks the server to text a verification
 * code to it. When the request succeeds, the number is handed to RegisterActivity1 as the "phone"
 * extra. This screen is not finished, so going back returns to it.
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

import com.selnolin.demon.GetYZMM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_zhaohui_mima);
        AddActivity(this);
        ButterKnife.bind(this);
        ChangLayTitle("注册");
    }

    @OnClick(R.id.bt_next)
    public void onClick() {
        // Emptiness is tested before format so each case gets its own toast. Only a number that
        // passes CommonUtil.isMobileNumber reaches the request.
        if (TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
            CommonUtil.showToask(this, "请输入手机号码！");
        } else if (!CommonUtil.isMobileNumber(CommonUtil.getEditText(etContent))) {
            CommonUtil.showToask(this, "请输入正确的手机号码！");
        } else {
            getYZMData();
        }
    }

    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuCe_GetMa, Const.POST);
        mRequest.add("mobile", etContent.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetYZMM.class) {

            @Override
            public void doWork(Object data, boolean isSuccess) {
                // The forwarded number is read from the field when the reply arrives, not when the
                // request was built.
                CommonUtil.showToask(RegisterActivity.this, "验证码已发送至您的手机~");
                Intent in = new Intent(RegisterActivity.this, RegisterActivity1.class);
                in.putExtra("phone", etContent.getText().toString());
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
                // After the base handling, a numeric msgcode of 101 shows the server's own msg
                // text as a toast.
                if (response.getInt("msgcode") == 101) {
                    CommonUtil.showToask(RegisterActivity.this, response.getString("msg"));
                }
            }
        }, true, true);
    }
}
