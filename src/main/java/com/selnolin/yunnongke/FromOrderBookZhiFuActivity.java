/*
 * Takes payment for a paper book order. onCreate hides the liGf row, keeps the "orderId" extra and
 * loads the book details, which fill in the price and the user's balance and show a warning row
 * when the balance is not enough. doClick keeps the four check boxes exclusive and records the
 * chosen method in PayType, which starts as "Balance". The pay button sends Alipay through
 * PayPaperBook and every other PayType through getPayMoneyData. Both routes open
 * ZhiFuSuccessActivity with the price and BuyPaper "1" on success, or ZhiFuWrongActivity
 * otherwise, and then finish this screen.
 */
package com.selnolin.yunnongke;

import alipay.PayPaperBook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PaperBookDetailsM;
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

public class FromOrderBookZhiFuActivity extends BaseActivity {
    @BindView(R.id.tv_zldyzf_price)
    TextView tvZldyzfPrice;
    @BindView(R.id.tv_zldyzf_remaining)
    TextView tvZldyzfRemaining;
    @BindView(R.id.ck_zldyzf_ye)
    CheckBox ckZldyzfYe;
    @BindView(R.id.li_zldyzf_yebuzu)
    LinearLayout liPcsureYebuzu;
    @BindView(R.id.ck_zldyzf_wx)
    CheckBox ckZldyzfWx;
    @BindView(R.id.ck_zldyzf_zfb)
    CheckBox ckZldyzfZfb;
    @BindView(R.id.ck_zldyzf_gf)
    CheckBox ckZldyzfGf;
    @BindView(R.id.zldyzf_gfbuzu)
    LinearLayout zldyzfGfbuzu;
    @BindView(R.id.li_gf)
    LinearLayout liGf;
    /**
     * The method name sent as payType. It starts as "Balance", so paying without touching any
     * option takes the balance route through getPayMoneyData.
     */
    private String PayType = "Balance";
    /**
     * Set in init from the "orderId" extra and used only in the Alipay argument array;
     * getPayMoneyData reads the extra again instead.
     */
    private String orderId;
    private String orderType;
    private String IsAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_jia_dyzhi_fu);
        ButterKnife.bind(this);
        ChangLayTitle("支付");
        LayBack();
        init();
        getPaperBookDetailData();
    }

    private void init() {
        // liGf is hidden, so the gf option row does not appear on this screen.
        liGf.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Loads the book details to show the balance and whether it covers the price. It also stores
     * the first address id, when the user has one, in the static Params.address_id.
     */
    private void getPaperBookDetailData() {
        mRequest = NoHttp.createStringRequest(HttpIP.PaperBook_details, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // The book is identified by the "id" extra, which is separate from "orderId". The price
        // shown comes from the "price" extra, not from this reply.
        mRequest.add("bookId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PaperBookDetailsM>(baseContext, true, PaperBookDetailsM.class) {
            @Override
            public void doWork(PaperBookDetailsM m, boolean isOne) {
                // Shared static state, also read by the order screen (PCSureDDActivity).
                if (m.getObject().getAddressList().size() > 0) {
                    Params.address_id = m.getObject().getAddressList().get(0).getAddressId();
                }
                tvZldyzfRemaining.setText("(剩余¥" + m.getObject().getBalance() + ")");
                Double d = Double.parseDouble(m.getObject().getBalance());
                // Only an isEnough of exactly 1 hides the insufficient-balance row; any other
                // value shows it, and PayType is not changed either way.
                if (m.getObject().getIsEnough() == 1) {
                    liPcsureYebuzu.setVisibility(View.GONE);
                } else {
                    liPcsureYebuzu.setVisibility(View.VISIBLE);
                }
                tvZldyzfPrice.setText("¥ " + getIntent().getStringExtra("price"));
            }

            @Override
            public void onFinally(JSONObject object) {
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            // Each option has a row view and a check box. Both ids run the same branch, so tapping
            // either one selects the method and unchecks the other three.
            case R.id.view_zldyzf_ye:
                PayType = "Balance";
                ckZldyzfYe.setChecked(true);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(false);
                ckZldyzfZfb.setChecked(false);
                break;

            case R.id.ck_zldyzf_ye:
                PayType = "Balance";
                ckZldyzfYe.setChecked(true);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(false);
                ckZldyzfZfb.setChecked(false);
                break;

            case R.id.view_zldyzf_wx:
                PayType = "WxPay";
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(true);
                ckZldyzfGf.setChecked(false);
                ckZldyzfZfb.setChecked(false);
                break;

            case R.id.ck_zldyzf_wx:
                PayType = "WxPay";
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(true);
                ckZldyzfGf.setChecked(false);
                ckZldyzfZfb.setChecked(false);
                break;

            case R.id.view_zldyzf_zfb:
                PayType = "Alipay";
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(false);
                ckZldyzfZfb.setChecked(true);
                break;

            case R.id.ck_zldyzf_zfb:
                PayType = "Alipay";
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(false);
                ckZldyzfZfb.setChecked(true);
                break;

            // The gf options only change the check boxes. PayType keeps whichever value was last
            // set, and the pay button uses that value.
            case R.id.view_zldyzf_gf:
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(true);
                ckZldyzfZfb.setChecked(false);
                break;

            case R.id.ck_zldyzf_gf:
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(true);
                ckZldyzfZfb.setChecked(false);
                break;
            // Alipay pays through the billing SDK. Any other PayType goes to the server's pay request,
            // whose refusal opens the failure screen.
            case R.id.bt_zldyzf_zf:
                if ("Alipay".equals(PayType)) {
                    PayPaperBook.getInstance().startPay(FromOrderBookZhiFuActivity.this, new PayPaperBook.PayCallback() {
                        @Override
                        public void doWork(String resultStatus, boolean isDone) {
                            // Only the status string "9000" counts as success; any other status
                            // opens the failure screen. Either way this screen finishes, so Back
                            // does not return to it.
                            if (TextUtils.equals("9000", resultStatus)) {
                                CommonUtil.showToask(FromOrderBookZhiFuActivity.this, "支付成功！");
                                Intent intent = new Intent(FromOrderBookZhiFuActivity.this, ZhiFuSuccessActivity.class);
                                intent.putExtra("price", getIntent().getStringExtra("price"));
                                intent.putExtra("BuyPaper", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(FromOrderBookZhiFuActivity.this, ZhiFuWrongActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, new String[]{PreferencesUtils.getString(this, "uid"), orderId, PayType, getIntent().getStringExtra("price")});
                } else {
                    getPayMoneyData();
                }
                break;
        }
    }

    /**
     * Asks the server to pay the order with the chosen PayType, using the "price" extra as the
     * amount. The result screens are the same as on the Alipay route.
     */
    private void getPayMoneyData() {
        mRequest = NoHttp.createStringRequest(HttpIP.PayMoney, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("orderId", getIntent().getStringExtra("orderId"));
        mRequest.add("payType", PayType);
        mRequest.add("amount", getIntent().getStringExtra("price"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {
            @Override
            public void doWork(PayMoneyM m, boolean isOne) {
                // Opens the same success screen with the same extras as the Alipay route, so
                // ZhiFuSuccessActivity sees no difference between methods.
                CommonUtil.showToask(FromOrderBookZhiFuActivity.this, "支付成功！");
                Intent intent = new Intent(FromOrderBookZhiFuActivity.this, ZhiFuSuccessActivity.class);
                intent.putExtra("price", getIntent().getStringExtra("price"));
                intent.putExtra("BuyPaper", "1");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                // Failure is read from the raw reply: any msgcode other than "100" opens
                // ZhiFuWrongActivity and finishes this screen. A reply without msgcode makes
                // getString throw JSONException.
                if (!"100".equals(object.getString("msgcode"))) {
                    Intent intent = new Intent(FromOrderBookZhiFuActivity.this, ZhiFuWrongActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, true, false);
    }
}
