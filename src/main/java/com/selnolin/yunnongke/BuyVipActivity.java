/*
 * Shows the user's membership level and three membership offers, and opens the payment page for an
 * offer not yet bought. getVipData posts one request, and its reply fills model, the profile
 * header, the three prices and rights texts, and three button states; onResume repeats it after a
 * payment. doClick switches between the buy panel and the rights panel. For a buy button, it reads
 * the matching state and price from that reply. The vipTypes list is read by index 0 to 2,
 * matching type ids 1 to 3.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.VipM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class BuyVipActivity extends BaseActivity {

    @BindView(R.id.imv_buy_nologinpic)
    CircularImage imvBuyNologinpic;
    @BindView(R.id.tv_buyvip_login)
    TextView tvBuyvipLogin;
    @BindView(R.id.tv_buyvip_name)
    TextView tvBuyvipName;
    @BindView(R.id.tv_buyvip_state)
    TextView tvBuyvipState;
    @BindView(R.id.imv_vip)
    ImageView imvVip;
    @BindView(R.id.tv_buyvip_yxq)
    TextView tvBuyvipYxq;
    @BindView(R.id.rb_vipbut)
    RadioButton rbVipbut;
    @BindView(R.id.rb_vipqy)
    RadioButton rbVipqy;
    @BindView(R.id.tv_simpleprice)
    TextView tvSimpleprice;
    @BindView(R.id.tv_buyvip_simpleopen)
    TextView tvBuyvipSimpleopen;
    @BindView(R.id.tv_hardcoreprice)
    TextView tvHardcoreprice;
    @BindView(R.id.tv_buyvip_hardcoreopen)
    TextView tvBuyvipHardcoreopen;
    @BindView(R.id.tv_Vipprice)
    TextView tvVipprice;
    @BindView(R.id.tv_buyvip_Vipopen)
    TextView tvBuyvipVipopen;
    @BindView(R.id.li_buyvip_buy)
    LinearLayout liBuyvipBuy;
    @BindView(R.id.tv_buyvip_tishi)
    TextView tvBuyvipTishi;
    @BindView(R.id.tv_bv_simpleqy)
    TextView tvBvSimpleqy;
    @BindView(R.id.tv_bv_vipqy)
    TextView tvBvVipqy;
    @BindView(R.id.tv_bv_hardcareqy)
    TextView tvBvHardcareqy;
    @BindView(R.id.tv_bv_other)
    TextView tvBvOther;
    @BindView(R.id.li_butvip_qy)
    LinearLayout liButvipQy;
    /**
     * Set by the reply. The buy cases read prices from it only after their state field shows the
     * offer can be bought.
     */
    private VipM model;
    /**
     * Membership level from the reply: 1, 2 or 3 pick a level icon and label, and any other value
     * hides the icon.
     */
    private int isvip;
    private String vipTypeId;
    /**
     * Button state for the first offer, where 0 means already bought. Like the other two states,
     * it stays 0 until the reply arrives.
     */
    private int botton_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        AddsucessActivity(this);
        ChangLayTitle("开通会员");
        LayBack();
        init();
        getVipData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after a payment, so the level and the buy buttons show what was bought. The flag
        // is left set for the page below, which reloads on it too.
        if (Params.Pay_sucess == 1) {
            getVipData();
        }
    }

    public void init() {

    }
    /**
     * The token header carries the login id saved under "uid", and the listener parses the reply
     * into VipM.
     */
    public void getVipData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Vip, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BuyVipActivity.this, true, VipM.class) {


            @Override
            public void doWork(Object o, boolean isFromCache) {
                model = (VipM) o;
                // A "Login" preference equal to 1 counts as logged in: the login prompt is hidden,
                // and the name, avatar and level come from the reply. The avatar path is joined to
                // the HttpIP.Base_IpIMage prefix.
                if (PreferencesUtils.getInt(BuyVipActivity.this, "Login") == 1) {
                    tvBuyvipLogin.setVisibility(View.GONE);
                    tvBuyvipName.setText(model.getObject().getNickName());
                    ImgDataUtil.loadYuanImage(BuyVipActivity.this, HttpIP.Base_IpIMage + model.getObject().getUserhead(), imvBuyNologinpic);
                    isvip = model.getObject().getVipType();
                    if (isvip == 1) {
                        imvVip.setBackgroundResource(R.drawable.members_level_01);
                        tvBuyvipState.setText("普通会员");
                    } else if (isvip == 2) {
                        imvVip.setBackgroundResource(R.drawable.members_level_02);
                        tvBuyvipState.setText("铁杆会员");
                        // Levels 2 and 3 also colour the label and show the end date; level 1
                        // changes neither.
                        tvBuyvipState.setTextColor(getResources().getColor(R.color.Maincolor));
                        tvBuyvipYxq.setVisibility(View.VISIBLE);
                        tvBuyvipYxq.setText("有效期至" + model.getObject().getEndDate());
                    } else if (isvip == 3) {
                        imvVip.setBackgroundResource(R.drawable.members_level_03);
                        tvBuyvipState.setText("VIP会员");
                        tvBuyvipState.setTextColor(getResources().getColor(R.color.PeiOrangeColor));
                        tvBuyvipYxq.setVisibility(View.VISIBLE);
                        tvBuyvipYxq.setText("有效期至" + model.getObject().getEndDate());
                    } else {
                        imvVip.setVisibility(View.GONE);
                        tvBuyvipState.setText("成为会员可享受更多会员权益");
                    }
                } else {
                    // When logged out, the level icon is hidden whatever the reply says, and the
                    // header offers a login instead.
                    imvVip.setBackgroundResource(R.drawable.members_tx);
                    imvVip.setVisibility(View.GONE);
                    tvBuyvipState.setText("已是会员？登陆享受会员权益");
                    tvBuyvipLogin.setVisibility(View.VISIBLE);
                    tvBuyvipName.setText("未登录");
                }
                // The list needs at least three entries. Index 0 is the basic offer, 1 the yearly
                // 铁杆 offer and 2 the yearly VIP offer, the same order the rights texts and the buy
                // cases use. A price of 98 at index 1 would read "¥ 98元/年", while index 0 gets
                // only "元".
                tvSimpleprice.setText("¥ " + model.getObject().getVipTypes().get(0).getPrice() + "元");
                tvHardcoreprice.setText("¥ " + model.getObject().getVipTypes().get(1).getPrice() + "元/年");
                tvVipprice.setText("¥ " + model.getObject().getVipTypes().get(2).getPrice() + "元/年");
                tvBvSimpleqy.setText(model.getObject().getVipTypes().get(0).getRights());
                tvBvHardcareqy.setText(model.getObject().getVipTypes().get(1).getRights());
                tvBvVipqy.setText(model.getObject().getVipTypes().get(2).getRights());
                // 按钮状态
                botton_state = model.getObject().getButton_common();
                // Each of the three states gets the same treatment: 0 turns its button grey with
                // "已购买", and any other value shows the coloured "购买" button. The stored value also
                // decides what a later tap does.
                if (botton_state == 0){
                    tvBuyvipSimpleopen.setText("已购买");
                    tvBuyvipSimpleopen.setTextColor(getResources().getColor(R.color.SeconedGray));
                    tvBuyvipSimpleopen.setBackgroundResource(R.drawable.ed_fullyuanhugray);
                }else {
                    tvBuyvipSimpleopen.setText("购买");
                    tvBuyvipSimpleopen.setTextColor(getResources().getColor(R.color.Whitecolor));
                    tvBuyvipSimpleopen.setBackgroundResource(R.drawable.ed_fullyuanhumain);
                }
                // The second offer's state comes from the iron field of the reply.
                botton_state_icon = model.getObject().getButton_iron();
                if (botton_state_icon == 0){
                    tvBuyvipHardcoreopen.setText("已购买");
                    tvBuyvipHardcoreopen.setTextColor(getResources().getColor(R.color.SeconedGray));
                    tvBuyvipHardcoreopen.setBackgroundResource(R.drawable.ed_fullyuanhugray);
                }else {
                    tvBuyvipHardcoreopen.setText("购买");
                    tvBuyvipHardcoreopen.setTextColor(getResources().getColor(R.color.Whitecolor));
                    tvBuyvipHardcoreopen.setBackgroundResource(R.drawable.ed_fullyuanhumain);
                }
                botton_state_vip = model.getObject().getButton_vip();
                if (botton_state_vip == 0){
                    tvBuyvipVipopen.setText("已购买");
                    tvBuyvipVipopen.setTextColor(getResources().getColor(R.color.SeconedGray));
                    tvBuyvipVipopen.setBackgroundResource(R.drawable.ed_fullyuanhugray);
                }else {
                    tvBuyvipVipopen.setText("购买");
                    tvBuyvipVipopen.setTextColor(getResources().getColor(R.color.Whitecolor));
                    tvBuyvipVipopen.setBackgroundResource(R.drawable.ed_fullyuanhumain);
                }
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);

    }

    /**
     * States of the second and third buy buttons, used like botton_state, where 0 means bought.
     */
    private int botton_state_icon;
    private int botton_state_vip;

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // Opens the login page. The header changes only when getVipData runs again.
            case R.id.tv_buyvip_login:
                Intent in = new Intent(this, LoginActivity.class);
                startActivity(in);
                break;
            // The two radio buttons switch panels: either the buy list with its hint, or the
            // rights texts, never both.
            case R.id.rb_vipbut:
                liBuyvipBuy.setVisibility(View.VISIBLE);
                liButvipQy.setVisibility(View.GONE);
                tvBuyvipTishi.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_vipqy:
                liBuyvipBuy.setVisibility(View.GONE);
                liButvipQy.setVisibility(View.VISIBLE);
                tvBuyvipTishi.setVisibility(View.GONE);
                break;
            // A nonzero state opens payment with the offer's price as text, type id 1 and the
            // BuyVip flag. A zero state, including before the reply arrives, only shows a toast,
            // so model is never read while still null.
            case R.id.tv_buyvip_simpleopen:
                if (botton_state != 0) {
                    Intent inp = new Intent(this, ZhuanJiaDYZhiFuActivity.class);
                    inp.putExtra("price", model.getObject().getVipTypes().get(0).getPrice() + "");
                    inp.putExtra("vipTypeId", "1");
                    inp.putExtra("BuyVip", "1");
                    startActivity(inp);
                } else {
                    CommonUtil.showToask(BuyVipActivity.this,"您已是普通会员~");
                }
                break;
            // Same as above for the second offer: type id 2, with the price at index 1.
            case R.id.tv_buyvip_hardcoreopen:
                if (botton_state_icon != 0) {
                    Intent inh = new Intent(this, ZhuanJiaDYZhiFuActivity.class);
                    inh.putExtra("price", model.getObject().getVipTypes().get(1).getPrice() + "");
                    inh.putExtra("vipTypeId", "2");
                    inh.putExtra("BuyVip", "1");
                    startActivity(inh);
                } else {
                    CommonUtil.showToask(BuyVipActivity.this,"您已是铁杆会员~");
                }
                break;
            // Third offer: type id 3, with the price at index 2.
            case R.id.tv_buyvip_Vipopen:
                if (botton_state_vip != 0) {
                    Intent inv = new Intent(this, ZhuanJiaDYZhiFuActivity.class);
                    inv.putExtra("price", model.getObject().getVipTypes().get(2).getPrice() + "");
                    inv.putExtra("vipTypeId", "3");
                    inv.putExtra("BuyVip", "1");
                    startActivity(inv);
                } else {
                    CommonUtil.showToask(BuyVipActivity.this,"您已是Vip会员~");
                }
                break;
        }
    }

}
