/*
 * Runs the order confirmation screen for buying one paper book and takes the order through to
 * payment. On create it requests the book's details, then fills in the cover, title, price,
 * postage, balance, total and a default delivery address, and copies that address into the shared
 * Params fields. The plus and minus buttons recompute the total from the stored reply, and the
 * payment rows keep PayType in step with three checkboxes. Confirming submits the order. Its reply
 * sets orderId, then either starts the Alipay SDK or sends a server pay request, and each outcome
 * opens a success or failure screen and finishes.
 */
package com.selnolin.yunnongke;

import alipay.PayPaperBook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PaperBookDetailsM;
import com.selnolin.demon.PayMoneyM;
import com.selnolin.demon.SubOrderM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;

import jcvideoplayer_lib.PreferencesUtils;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PCSureDDActivity extends BaseActivity {
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.li_pcsure_nulladdress)
    LinearLayout liPcsureNulladdress;
    @BindView(R.id.imv_pcsure_pic)
    ImageView imvPcsurePic;
    @BindView(R.id.tv_sure_title)
    TextView tvSureTitle;
    @BindView(R.id.tv_sure_ptice)
    TextView tvSurePtice;
    @BindView(R.id.tv_pcsure_yunfei)
    TextView tvPcsureYunfei;
    @BindView(R.id.ed_pcsure_beizhu)
    EditText edPcsureBeizhu;
    @BindView(R.id.tv_sure_remaining)
    TextView tvSureRemaining;
    @BindView(R.id.ck_sure_ye)
    CheckBox ckSureYe;
    @BindView(R.id.ck_sure_wx)
    CheckBox ckSureWx;
    @BindView(R.id.ck_sure_zfb)
    CheckBox ckSureZfb;
    @BindView(R.id.tv_ocsure_allprice)
    TextView tvOcsureAllprice;
    @BindView(R.id.li_pcsure_address)
    LinearLayout liPcsureAddress;
    @BindView(R.id.tv_pcsure_name)
    TextView tvPcsureName;
    @BindView(R.id.tv_pcsure_phone)
    TextView tvPcsurePhone;
    @BindView(R.id.tv_pcsure_address)
    TextView tvPcsureAddress;
    @BindView(R.id.li_pcsure_yebuzu)
    LinearLayout liPcsureYebuzu;
    @BindView(R.id.tv_num)
    TextView tvNum;


    /**
     * Gets the reply's address list appended to it; only element 0 is ever read, as the default
     * address.
     */
    ArrayList<PaperBookDetailsM.ObjectBean.AddressListBean> Temp_AddressList = new ArrayList<>();
    /**
     * Stays null until the detail reply arrives; the quantity buttons read price and postage from
     * it.
     */
    private PaperBookDetailsM model;
    /**
     * Holds one of "Balance", "WxPay" or "Alipay"; it is sent as payType and decides which payment
     * path the order reply takes.
     */
    private String PayType = "Balance";
    /**
     * Set only by the order reply, so the pay request and the Alipay arguments must run after it.
     */
    private String orderId;
    private String book_price;
    /**
     * Parsed from the detail reply; the quantity buttons compare it with the new total to toggle
     * the low-balance notice.
     */
    private double balance;
    String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcsure_dd);
        // Binding must come before any view field is touched, including in the async replies
        // started below.
        ButterKnife.bind(this);

        AddActivity(this);
        AddsucessActivity(this);

        ChangLayTitle("确认订单");
        LayBack();

        init();
        getPaperBookDetailData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Params keeps address fields that outlive this screen; whenever an id is present, each
        // resume shows its name, phone and text in place of the current ones.
        if (!TextUtils.isEmpty(Params.address_id)) {

            tvPcsurePhone.setText(Params.address_mobile);
            tvPcsureAddress.setText(Params.address_xq);
            tvPcsureName.setText(Params.address_name);

            liPcsureAddress.setVisibility(View.VISIBLE);
            liPcsureNulladdress.setVisibility(View.GONE);

        }
    }

    public void init() {

    }

    private void getPaperBookDetailData() {
        // Sends the stored "uid" preference as the token header and the intent's "id" extra as
        // bookId.
        mRequest = NoHttp.createStringRequest(HttpIP.PaperBook_details, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("bookId", getIntent().getStringExtra("id"));     //商品id
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PaperBookDetailsM>(baseContext, true, PaperBookDetailsM.class) {
            @Override
            public void doWork(PaperBookDetailsM req, boolean isOne) {
                model = req;

                //收货地址展示
                Temp_AddressList.addAll(model.getObject().getAddressList());
                // An empty list shows the add-address prompt instead. Otherwise the first address
                // becomes the default and is mirrored into Params so order submission and later
                // resumes use it.
                if (Temp_AddressList.size() > 0) {
                    tvPcsureName.setText(Temp_AddressList.get(0).getReceiver());
                    tvPcsurePhone.setText(Temp_AddressList.get(0).getMobile());
                    tvPcsureAddress.setText(Temp_AddressList.get(0).getAreaName() + Temp_AddressList.get(0).getDetail());

                    Params.address_mobile = tvPcsurePhone.getText().toString();
                    Params.address_xq = tvPcsureAddress.getText().toString();
                    Params.address_name = tvPcsureName.getText().toString();
                    // getSubOrderData sends this id as addressId.
                    Params.address_id = Temp_AddressList.get(0).getAddressId();

                    liPcsureNulladdress.setVisibility(View.GONE);
                    liPcsureAddress.setVisibility(View.VISIBLE);
                } else {
                    liPcsureNulladdress.setVisibility(View.VISIBLE);
                    liPcsureAddress.setVisibility(View.GONE);
                }

                ImgDataUtil.loadYuanImage(PCSureDDActivity.this,
                        HttpIP.Base_IpIMage + model.getObject().getBookCover(), imvPcsurePic);
                tvSureTitle.setText(model.getObject().getBookTitle());
                tvSurePtice.setText("¥ " + model.getObject().getBookPrice());
                book_price = model.getObject().getBookPrice();

                tvPcsureYunfei.setText("¥ " + model.getObject().getPostage());

                tvSureRemaining.setText("(剩余¥" + model.getObject().getBalance() + ")");
                // Double.parseDouble throws NumberFormatException if the balance string is not
                // numeric.
                balance = Double.parseDouble(model.getObject().getBalance());

                // The server decides the initial notice: isEnough == 1 hides it, any other value
                // shows it.
                if (model.getObject().getIsEnough() == 1) {
                    liPcsureYebuzu.setVisibility(View.GONE);
                } else {
                    liPcsureYebuzu.setVisibility(View.VISIBLE);
                }

                // Adds one copy's price to postage without reading tvNum, e.g. price "12.5" and
                // postage "6" give "18.50".
                tvOcsureAllprice.setText(new DecimalFormat("0.00").format(Double.parseDouble(model.getObject().getBookPrice()) + Double.parseDouble(model.getObject().getPostage())));
            }

            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, true);
    }


    /**
     * Submits the order with the intent's id as targetId, type BOOK, the count shown in tvNum,
     * Params.address_id and the remark text.
     */
    private void getSubOrderData() {
        mRequest = NoHttp.createStringRequest(HttpIP.SubOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("targetId", getIntent().getStringExtra("id"));     //商品id
        mRequest.add("orderType", "BOOK");
        mRequest.add("count", tvNum.getText().toString());
        mRequest.add("addressId", Params.address_id);
        mRequest.add("remark", edPcsureBeizhu.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SubOrderM>(baseContext, true, SubOrderM.class) {
            @Override
            public void doWork(SubOrderM req, boolean isOne) {
                SubOrderM model = req;

                orderId = model.getObject().getOrderId();

                // Only "Alipay" is paid through the SDK on the device; the other types go to
                // getPayMoneyData.
                if ("Alipay".equals(PayType)) {

                    // The argument array is uid, orderId, payType and the displayed total, in that
                    // order; result "9000" opens the success screen and any other string opens the
                    // failure screen.
                    PayPaperBook.getInstance().startPay(PCSureDDActivity.this, new PayPaperBook.PayCallback() {
                        @Override
                        public void doWork(String str, boolean isOne) {
                            //9000 表示支付宝支付成功
                            if (TextUtils.equals("9000", str)) {

                                CommonUtil.showToask(PCSureDDActivity.this, "支付成功！");

                                Intent intent = new Intent(PCSureDDActivity.this, ZhiFuSuccessActivity.class);
                                // Passes the total as the displayed text, so it already includes
                                // any quantity change.
                                intent.putExtra("price", tvOcsureAllprice.getText().toString());
                                intent.putExtra("BuyPaper", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(PCSureDDActivity.this, ZhiFuWrongActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, new String[]{PreferencesUtils.getString(PCSureDDActivity.this, "uid"),
                            orderId, PayType, tvOcsureAllprice.getText().toString()});

                } else {
                    // Balance and WeChat go to the server's pay request; a refusal shows its message.
                    getPayMoneyData();
                }
            }

            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, false);
    }

    /**
     * Needs orderId from the order reply, so it is only called from that reply's handler.
     */
    private void getPayMoneyData() {
        mRequest = NoHttp.createStringRequest(HttpIP.PayMoney, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("orderId", orderId);
        mRequest.add("payType", PayType);
        // The amount is the displayed total text, e.g. "25.00", not a value recomputed here.
        mRequest.add("amount", tvOcsureAllprice.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayMoneyM>(baseContext, true, PayMoneyM.class) {
            @Override
            public void doWork(PayMoneyM req, boolean isOne) {
                PayMoneyM model = req;

                CommonUtil.showToask(PCSureDDActivity.this, "支付成功！");

                Intent intent = new Intent(PCSureDDActivity.this, ZhiFuSuccessActivity.class);
                intent.putExtra("price", tvOcsureAllprice.getText().toString());
                intent.putExtra("BuyPaper", "1");
                startActivity(intent);
                finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Any msgcode other than "100" shows the server's msg and opens the failure
                // screen; getString throws JSONException if either key is absent.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(PCSureDDActivity.this, obj.getString("msg"));

                    Intent intent = new Intent(PCSureDDActivity.this, ZhiFuWrongActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, true, false);
    }

    /**
     * Each checkbox and its surrounding row share one branch, so exactly one of the three boxes
     * stays checked and it always matches PayType.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pcsure_add:  //去添加
                Intent in = new Intent(PCSureDDActivity.this, AddAddressActivity.class);
                // Both address screens get needdata "1".
                in.putExtra("needdata", "1");
                startActivity(in);
                break;
            case R.id.li_pcsure_address://选择收货地址
                Intent inmy = new Intent(PCSureDDActivity.this, MyAddressActivity.class);
                inmy.putExtra("needdata", "1");
                startActivity(inmy);
                break;
            case R.id.iv_self_jian:
                // Decrements only while the count is above 1, so it never drops below 1. For
                // example, 3 becomes 2 at price 10 and postage 5, giving "25.00".
                if (Integer.parseInt(CommonUtil.getTextView(tvNum)) > 1) {
                    tvNum.setText(Integer.parseInt(CommonUtil.getTextView(tvNum)) - 1 + "");

                    DecimalFormat df = new DecimalFormat("0.00");
                    int num = Integer.parseInt(tvNum.getText().toString());
                    double price = Double.parseDouble(model.getObject().getBookPrice());
                    String allprice = df.format(num * price + Double.parseDouble(model.getObject().getPostage()));

                    tvOcsureAllprice.setText(allprice);

                    // Only hides the notice, and only when paying by balance and the balance now
                    // covers the total.
                    if ("Balance".equals(PayType) && balance >= Double.parseDouble(allprice)) {
                        liPcsureYebuzu.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.iv_self_jia:
                // The price comes from the book detail reply, so a tap before it does nothing.
                if (model == null) {
                    break;
                }
                // For example, 1 becomes 2 at price 12.5 and postage 6, giving "31.00".
                tvNum.setText(Integer.parseInt(CommonUtil.getTextView(tvNum)) + 1 + "");

                DecimalFormat df = new DecimalFormat("0.00");
                int num = Integer.parseInt(tvNum.getText().toString());
                double price = Double.parseDouble(model.getObject().getBookPrice());
                String allprice = df.format(num * price + Double.parseDouble(model.getObject().getPostage()));

                tvOcsureAllprice.setText(allprice);

                // Only shows the notice; changing the payment type later does not re-check it.
                if ("Balance".equals(PayType) && balance < Double.parseDouble(allprice)) {
                    liPcsureYebuzu.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.view_sure_ye:
                PayType = "Balance";
                ckSureWx.setChecked(false);
                ckSureZfb.setChecked(false);
                ckSureYe.setChecked(true);
                break;
            case R.id.ck_sure_ye:
                PayType = "Balance";
                ckSureWx.setChecked(false);
                ckSureZfb.setChecked(false);
                ckSureYe.setChecked(true);
                break;
            case R.id.view_sure_wx:
                PayType = "WxPay";
                ckSureWx.setChecked(true);
                ckSureZfb.setChecked(false);
                ckSureYe.setChecked(false);
                break;
            case R.id.ck_sure_wx:
                PayType = "WxPay";
                ckSureWx.setChecked(true);
                ckSureZfb.setChecked(false);
                ckSureYe.setChecked(false);
                break;
            case R.id.view_sure_zfb:
                PayType = "Alipay";
                ckSureWx.setChecked(false);
                ckSureZfb.setChecked(true);
                ckSureYe.setChecked(false);
                break;
            case R.id.ck_sure_zfb:
                PayType = "Alipay";
                ckSureWx.setChecked(false);
                ckSureZfb.setChecked(true);
                ckSureYe.setChecked(false);
                break;
            // Starts the chain of order submission, then payment, then a result screen.
            case R.id.tv_pcsure_sure:
                getSubOrderData();
                break;
            default:
                break;
        }
    }
}
