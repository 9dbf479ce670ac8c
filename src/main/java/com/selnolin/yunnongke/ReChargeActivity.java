/*
 * Lets the user pick a top-up method and amount, then charges it either through the Alipay helper
 * or through a wallet POST to the server. Taps on the method rows set the PayType string and keep
 * one checkbox ticked. The pay button reads PayType and the amount field to choose the path. On
 * success both paths show a toast, set Params.ChongZhi to 1 and finish. On failure they open
 * ZhiFuWrongActivity and finish.
 */
package com.selnolin.yunnongke;

import alipay.PayZhongZhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.PayMoneyM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;

import jcvideoplayer_lib.PreferencesUtils;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ReChargeActivity extends BaseActivity {

    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_zfb_pay)
    CheckBox cbZfbPay;
    @BindView(R.id.et_pay_jine)
    EditText etPayJine;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Selected method, which starts empty and becomes "WxPay" or "Alipay" from the row taps. The
     * pay button acts only on "Alipay" or "Balance", so with any other value a tap on pay does
     * nothing after the amount check.
     */
    String PayType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        AddActivity(this);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout; before this the view fields are null.
        ButterKnife.bind(this);
        ChangLayTitle("充值");

    }

    @Override
    @OnClick({R.id.ll_wx_pay, R.id.ll_zfb_pay, R.id.btn_pay})
    public void onClick(View view) {
        // Each row case writes PayType and sets both checkboxes together, so the ticks match the
        // stored method whichever row was tapped last.
        switch (view.getId()) {
            case R.id.ll_wx_pay:
                PayType="WxPay";
                cbWxPay.setChecked(true);
                cbZfbPay.setChecked(false);
                break;
            case R.id.cb_wx_pay:
                PayType="WxPay";
                cbWxPay.setChecked(true);
                cbZfbPay.setChecked(false);
                break;
            case R.id.ll_zfb_pay:
                PayType="Alipay";
                cbWxPay.setChecked(false);
                cbZfbPay.setChecked(true);
                break;
            case R.id.cb_zfb_pay:
                PayType="Alipay";
                cbWxPay.setChecked(false);
                cbZfbPay.setChecked(true);
                break;
            case R.id.btn_pay:
                // The empty check goes through CommonUtil.getEditText, but the raw field text is
                // what is sent as the amount.
                if (TextUtils.isEmpty(CommonUtil.getEditText(etPayJine))) {
                    CommonUtil.showToask(this, "请输入充值金额！");
                    return;
                }
                if ("Alipay".equals(PayType)){
                    // The helper receives the stored "uid", the method and the amount text. Its
                    // callback treats only the result string "9000" as success and any other
                    // string as failure.
                    PayZhongZhi.getInstance().startPay(ReChargeActivity.this, new PayZhongZhi.PayCallback() {
                        @Override
                        public void doWork(String args, boolean isFlag) {
                            if (TextUtils.equals("9000", args)) {
                                CommonUtil.showToask(ReChargeActivity.this,"支付成功！");
                                Params.ChongZhi=1;
                                finish();
                            } else {
                                Intent intent = new Intent(ReChargeActivity.this, ZhiFuWrongActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, new String[]{PreferencesUtils.getString(this, "uid"), PayType, etPayJine.getText().toString()});
                }else if ("Balance".equals(PayType)){
                    getPayMoneyData();
                }
                break;
        }
    }

    /**
     * Posts the amount to the wallet endpoint using the mRequest field inherited from
     * BaseActivity, and sends the stored "uid" as the token header.
     */
    private void getPayMoneyData() {
        mRequest = NoHttp.createStringRequest(HttpIP.PayWallet, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("payType", PayType);
        mRequest.add("amount", etPayJine.getText().toString());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, PayMoneyM.class) {
            @Override
            public void doWork(Object data, boolean isSuccess) {
                CommonUtil.showToask(ReChargeActivity.this,"支付成功！");
                Params.ChongZhi=1;
                finish();
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                // super.onFinally is not called here. Any msgcode other than the string "100"
                // opens the failure screen, and a reply without msgcode throws JSONException.
                if (!"100".equals(response.getString("msgcode"))) {
                    Intent intent = new Intent(ReChargeActivity.this, ZhiFuWrongActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, true, false);
    }
}
