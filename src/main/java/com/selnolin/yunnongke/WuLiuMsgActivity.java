/*
 * Shows the logistics trace of an order. getData posts the order id taken from the launching
 * intent and copies the returned traces into Temp_list. The adapter holds that same list, so a
 * notify redraws it as a vertical timeline. Pulling to refresh repeats the request, and onFinally
 * stops the spinner. In onCreate, init creates the adapter before getData is called, so the
 * adapter exists by the time the response callback notifies it.
 */
package com.selnolin.yunnongke;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.OrderDetilesM;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.MyListView;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class WuLiuMsgActivity extends BaseActivity {


    @BindView(R.id.imv_wuliu_pic)
    ImageView imvWuliuPic;
    @BindView(R.id.tv_wuliu_company)
    TextView tvWuliuCompany;
    @BindView(R.id.tv_wuliu_num)
    TextView tvWuliuNum;
    @BindView(R.id.tv_wuliu_phone)
    TextView tvWuliuPhone;

    ArrayList<String> Item_list = new ArrayList<String>();
    /**
     * Shared by reference with WuLiuAdapter. It is updated with clear and addAll, so the adapter
     * keeps seeing it; assigning a new list here would leave the adapter drawing the old one.
     */
    ArrayList<OrderDetilesM.ObjectBean.TracesBean> Temp_list = new ArrayList<OrderDetilesM.ObjectBean.TracesBean>();
    @BindView(R.id.rl_wuliu_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.list_wuliu)
    MyListView listWuliu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu_layout);
        ButterKnife.bind(this);
        ChangLayTitle("查看物流");
        LayBack();
        init();
        getData();
    }

    private WuLiuAdapter adapter;

    public void init() {
        // A swipe re-runs the full order-details request.
        mRefresh.setColorSchemeResources(R.color.Maincolor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        getdata();

        adapter = new WuLiuAdapter(this, Temp_list);
        listWuliu.setAdapter(adapter);
    }

    public void getdata() {

    }

    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.OrderDetils, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // The order id comes from the "orderId" extra, so this screen must be started with that
        // extra.
        mRequest.add("orderId", getIntent().getStringExtra("orderId"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderDetilesM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                OrderDetilesM model = (OrderDetilesM) data;
                // The list is cleared before refilling, so a refresh replaces old rows. If the
                // response has no traces, the list stays empty and zero rows show.
                Temp_list.clear();
                if(model.getObject().getTraces()!=null){
                    Temp_list.addAll(model.getObject().getTraces());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the refresh spinner once the request finishes.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Draws one timeline row per trace, using the list handed in at construction.
     */
    class WuLiuAdapter extends BaseAdapter {
        Context context;
        private List<OrderDetilesM.ObjectBean.TracesBean> list;

        public WuLiuAdapter(Context context, List<OrderDetilesM.ObjectBean.TracesBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh row on every call, filled with the trace's station text and time.
            View view = LayoutInflater.from(WuLiuMsgActivity.this).inflate(R.layout.item_wuliu, null);
            TextView tv_wuliu_zhuangtai =(TextView)view.findViewById(R.id.tv_wuliu_zhuangtai);
            TextView tv_wuliu_time=(TextView)view.findViewById(R.id.tv_wuliu_time);
            ImageView imv_wuliu=(ImageView)view.findViewById(R.id.imv_wuliu);
            View view_wuliu_ban = view.findViewById(R.id.view_wuliu_ban);
            View view_wuliu_man = view.findViewById(R.id.view_wuliu_man);
            View view_top = view.findViewById(R.id.view_top);
            View view_bottom = view.findViewById(R.id.view_bottom);
            tv_wuliu_zhuangtai.setText(list.get(position).getAcceptStation());
            tv_wuliu_time.setText(list.get(position).getAcceptTime());
            // The last row hides its lower connector and shows view_wuliu_man instead of
            // view_wuliu_ban. With three traces, only row 2 takes this branch.
            if(position==Temp_list.size()-1){
                view_bottom.setVisibility(View.GONE);
                view_wuliu_ban.setVisibility(View.GONE);
                view_wuliu_man.setVisibility(View.VISIBLE);
            }else{
                view_bottom.setVisibility(View.VISIBLE);
                view_wuliu_ban.setVisibility(View.VISIBLE);
                view_wuliu_man.setVisibility(View.GONE);
            }
            // The first row hides its upper connector (INVISIBLE keeps its space) and is drawn in
            // the main colour with a 30×30 px dot. Other rows get a 20×20 px dot in grey. With a
            // single trace, row 0 is both first and last, so both end caps apply.
            if(position==0){
                view_top.setVisibility(View.INVISIBLE);
                tv_wuliu_zhuangtai.setTextColor(getResources().getColor(R.color.Maincolor));
                imv_wuliu.setBackgroundResource(R.drawable.logistics_progress02);
                ViewGroup.LayoutParams params = imv_wuliu.getLayoutParams();
                params.width=30;
                params.height=30;
                imv_wuliu.setLayoutParams(params);
            }else{
                view_top.setVisibility(View.VISIBLE);
                tv_wuliu_zhuangtai.setTextColor(getResources().getColor(R.color.SeconedGray));
                imv_wuliu.setBackgroundResource(R.drawable.logistics_progress01);
                ViewGroup.LayoutParams params = imv_wuliu.getLayoutParams();
                params.width=20;
                params.height=20;
                imv_wuliu.setLayoutParams(params);
            }

            return view;
        }
    }

}
