/*
 * Shows the payment-failure screen: onCreate binds both text views, registers with AddActivity and
 * sets the title and back arrow, while init does nothing; both buttons simply finish the activity.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 功能：支付失败页面
 */
public class ZhiFuWrongActivity extends BaseActivity {
    @BindView(R.id.tv_backtostudy)
    TextView tvBacktostudy;
    @BindView(R.id.tv_seedd)
    TextView tvSeedd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_fail);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("支付");
        LayBack();
        init();
    }

    private void init() {

    }


    @Override
    public void doClick(View v) {
        // Both cases call finish, so either button returns to the screen beneath this one.
        switch (v.getId()) {
            case R.id.tv_backtostudy://返回学习
                finish();
                break;
            case R.id.tv_seedd://重新选择支付方式
                finish();
                break;
        }
    }

}
