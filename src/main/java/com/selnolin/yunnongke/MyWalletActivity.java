/*
 * Shows the user's wallet balance and opens the transaction-detail or recharge screen on tap.
 * getData posts the balance request with the stored token and writes the result to tvMyYue after a
 * yuan sign. It runs from onCreate and again from onResume whenever Params.ChongZhi equals 1.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.MyBalanceM;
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
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_jiaoyi_mingxi)
    TextView tvJiaoyiMingxi;
    @BindView(R.id.tv_my_yue)
    TextView tvMyYue;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    /**
     * Latest balance response, set in doWork.
     */
    MyBalanceM myBalanceM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // tvJiaoyiMingxi is made visible in code on every create.
        tvJiaoyiMingxi.setVisibility(View.VISIBLE);
        ChangLayTitle("我的钱包");

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Params.ChongZhi == 1) {//充值成功
            // The flag is reset before refetching, so later resumes skip the request unless it is
            // set to 1 again.
            Params.ChongZhi = 0;
            getData();
        }
    }

    //我的余额接口
    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.MyBalance, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyBalanceM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                myBalanceM = (MyBalanceM) data;
                // The balance is shown after the "¥ " prefix, as returned.
                tvMyYue.setText("¥ " + myBalanceM.getObject().getBalance());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }


    @Override
    @OnClick({R.id.tv_jiaoyi_mingxi, R.id.tv_chongzhi})
    public void onClick(View view) {
        // Dispatches by view id; the two ids here are the ones listed in @OnClick.
        switch (view.getId()) {
            case R.id.tv_jiaoyi_mingxi:
                startActivity(JiaoYiDetailActivity.class);
                break;
            case R.id.tv_chongzhi:
                startActivity(ReChargeActivity.class);
                break;
        }
    }


}
