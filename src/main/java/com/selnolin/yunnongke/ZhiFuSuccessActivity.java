/*
 * Shows the payment-success screen: onCreate binds the views, registers the activity with
 * AddsucessActivity and sets the title and back arrow before init shows the amount and picks both
 * button labels from the intent extras. doClick reads the tvSeedd label back to choose its action,
 * so init and doClick must use identical strings. The back key and the top arrow both call
 * cleasucessrActivity with the pre_in/pre_out animation.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.utils.Params;

/**
 * 功能：支付成功页面
 */
public class ZhiFuSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_sucess_price)
    TextView tvSucessPrice;
    @BindView(R.id.tv_backtostudy)
    TextView tvBacktostudy;
    @BindView(R.id.tv_seedd)
    TextView tvSeedd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_success);
        // Binding has to happen before init, which writes to the bound fields; until then they are
        // still null.
        ButterKnife.bind(this);
        AddsucessActivity(this);
        ChangLayTitle("支付");
        LayaBack();
        init();
    }

    /**
     * The checks run in order and later ones overwrite earlier labels, so any Buy* extra beats
     * BuyVip, which beats zj, which beats cz, which beats the default; e.g. extras cz and BuyPaper
     * together end as 返回学习/查看订单.
     */
    private void init() {
        Params.Pay_sucess = 1;
        // With no price extra, getStringExtra returns null, which string concatenation prints as
        // the text null.
        tvSucessPrice.setText("支付金额¥ " + getIntent().getStringExtra("price"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("zj"))) {
            tvBacktostudy.setText("返回");
            tvSeedd.setText("开始学习");
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("cz"))) {
            tvBacktostudy.setText("返回首页");
            tvSeedd.setText("返回钱包");
        } else {
            tvBacktostudy.setText("返回学习");
            tvSeedd.setText("查看订单");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("BuyVip"))) {
            tvBacktostudy.setText("返回学习");
            tvSeedd.setText("继续购买");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("BuyPaper")) || !TextUtils.isEmpty(getIntent().getStringExtra("Buypc")) ||
                !TextUtils.isEmpty(getIntent().getStringExtra("BuyZt"))||!TextUtils.isEmpty(getIntent().getStringExtra("BuyZj"))) {
            tvBacktostudy.setText("返回学习");
            tvSeedd.setText("查看订单");
        }
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backtostudy:
                cleasucessrActivity();
                break;
            // Each of the four labels init can give tvSeedd has a branch here; a new label without
            // one makes the click do nothing.
            case R.id.tv_seedd:
                // Follows the label that init() set, so the action matches it.
                String label = tvSeedd.getText().toString();
                // Back to the page below this one: the VIP screen or the wallet.
                if ("继续购买".equals(label) || "返回钱包".equals(label)) {
                    finish();
                } else if ("查看订单".equals(label)) {
                    // The order page is started before cleasucessrActivity runs.
                    Intent intent = new Intent(this, MyOrderActivity.class);
                    startActivity(intent);
                    cleasucessrActivity();
                } else if ("开始学习".equals(label)) {
                    // Back to the bought column, where learning starts.
                    cleasucessrActivity();
                }
                break;
        }
    }

    // 对返回键进行监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cleasucessrActivity();
            overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
        }
        return false;
    }

    public void LayaBack() {
        ImageView mback = (ImageView) findViewById(R.id.imv_lay_back);
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cleasucessrActivity();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }
}
