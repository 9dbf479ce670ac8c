/*
 * Lets the user edit their nickname and send it to the server. The field starts with the name
 * passed in the launching intent. A text watcher shows the clear button only while the field holds
 * text, and that button empties the field. Tapping OK with an empty field shows a toast. Otherwise
 * a POST goes to the user-info endpoint, and when it succeeds the shared user name and a refresh
 * flag are updated before the screen closes.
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
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * Its title, back handling, click dispatch to doClick and the shared mRequest field come from
 * BaseActivity.
 */
public class ChangeNiChengActivity extends BaseActivity {

    @BindView(R.id.et_nicheng)
    EditText etNicheng;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.imv_lay_search)
    ImageView imvLaySearch;
    /**
     * The clear button is visible only while the nickname field is non-empty; the watcher in
     * init() keeps this true.
     */
    @BindView(R.id.li_changenc_delete)
    LinearLayout liChangencDelete;

    /**
     * Keeps the last server reply so its message can be shown after a successful update.
     */
    CommonM commonM;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenicheng);
        ButterKnife.bind(this);
        ChangLayTitle("昵称");
        LayBack();

        init();
    }

    /**
     * The watcher is attached before the field is prefilled, so filling it runs onTextChanged and
     * shows the clear button when a name was passed in.
     */
    public void init(){
        etNicheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing one character gives a length of 1 and shows the button, and
                // deleting it gives 0 and hides it again.
                if (s.length()>0){
                    liChangencDelete.setVisibility(View.VISIBLE);
                }
                else {
                    liChangencDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When the intent has no "UserName" extra, the field starts empty and the clear button
        // stays hidden.
        etNicheng.setText(getIntent().getStringExtra("UserName"));
    }

    /**
     * Only an empty field is refused here, so a name made only of spaces still reaches getData().
     */
    @OnClick(R.id.btn_ok)
    public void onClick() {

        if (TextUtils.isEmpty(etNicheng.getText().toString())) {
            CommonUtil.showToask(ChangeNiChengActivity.this, "请输入昵称！");
        }else{
            getData();
        }

    }

    /**
     * Handles the clear button. Hiding it here as well keeps it hidden even if the watcher runs
     * after this.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_changenc_delete:
                etNicheng.setText("");
                liChangencDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the new nickname with the token stored under the "uid" preference as the request
     * header.
     */
    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this,"uid"));
        mRequest.add("nickName", CommonUtil.getEditText(etNicheng));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class){
            @Override
            public void doWork(Object model, boolean isOne) {
                commonM = (CommonM) model;
                // Updates the shared user name with the text now in the field, so other screens
                // can show the new name without fetching it again.
                Params.myusername = etNicheng.getText().toString();
                CommonUtil.showToask(ChangeNiChengActivity.this, commonM.getMsg());
                // Setting this flag to 1 signals another screen that it should reload its data
                // once this activity closes.
                Params.Mine_Refresh = 1;
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
}
