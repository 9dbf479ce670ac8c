/*
 * Shows a price and the user's remaining balance, lets the user pick one of four pay methods, and
 * then pays for a purchase whose kind is set by which intent extra is non-empty: BuyZj, Buypc,
 * BuyZt or BuyVip. onCreate queues a server request chosen by that extra, and its response fills
 * the balance text and shows or hides the insufficient-balance row. doClick records the chosen
 * method in PayType, and the pay button routes on the extras. Alipay goes through the PayPaperBook
 * or PayVip wrappers, while other methods post to the server. Course and topic purchases without
 * an existing order first create one in getSubOrderData. Results lead to ZhiFuSuccessActivity,
 * with a flag extra naming the purchase kind, or to ZhiFuWrongActivity.
 */
package com.selnolin.yunnongke;

import alipay.PayPaperBook;
import alipay.PayVip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PayMoneyM;
import com.selnolin.demon.PayPcMessM;
import com.selnolin.demon.PayVipMessM;
import com.selnolin.demon.SubOrderM;
import com.selnolin.demon.ZhuanLanDingYueM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ZhuanJiaDYZhiFuActivity extends BaseActivity {

    /**
     * These view fields are filled by ZhuanJiaDYZhiFuActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and they are null before that call.
     */
    @BindView(R.id.tv_zldyzf_price)
    TextView tvZldyzfPrice;
    @BindView(R.id.tv_zldyzf_remaining)
    TextView tvZldyzfRemaining;
    @BindView(R.id.ck_zldyzf_ye)
    CheckBox ckZldyzfYe;
    /**
     * This row is shown when a server response reports IsEnough other than 1, and hidden when it
     * is 1.
     */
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
    /**
     * Defaults to "Balance", so pressing pay without touching a method pays from balance; doClick
     * sets it to "Balance", "WxPay", "Alipay" or "Cent", and the value is sent as payType or
     * passed to the Alipay wrappers.
     */
    private String PayType = "Balance";
    /**
     * orderId comes from the intent (BuyZj or myorder) or from the SubOrder response, and
     * getPayMoneyData reads it. IsAll "1" selects courseId, and any other value selects lessonId.
     * orderType is sent to SubOrder.
     */
    private String orderId,IsAll,orderType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_jia_dyzhi_fu);
        ButterKnife.bind(this);
        AddsucessActivity(this);
        ChangLayTitle("支付");
        LayBack();

        // Each Buy* check is independent, so an intent carrying several of these extras queues
        // several requests.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyZj"))){
            orderId=getIntent().getStringExtra("orderId");
            getData();
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("Buypc"))){
            IsAll = getIntent().getStringExtra("IsAll");
            // Example: IsAll "1" gives PCOURSE; "0", any other value or a missing extra gives
            // PVIDEO.
            if ("1".equals(IsAll)) {
                orderType = "PCOURSE";
            } else {
                orderType = "PVIDEO";
            }
            getPCData();
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyZt"))){
            IsAll = getIntent().getStringExtra("IsAll");
            // Unlike Buypc, BuyZt takes orderType straight from the caller instead of deriving it
            // from IsAll.
            orderType =getIntent().getStringExtra("orderType");
            getPCData();
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyVip"))){
            getVipMessData();
        }
        // The intent price is shown here; getData and getVipMessData later overwrite it with the
        // server price when their responses arrive, while getPCData leaves it as is.
        init();
    }

    public void init(){
        tvZldyzfPrice.setText("¥ "+getIntent().getStringExtra("price"));
    }

    /**
     * Posts courseId with the stored uid as the token header; the response supplies the course
     * price, the IsEnough flag and the balance shown on screen.
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuanLanDingYue, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ZhuanLanDingYueM>(this, true, ZhuanLanDingYueM.class) {
            @Override
            public void doWork(ZhuanLanDingYueM m, boolean isOne) {
                tvZldyzfPrice.setText("¥ "+m.getObject().getStrCoursePrice());
                // Only IsEnough == 1 hides the insufficient-balance row; 0 or any other value
                // shows it.
                if (m.getObject().getIsEnough() == 1) {
                    liPcsureYebuzu.setVisibility(View.GONE);
                }else {
                    liPcsureYebuzu.setVisibility(View.VISIBLE);
                }
                // The balance is wrapped as "(剩余¥" + balance + ")", so a balance of 12.50 displays
                // as (剩余¥12.50).
                tvZldyzfRemaining.setText("(剩余¥" + m.getObject().getStrBalance() + ")");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        },true,true);
    }

    /**
     * Works like getData but picks its id the same way getSubOrderData does: courseId when IsAll
     * is "1", otherwise lessonId. It updates only the balance and row visibility, not the price.
     */
    public void getPCData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PayPCClassMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        if ("1".equals(IsAll)) {
            mRequest.add("courseId",getIntent().getStringExtra("courseId"));
        } else {
            mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayPcMessM>(this, true, PayPcMessM.class) {
            @Override
            public void doWork(PayPcMessM m, boolean isOne) {
                if (m.getObject().getIsEnough() == 1) {
                    liPcsureYebuzu.setVisibility(View.GONE);
                }else {
                    liPcsureYebuzu.setVisibility(View.VISIBLE);
                }
                tvZldyzfRemaining.setText("(剩余¥" + m.getObject().getStrBalance() + ")");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        },true,true);
    }

    /**
     * Fetches price and balance for the VIP type in the vipTypeId extra; unlike getPCData it also
     * replaces the displayed price.
     */
    public void getVipMessData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PayVipMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("vipTypeId",getIntent().getStringExtra("vipTypeId"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayVipMessM>(this, true, PayVipMessM.class) {
            @Override
            public void doWork(PayVipMessM m, boolean isOne) {
                tvZldyzfPrice.setText("¥ "+m.getObject().getStrPrice());
                if (m.getObject().getIsEnough() == 1) {
                    liPcsureYebuzu.setVisibility(View.GONE);
                }else {
                    liPcsureYebuzu.setVisibility(View.VISIBLE);
                }
                tvZldyzfRemaining.setText("(剩余¥" + m.getObject().getStrBalance() + ")");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        },true,true);
    }

    /**
     * Creates an order for one course or lesson, with count fixed at "1" and targetId chosen by
     * IsAll as in getPCData. On success it stores the new orderId, then either starts Alipay with
     * it or calls getPayMoneyData, which reads the field.
     */
    private void getSubOrderData() {
        mRequest = NoHttp.createStringRequest(HttpIP.SubOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        if ("1".equals(IsAll)) {
            mRequest.add("targetId",getIntent().getStringExtra("courseId"));
        } else {
            mRequest.add("targetId", getIntent().getStringExtra("lessonId"));
        }
        mRequest.add("orderType", orderType);
        mRequest.add("count", "1");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SubOrderM>(baseContext, true, SubOrderM.class) {

            @Override
            public void doWork(SubOrderM m, boolean isOne) {
                // Must be assigned before either payment call below, because both pass orderId to
                // the server or the Alipay wrapper.
                orderId = m.getObject().getOrderId();
                if ("Alipay".equals(PayType)) {
                    PayPaperBook.getInstance().startPay(ZhuanJiaDYZhiFuActivity.this, new PayPaperBook.PayCallback() {
                        @Override
                        public void doWork(String result, boolean isOne) {
                            // The code treats result "9000" as success; any other result opens
                            // ZhiFuWrongActivity.
                            if (TextUtils.equals("9000", result)) {
                                CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, "支付成功！");
                                Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuSuccessActivity.class);
                                intent.putExtra("price", getIntent().getStringExtra("price"));
                                // The success screen is told BuyZt when that extra is present,
                                // otherwise Buypc, matching the two callers that reach
                                // getSubOrderData.
                                if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyZt"))){
                                    intent.putExtra("BuyZt","1");
                                }else {
                                    intent.putExtra("Buypc","1");
                                }
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuWrongActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, new String[]{jcvideoplayer_lib.PreferencesUtils.getString(ZhuanJiaDYZhiFuActivity.this, "uid"), orderId, PayType, getIntent().getStringExtra("price")});
                } else {
                    getPayMoneyData();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                // A msgcode other than "100" shows the server's msg text as a toast and opens no
                // error screen; on "100" doWork has already handled the result.
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, jsonObject.getString("msg"));
            }
        },true,false);
    }
    /**
     * Pays for a VIP type with a non-Alipay method in one request, with no order step; it posts
     * vipTypeId and PayType.
     */
    private void getPayVipMoneyData() {
        mRequest = NoHttp.createStringRequest(HttpIP.PayVip, Const.POST);
        mRequest.addHeader("token", jcvideoplayer_lib.PreferencesUtils.getString(this, "uid"));
        mRequest.add("vipTypeId", getIntent().getStringExtra("vipTypeId"));
        mRequest.add("payType", PayType);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {

            @Override
            public void doWork(PayMoneyM m, boolean isOne) {
                CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, "支付成功！");
                Intent intent=new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuSuccessActivity.class);
                intent.putExtra("price",getIntent().getStringExtra("price"));
                intent.putExtra("BuyVip","1");
                startActivity(intent);
                // Finishing removes the pay screen, so going back from the success screen does not
                // return here.
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                // On failure the error screen opens but this activity stays open, so the user can
                // choose another method and retry.
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuWrongActivity.class);
                    startActivity(intent);
                }
            }
        },true,false);
    }
    /**
     * Pays an existing order: orderId, PayType and the intent price as amount. It requires orderId
     * to be set by the BuyZj intent, by getSubOrderData or by the myorder branch of doClick.
     */
    private void getPayMoneyData() {
        mRequest = NoHttp.createStringRequest(HttpIP.PayMoney, Const.POST);
        mRequest.addHeader("token", jcvideoplayer_lib.PreferencesUtils.getString(this, "uid"));
        mRequest.add("orderId", orderId);
        mRequest.add("payType", PayType);
        mRequest.add("amount",getIntent().getStringExtra("price"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {

            @Override
            public void doWork(PayMoneyM m, boolean isOne) {
                CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, "支付成功！");
                Intent intent=new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuSuccessActivity.class);
                intent.putExtra("price",getIntent().getStringExtra("price"));
                // The extras are checked in the order BuyZt, Buypc, BuyVip, BuyZj, and only the
                // first non-empty one is forwarded. If none is set, the success screen gets only
                // the price.
                if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyZt"))){
                    intent.putExtra("BuyZt","1");
                }else if(!TextUtils.isEmpty(getIntent().getStringExtra("Buypc"))){
                    intent.putExtra("Buypc","1");
                }else if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyVip"))){
                    intent.putExtra("BuyVip","1");
                }else if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyZj"))){
                    intent.putExtra("BuyZj","1");

                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuWrongActivity.class);
                    startActivity(intent);
                }

            }
        },true,false);
    }
    /**
     * Each method has two ids, a row view and its checkbox, and both run the same selection. Each
     * case sets PayType and checks one box while clearing the other three.
     */
    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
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
            case R.id.view_zldyzf_gf:
                PayType = "Cent";
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(true);
                ckZldyzfZfb.setChecked(false);
                break;
            case R.id.ck_zldyzf_gf:
                PayType = "Cent";
                ckZldyzfYe.setChecked(false);
                ckZldyzfWx.setChecked(false);
                ckZldyzfGf.setChecked(true);
                ckZldyzfZfb.setChecked(false);
                break;
            // Routes the pay button. BuyZj pays its existing orderId. Without Buypc and BuyZt,
            // only BuyVip does anything. Buypc or BuyZt with myorder pays the intent's orderId.
            // Otherwise an order is created first.
            case R.id.bt_zldyzf_zf:
                if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyZj"))){
                    if ("Alipay".equals(PayType)) {
                        PayPaperBook.getInstance().startPay(ZhuanJiaDYZhiFuActivity.this, new PayPaperBook.PayCallback() {
                            @Override
                            public void doWork(String result, boolean isOne) {
                                if (TextUtils.equals("9000", result)) {
                                    CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, "支付成功！");
                                    Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuSuccessActivity.class);
                                    intent.putExtra("price", getIntent().getStringExtra("price"));
                                    // This success path sends the flag "zj" with value "1", not
                                    // "BuyZj", and does not finish the activity.
                                    intent.putExtra("zj","1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuWrongActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, new String[]{PreferencesUtils.getString(ZhuanJiaDYZhiFuActivity.this, "uid"), orderId, PayType, getIntent().getStringExtra("price")});
                    } else{
                        getPayMoneyData();
                    }

                }else
                    if(TextUtils.isEmpty(getIntent().getStringExtra("Buypc")) && TextUtils.isEmpty(getIntent().getStringExtra("BuyZt"))){
                        // When none of the four Buy* extras is set, pressing pay does nothing.
                        if(!TextUtils.isEmpty(getIntent().getStringExtra("BuyVip"))){
                            if ("Alipay".equals(PayType)) {
                                // The VIP Alipay call gets the uid, vipTypeId and PayType, and no
                                // order id or price.
                                PayVip.getInstance().startPay(ZhuanJiaDYZhiFuActivity.this, new PayVip.PayCallback() {
                                    @Override
                                    public void doWork(String result, boolean isOne) {
                                        if (TextUtils.equals("9000", result)) {
                                            CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, "支付成功！");
                                            Intent intent=new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuSuccessActivity.class);
                                            intent.putExtra("price",getIntent().getStringExtra("price"));
                                            intent.putExtra("BuyVip","1");
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuWrongActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }, new String[]{jcvideoplayer_lib.PreferencesUtils.getString(ZhuanJiaDYZhiFuActivity.this, "uid"),getIntent().getStringExtra("vipTypeId"), PayType});
                            } else {
                                getPayVipMoneyData();
                            }
                        }
                    }else if(!TextUtils.isEmpty(getIntent().getStringExtra("myorder"))){
                        if ("Alipay".equals(PayType)) {
                            PayPaperBook.getInstance().startPay(ZhuanJiaDYZhiFuActivity.this, new PayPaperBook.PayCallback() {
                                @Override
                                public void doWork(String result, boolean isOne) {
                                    if (TextUtils.equals("9000", result)) {
                                        CommonUtil.showToask(ZhuanJiaDYZhiFuActivity.this, "支付成功！");
                                        Intent intent=new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuSuccessActivity.class);
                                        intent.putExtra("price",getIntent().getStringExtra("price"));
                                        intent.putExtra("Buypc","1");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ZhuanJiaDYZhiFuActivity.this, ZhiFuWrongActivity.class);
                                        startActivity(intent);

                                    }
                                }
                            }, new String[]{PreferencesUtils.getString(ZhuanJiaDYZhiFuActivity.this, "uid"), getIntent().getStringExtra("orderId"), PayType, getIntent().getStringExtra("price")});
                        } else {
                            // Copied into the field because getPayMoneyData reads orderId from the
                            // field, not from the intent.
                            orderId = getIntent().getStringExtra("orderId");
                            getPayMoneyData();
                        }

                    } else{
                        // With no existing order, one is created first; getSubOrderData then
                        // chooses Alipay or getPayMoneyData from PayType.
                        getSubOrderData();
                    }
                    break;
        }
    }
}
