/*
 * Changes the logged-in user's password. The form is checked locally step by step, and the first
 * failing check shows a toast and stops. Only when every check passes is the old password and the
 * new one entered twice posted to the server. On success the saved login state is reset, the login
 * screen is opened and the registered activities are cleared, so the user must sign in again with
 * the new password.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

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
 * Like the other account screens, it relies on BaseActivity for the title, the activity stack and
 * the shared request field.
 */
public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw1)
    EditText etNewPsw1;
    @BindView(R.id.et_new_psw2)
    EditText etNewPsw2;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Holds the parsed reply from the password-change request.
     */
    CommonM commonM;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // Registers this screen with AddActivity, which pairs with the clearActivity() call made
        // after a successful change.
        AddActivity(this);
        ButterKnife.bind(this);
        ChangLayTitle("修改密码");
    }

    /**
     * The checks run in a fixed order, and each depends on the earlier ones passing. For example,
     * an old password that matches but a new one of "abc12" stops at the six-character rule, so
     * the confirm field is never looked at.
     */
    @OnClick(R.id.btn_ok)
    public void onClick() {
        if (CommonUtil.getEditText(etOldPsw).isEmpty()) {
            CommonUtil.showToask(this,"请输入原密码！");
        }else if (!PreferencesUtils.getString(this,"psw").equals(CommonUtil.pswHash(etOldPsw.getText().toString(), PreferencesUtils.getString(this,"phone")))){
            CommonUtil.showToask(this,"原密码不正确！");
        } else if (CommonUtil.getEditText(etNewPsw1).isEmpty()) {
            CommonUtil.showToask(this,"请输入新密码！");
        } else if(CommonUtil.getEditText(etNewPsw1).length()<6){
            CommonUtil.showToask(this,"请输入至少六位密码！");
        } else if (etOldPsw.getText().toString().equals(etNewPsw1.getText().toString())) {
            CommonUtil.showToask(this,"请输入和原密码不同的密码！");
        } else if (CommonUtil.getEditText(etNewPsw2).isEmpty()) {
            CommonUtil.showToask(this,"请再次输入新密码！");
        } else if (!CommonUtil.getEditText(etNewPsw1).equals(CommonUtil.getEditText(etNewPsw2))) {
            CommonUtil.showToask(this,"两次输入的密码不一致！");
        } else {
            Update();
        }
    }

    /**
     * All three password fields are sent, so the server receives the same values that were checked
     * above.
     */
    private void Update(){
        mRequest = NoHttp.createStringRequest(HttpIP.PasswordUpdate, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this,"uid"));
        mRequest.add("oldPwd", CommonUtil.getEditText(etOldPsw));
        mRequest.add("newPwd", CommonUtil.getEditText(etNewPsw1));
        mRequest.add("newPwd2", CommonUtil.getEditText(etNewPsw2));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class){
            @Override
            public void doWork(Object model, boolean isOne) {
                commonM = (CommonM) model;
                // Resetting "Login" to 0 marks the user as signed out, so the stored session is
                // not used again.
                PreferencesUtils.putInt(ChangePswActivity.this,"Login",0);
                Intent in=new Intent(ChangePswActivity.this,LoginActivity.class);
                startActivity(in);
                // The login screen is started before the stack is cleared, so the app always has a
                // screen to show.
                clearActivity();
                Params.ToSY=1;
            }

            // The server's "msg" is shown here rather than in doWork, so the text comes from the
            // raw JSON reply.
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(ChangePswActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
}
