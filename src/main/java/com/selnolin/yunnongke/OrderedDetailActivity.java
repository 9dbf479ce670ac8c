/*
 * Shows one order's detail screen, loaded by a POST to HttpIP.OrderDetils with the stored token
 * and the orderId intent extra. The PayType extra picks the visible action bar: "ONPAY" shows
 * cancel and pay, while "ISSEND" shows the logistics header and confirm-receipt. Cancel goes
 * through a confirmation popup before getDeleteData posts, and confirm-receipt posts through
 * getSureData. Successful cancel and confirm calls both set the shared Params.CancelOrder flag to
 * 1, and a successful cancel also closes the screen.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.CommonM;
import com.selnolin.demon.OrderDetilesM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class OrderedDetailActivity extends BaseActivity {
	@BindView(R.id.rl_myorder_refresh)
	SwipeRefreshLayout mRefresh;
	@BindView(R.id.tv_order_zhuangtai)
	TextView tvOrderZhuangtai;
	@BindView(R.id.tv_head_time)
	TextView tvHeadTime;
	@BindView(R.id.ll_head_layout)
	LinearLayout llHeadLayout;
	@BindView(R.id.btn_queren_shouhuo)
	Button btnQuerenShouhuo;
	@BindView(R.id.ll_queren_shouhuo)
	LinearLayout llQuerenShouhuo;
	@BindView(R.id.tv_cancel_order)
	TextView tvCancelOrder;
	@BindView(R.id.tv_pay_order)
	TextView tvPayOrder;
	@BindView(R.id.ll_quxiao_fukuan)
	LinearLayout llQuxiaoFukuan;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_pay_money)
	TextView tvPayMoney;
	@BindView(R.id.tv_total)
	TextView tvTotal;
	@BindView(R.id.line_match)
	View lineMatch;
	@BindView(R.id.tv_yun_money)
	TextView tvYunMoney;
	@BindView(R.id.tv_beizhu)
	TextView tvBeizhu;
	@BindView(R.id.tv_ordered_id)
	TextView tvOrderedId;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_chengjiao_time)
	TextView tvChengjiaoTime;
	@BindView(R.id.tv_pay_time)
	TextView tvPayTime;
	@BindView(R.id.ll_pay_chengjiao)
	LinearLayout llPayChengjiao;
	/**
	 * The title bar view, used as the anchor for the cancel popup.
	 */
	private View pc_title;//头部
	/**
	 * The last detail response; it is null until the first doWork and is read by the pay button.
	 */
	private OrderDetilesM model;
	private TextView tv_fou;
	private TextView tv_shi;
	/**
	 * Logistics trace entries from the detail response; only the first one is shown, in the
	 * header.
	 */
	ArrayList<OrderDetilesM.ObjectBean.TracesBean> Temp_wlList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordered_detail);
		ButterKnife.bind(this);
		AddActivity(this);
		AddsucessActivity(this);
		ChangLayTitle("订单");
		init();
		getData();
	}

	private void init() {
		// The count label is hidden from the start, although doWork still fills its text.
		tvTotal.setVisibility(View.GONE);
		pc_title = findViewById(R.id.pc_title);
		mRefresh.setColorSchemeResources(R.color.Maincolor);
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull only clears the spinner; it does not reload the order.
				mRefresh.setRefreshing(false);
			}
		});
		// Comparing from the constant side means a missing PayType extra gives false instead of
		// throwing. Any value other than the two handled ones keeps the layout's own visibilities.
		if ("ONPAY".equals(getIntent().getStringExtra("PayType"))) {
			llHeadLayout.setVisibility(View.GONE);
			llQuerenShouhuo.setVisibility(View.GONE);
			llQuxiaoFukuan.setVisibility(View.VISIBLE);
		} else if ("ISSEND".equals(getIntent().getStringExtra("PayType"))) {
			llHeadLayout.setVisibility(View.VISIBLE);
			llQuerenShouhuo.setVisibility(View.VISIBLE);
			llQuxiaoFukuan.setVisibility(View.GONE);
		}
	}

	private void getData() {
		mRequest = NoHttp.createStringRequest(HttpIP.OrderDetils, Const.POST);
		mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
		// The same orderId extra also keys the logistics screen, the confirm call and the cancel
		// call.
		mRequest.add("orderId", getIntent().getStringExtra("orderId"));
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderDetilesM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				model = (OrderDetilesM) data;
				// 订单物流数据
				Temp_wlList.clear();
				// Traces can be absent from the response; the null check leaves the list empty, so
				// the header keeps its layout text.
				if (model.getObject().getTraces() != null) {
					Temp_wlList.addAll(model.getObject().getTraces());
				}
				if (Temp_wlList.size() > 0) {
					// Element 0 supplies the status and time shown at the top; an empty list skips
					// this step.
					tvOrderZhuangtai.setText(Temp_wlList.get(0).getAcceptStation());
					tvHeadTime.setText(Temp_wlList.get(0).getAcceptTime());
				}
				tvName.setText(model.getObject().getReceiver());
				// Area name and street detail are joined with no separator, so "AreaX" plus "No.
				// 5" shows "AreaXNo. 5".
				tvAddress.setText(model.getObject().getAreaName() + model.getObject().getDetail());
				tvPhone.setText(model.getObject().getMobile());
				ImgDataUtil.loadImage(OrderedDetailActivity.this, HttpIP.Base_IpIMage + model.getObject().getTargetCover(), ivIcon);
				tvTitle.setText(model.getObject().getTargetName());
				tvPayMoney.setText("¥ " + model.getObject().getAmount());
				tvTotal.setText("x" + model.getObject().getCount());
				tvYunMoney.setText("¥ " + model.getObject().getCarriage());
				tvBeizhu.setText(model.getObject().getRemark());
				tvOrderedId.setText(model.getObject().getOrderNo());
				tvTime.setText(model.getObject().getCreateDate());
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
				// Stops the spinner; this is the screen's only load, since the refresh listener
				// never calls getData.
				mRefresh.setRefreshing(false);
			}
		}, true, true);
	}

	@Override
	@OnClick({R.id.ll_head_layout, R.id.tv_cancel_order, R.id.tv_pay_order, R.id.btn_queren_shouhuo})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_head_layout:
				// Opens the logistics screen for the same order id taken from the incoming intent.
				Intent wl = new Intent(this, WuLiuMsgActivity.class);
				wl.putExtra("orderId", getIntent().getStringExtra("orderId"));
				startActivity(wl);
				break;
			case R.id.tv_cancel_order:    //取消订单：
				ShowPopCancelOrder();
				break;
			case R.id.tv_pay_order:   //去支付：
				// Needs the detail response first, since model stays null until doWork runs; a tap
				// before it does nothing.
				if (model == null) {
					break;
				}
				Intent in = new Intent(this, FromOrderBookZhiFuActivity.class);
				// The book id comes from the incoming intent; the price is the loaded order's
				// amount, postage and count included.
				in.putExtra("id", getIntent().getStringExtra("bookid"));
				in.putExtra("price", model.getObject().getAmount());
				in.putExtra("orderId", model.getObject().getOrderId());
				startActivity(in);
				break;
			case R.id.btn_queren_shouhuo:  //确认收货：
				getSureData();
				break;
		}

	}

	private void getSureData() {
		mRequest = NoHttp.createStringRequest(HttpIP.Sure, Const.POST);
		mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
		mRequest.add("orderId", getIntent().getStringExtra("orderId"));
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				// Only sets the shared flag; the screen stays open, and the toast comes from
				// onFinally.
				Params.CancelOrder = 1;
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
				// The server's msg field is toasted; getString throws JSONException if that key is
				// missing.
				CommonUtil.showToask(OrderedDetailActivity.this, obj.getString("msg"));
			}
		}, true, true);
	}

	/**
	 * 取消订单弹窗
	 */

	private void ShowPopCancelOrder() {
		//设置contentView
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
		tv_fou = (TextView) view.findViewById(R.id.tv_fou);
		tv_shi = (TextView) view.findViewById(R.id.tv_shi);
		// The popup fills the window, and being focusable lets it take key input, including back
		// to dismiss it.
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		// Both branches put the popup's top edge at the title bar's bottom. On 7.0 and later the y
		// offset is computed by hand, so a bar at y 75 with height 120 gives y 195; earlier
		// versions anchor with showAsDropDown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //7.0之前和之后弹窗位置设置
			//7.0
			int[] location = new int[2];
			pc_title.getLocationInWindow(location);
			pop.showAtLocation(getWindow().getDecorView(),
					Gravity.NO_GRAVITY,
					0, location[1] + pc_title.getHeight());
		} else {
			pop.showAsDropDown(pc_title);
		}

		tv_fou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// tv_fou only closes the popup.
				pop.dismiss();
			}
		});
		tv_shi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// tv_shi closes the popup first, then posts the cancel request.
				pop.dismiss();
				getDeleteData();
			}
		});
	}

	private void getDeleteData() {
		mRequest = NoHttp.createStringRequest(HttpIP.DeleteMyOrder, Const.POST);
		mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
		mRequest.add("orderId", getIntent().getStringExtra("orderId"));
		// type is sent as the fixed value "-1" alongside the order id.
		mRequest.add("type", "-1");
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				Params.CancelOrder = 1;
				// After a successful cancel this detail screen closes, returning to the screen
				// that started it.
				finish();
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		}, true, true);
	}
}
