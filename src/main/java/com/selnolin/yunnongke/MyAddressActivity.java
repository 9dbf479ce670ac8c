/*
 * Lists the user's saved addresses page by page, and lets each row be edited, deleted or made the
 * default. getData posts the page number with the token header, then either replaces Temp_list
 * (page 1) or appends to it; the adapter shows that list directly. Pull-to-refresh and a set
 * MyAddress_Refresh flag reload page 1, and load-more asks for the next page. Delete and
 * set-default share one request in getDeleteOrMoRenData, selected by the type field that the row
 * click handlers set just before calling it. When started with a non-empty needdata extra, tapping
 * a row writes an address into Params fields and closes the screen.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CommonM;
import com.selnolin.demon.MyAddressM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MyAddressActivity extends BaseActivity {
	@BindView(R.id.lv_myaddress)
	RecyclerView lvMyaddress;
	@BindView(R.id.refresh_myaddress)
	SwipeRefreshLayout refreshMyaddress;


	private LinearLayoutManager linearLayoutManager;
	private LinearLayout ll_address_no;
	/**
	 * Operation code read by getDeleteOrMoRenData, both in the request and in its callback: 1
	 * makes an address the default, and -1 deletes it.
	 */
	int type;
	private MyAddressAdapter mAdapter;
	/**
	 * The same list object is handed to the adapter, so changes here appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<MyAddressM.RowsBean> Temp_list = new ArrayList<>();
	/**
	 * 1-based page number for getData: reset to 1 to reload, incremented to load more.
	 */
	private int page = 1;
	private int clicK_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);
		ButterKnife.bind(this);

		ChangLayTitle("我的地址");
		ShowLayAdd();
		LayBack();
		init();
		getData(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// One-shot flag, cleared before reloading page 1 so that it triggers only once.
		if (Params.MyAddress_Refresh == 1) {
			Params.MyAddress_Refresh = 0;
			page = 1;
			getData(true);
		}


	}

	public void init() {
		ll_address_no = (LinearLayout) findViewById(R.id.ll_address_no);

		refreshMyaddress.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
		refreshMyaddress.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				getData(true);
			}
		});

		linearLayoutManager = new LinearLayoutManager(this);
		lvMyaddress.setLayoutManager(linearLayoutManager);
		mAdapter = new MyAddressAdapter(this, lvMyaddress, Temp_list, R.layout.item_myaddress);
		lvMyaddress.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A tap picks an address only when the caller passed the needdata extra; otherwise
				// taps do nothing.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("needdata"))) {
					Params.address_id = Temp_list.get(position + 1).getAddressId();
					Params.address_mobile = Temp_list.get(position + 1).getMobile();
					Params.address_xq = Temp_list.get(position + 1).getAreaName()+
							Temp_list.get(position + 1).getDetail();
					Params.address_name = Temp_list.get(position + 1).getReceiver();
					finish();
					MyAddressActivity.this.overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
				}
			}
		});

		mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is increased before the request, so doWork appends rather than clears.
				page++;
				getData(false);
			}
		});
	}

	/**
	 * isLoading is passed through to the request: the first load and pull-to-refresh pass true,
	 * and load-more passes false.
	 */
	private void getData(boolean isLoading) {
		mRequest = NoHttp.createStringRequest(HttpIP.MyAddressList, Const.POST);
		mRequest.addHeader("token", PreferencesUtils.getString(MyAddressActivity.this, "uid"));
		mRequest.add("page", page);

		CallServer.getRequestInstance().add(MyAddressActivity.this, 0, mRequest, new CustomHttpListener(MyAddressActivity.this, true, MyAddressM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				MyAddressM model = (MyAddressM) data;
				// Page 1 replaces the list and later pages append. For example, refreshing with 12
				// rows cached and 10 returned leaves 10; a load-more that returns 5 then gives 15.
				if (page == 1) Temp_list.clear();
				Temp_list.addAll( model.getRows());
				// An empty result swaps the list for the empty-state layout.
				if (Temp_list.size() == 0) {
					lvMyaddress.setVisibility(View.GONE);
					ll_address_no.setVisibility(View.VISIBLE);
				} else {
					lvMyaddress.setVisibility(View.VISIBLE);
					ll_address_no.setVisibility(View.GONE);
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
				// Stops the refresh spinner and clears the adapter's loading state.
				refreshMyaddress.setRefreshing(false);
				mAdapter.setLoading(false);
			}
		}, true, isLoading);
	}

	private void getDeleteOrMoRenData(String id,final int index) {
		mRequest = NoHttp.createStringRequest(HttpIP.DeleteOrMoRen, Const.POST);
		mRequest.addHeader("token", PreferencesUtils.getString(MyAddressActivity.this, "uid"));
		mRequest.add("addressId", id);
		// type must be set by the caller before this call; it is read again when the response
		// arrives.
		mRequest.add("type", type);

		CallServer.getRequestInstance().add(MyAddressActivity.this, 0, mRequest, new CustomHttpListener(MyAddressActivity.this, true, CommonM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				// Example: with three rows and index 2, every row's isDefault becomes 0 and then
				// row 2's becomes 1, so only one checkbox stays checked after the refresh.
				if (type == 1) {
					for (int i = 0; i < Temp_list.size(); i++) {
						Temp_list.get(i).setIsDefault(0);
					}
					Temp_list.get(index).setIsDefault(1);
				} else
					Temp_list.remove(index);

				// Deleting the last address shows the empty layout. The list is not shown again
				// here, since this path only removes rows.
				if (Temp_list.size() == 0) {
					lvMyaddress.setVisibility(View.GONE);
					ll_address_no.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
				CommonUtil.showToask(MyAddressActivity.this, obj.getString("msg"));
			}
		}, true, true);
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
			//"+"添加地址
			case R.id.tv_lay_add: {
				Intent in = new Intent(MyAddressActivity.this, AddAddressActivity.class);
				startActivity(in);
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Binds each RowsBean from Temp_list to an item view and wires that row's edit, delete and
	 * set-default controls.
	 */
	public class MyAddressAdapter extends BaseLoadMoreHeaderAdapter<MyAddressM.RowsBean> {
		public MyAddressAdapter(Context mContext, RecyclerView recyclerView, List<MyAddressM.RowsBean> mDatas, int mLayoutId) {
			super(mContext, recyclerView, mDatas, mLayoutId);
		}

		@Override
		public void convert(Context mContext, RecyclerView.ViewHolder holder, final MyAddressM.RowsBean s) {
			View view_man = holder.itemView.findViewById(R.id.view_foot1);
			View view_ban = holder.itemView.findViewById(R.id.view_foot2);
			TextView tv_myaddress_name = (TextView) holder.itemView.findViewById(R.id.tv_myaddress_name);
			TextView tv_myaddress_phone = (TextView) holder.itemView.findViewById(R.id.tv_myaddress_phone);
			TextView tv_myaddress_xqaddress = (TextView) holder.itemView.findViewById(R.id.tv_myaddress_xqaddress);
			View tv_myaddress_mark = holder.itemView.findViewById(R.id.tv_myaddress_mark);
			View tv_moren_click = holder.itemView.findViewById(R.id.tv_moren_click);

			LinearLayout li_myaddress_update = (LinearLayout) holder.itemView.findViewById(R.id.li_myaddress_update);

			LinearLayout li_myaddress_delete = (LinearLayout) holder.itemView.findViewById(R.id.li_myaddress_delete);

			CheckBox ck_myaddress = (CheckBox) holder.itemView.findViewById(R.id.ck_myaddress);
			Log.i("jiayao",""+holder.getLayoutPosition());
            //加入姓名
			tv_myaddress_name.setText(s.getReceiver());
			tv_myaddress_phone.setText(s.getMobile());
			tv_myaddress_xqaddress.setText("地址：" + s.getAreaName() + s.getDetail());
			//默认地址的复选框状态
			if (s.getIsDefault() == 1) {
				ck_myaddress.setChecked(true);
				tv_myaddress_mark.setVisibility(View.VISIBLE);
			} else {
				ck_myaddress.setChecked(false);
				tv_myaddress_mark.setVisibility(View.GONE);
			}

			// The last row hides both divider views; its layout position is compared with the size
			// of Temp_list.
			if (holder.getLayoutPosition()==Temp_list.size()-1) {
				view_ban.setVisibility(View.GONE);
				view_man.setVisibility(View.GONE);
			} else {
				view_man.setVisibility(View.VISIBLE);
				view_ban.setVisibility(View.VISIBLE);
			}

			li_myaddress_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent in = new Intent(MyAddressActivity.this, AddAddressActivity.class);
					// Passes the update extra and the row's current fields, so the form opens with
					// this address.
					in.putExtra("update", "1");
					in.putExtra("name", s.getReceiver());
					in.putExtra("mobeil", s.getMobile());
					in.putExtra("area", s.getAreaName());
					in.putExtra("area_detail", s.getDetail());
					in.putExtra("addressId", s.getAddressId());
					in.putExtra("areaId", s.getAreaId());
					startActivity(in);
				}
			});

			li_myaddress_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					type = -1;
					// The position is read from the holder at click time, not at bind time, so it
					// matches the row's current place.
					getDeleteOrMoRenData(s.getAddressId(),holder.getLayoutPosition());
				}
			});

			ck_myaddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The checkbox and the default label both send type 1 for this row.
					type = 1;
					getDeleteOrMoRenData(s.getAddressId(),holder.getLayoutPosition());
				}
			});

			tv_moren_click.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					type = 1;
					getDeleteOrMoRenData(s.getAddressId(),holder.getLayoutPosition());
				}
			});
		}
	}
}
