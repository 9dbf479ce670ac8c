/*
 * Lets the user edit an email address and save it to their profile. init installs a watcher that
 * shows the clear button whenever the field holds text, then fills the field from the "UserEmail"
 * intent extra. The confirm button checks for empty input and for email format before getData
 * posts the address. A successful reply stores the address in Params.myemail, shows the server's
 * message and closes the screen.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.CommonM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MyEmailActivity extends BaseActivity {

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.imv_lay_search)
    ImageView imvLaySearch;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.li_email_delete)
    LinearLayout liEmailDelete;
    @BindView(R.id.btn_ok)
    Button btnOk;


    CommonM commonM;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_email);
        ButterKnife.bind(this);
        ChangLayTitle("邮箱");
        init();
    }

    private void init() {
        // The watcher is added before the field is prefilled, so the setText call below already
        // shows the clear button when an address was passed in.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    liEmailDelete.setVisibility(View.VISIBLE);
                } else {
                    liEmailDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etEmail.setText(getIntent().getStringExtra("UserEmail"));
    }

    @Override
    @OnClick({R.id.li_email_delete, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_email_delete:
                // Clearing the text also reaches the watcher, and the button is hidden here as
                // well.
                etEmail.setText("");
                liEmailDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                // Empty input gets its own prompt. Non-empty input must pass ToolUtils.isEmail
                // before any request is sent.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    CommonUtil.showToask(this, "请输入邮箱！");
                } else {
                    if (!ToolUtils.isEmail(etEmail.getText().toString())) {
                        CommonUtil.showToask(this, "请输入正确的邮箱！");
                    } else {
                        getData();
                    }
                }
                break;
        }
    }

    private void getData() {
        // Posts only the email field to the user-info update address, with the stored "uid"
        // preference sent as the "token" header.
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("email", CommonUtil.getEditText(etEmail));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM data, boolean isOne) {
                commonM = data;
                // The global copy is taken from the field, not from the reply, and is set only
                // inside doWork.
                Params.myemail = etEmail.getText().toString();
                CommonUtil.showToask(MyEmailActivity.this, commonM.getMsg());
                // Closing the screen after the toast returns the user to the previous screen.
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }
}
