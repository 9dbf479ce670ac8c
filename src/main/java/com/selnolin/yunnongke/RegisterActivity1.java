/*
 * Second sign-up step: reuses the phone-entry layout as a verification-code field and sends the
 * code together with the phone number received from RegisterActivity. On success it passes both
 * the phone and the typed code on to RegisterActivity2, which needs them for the final request.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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

public class RegisterActivity1 extends BaseActivity {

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
        ChangLayTitle("注册");
        // The layout is shared with the phone step, so the hint, hint colour and a 6-character
        // length cap are set in code to turn the field into a code input.
        etContent.setHint("请输入验证码");
        etContent.setHintTextColor(getResources().getColor(R.color.ThreeGray));
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(6);
        etContent.setFilters(filterArray);
    }

    @OnClick(R.id.bt_next)
    public void onClick() {
        // Only emptiness is checked, so a code shorter than six characters is still sent.
        if (TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
            CommonUtil.showToask(this, "请输入验证码！");
        } else {
            getYZData();
        }
    }

    // 验证码由服务器核对
    public void getYZData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuCe_YamZhengGetMa, Const.POST);
        // The phone comes from the "phone" extra set by RegisterActivity, not from the field,
        // which now holds the code.
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        mRequest.add("smscode", etContent.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetYZMM.class) {

            @Override
            public void doWork(Object data, boolean isSuccess) {
                Intent in = new Intent(RegisterActivity1.this, RegisterActivity2.class);
                in.putExtra("phone", getIntent().getStringExtra("phone"));
                // Passed as "yzm" because RegisterActivity2 sends it again as smscode when
                // creating the account.
                in.putExtra("yzm", etContent.getText().toString());
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
                // A numeric msgcode of 101 shows the server's msg text; other codes get only the
                // base handling.
                if (response.getInt("msgcode") == 101) {
                    CommonUtil.showToask(RegisterActivity1.this, response.getString("msg"));
                }
            }
        }, true, true);
    }
}
