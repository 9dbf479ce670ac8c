/*
 * Shows a subscription screen with two collections from the server: a list of expert courses and a
 * grid of topics. Both are filled by one POST to HttpIP.OrderClassList. onCreate binds the views,
 * then initView wires each adapter to a field-held ArrayList before getData runs, because the
 * response callback clears and refills those same lists and only notifies the adapters. A pull on
 * the refresh layout repeats getData, and the request's onFinally stops the spinner. Tapping a
 * course or topic opens its detail screen with ids read from the list at the tapped position.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.OrderClassM;
import com.selnolin.utils.ImageLoader;
import com.selnolin.view.CustomGridView;
import com.selnolin.view.MyListView;
import com.selnolin.view.SwipeRefreshAndMoreLoadLayout;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class OrderClassActivity extends BaseActivity {
    @BindView(R.id.tv_lay_add)
    TextView tvLayAdd;
    @BindView(R.id.tv_jiaoyi_mingxi)
    TextView tvJiaoyiMingxi;
    @BindView(R.id.mlist_sy_zl)
    MyListView mlistSyZl;
    @BindView(R.id.gv_sy_zt)
    CustomGridView gvSyZt;
    @BindView(R.id.sr_order_class)
    SwipeRefreshAndMoreLoadLayout srOrderClass;
    /**
     * Topic rows for the grid; this exact list object is shared with ztadapter, so it must be
     * refilled in place, never reassigned.
     */
    ArrayList<OrderClassM.ObjectBean.TopicsBean> Temp_listzt = new ArrayList<>();
    /**
     * Course rows for the list; shared with zladapter the same way, and also read by
     * ZhuanLanAdapter.getView for its last-row check.
     */
    ArrayList<OrderClassM.ObjectBean.ExpertCoursesBean> Temp_listzl = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;  //网格布局
    private ZhuanTiAdapter ztadapter;
    private ZhuanLanAdapter zladapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_class);
        // Binding must follow setContentView, since the generated binder looks each view up in the
        // inflated layout.
        ButterKnife.bind(this);
        ChangLayTitle("订阅课程");
        // initView comes first so both adapters exist before getData's callback calls
        // notifyDataSetChanged on them.
        initView();
        getData();
    }

    private void initView() {
        srOrderClass.setColorSchemeResources(R.color.Maincolor);
        srOrderClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both collections; the spinner is cleared in the request's
                // onFinally, not here.
                getData();
            }
        });
        zladapter = new ZhuanLanAdapter(Temp_listzl);
        mlistSyZl.setAdapter(zladapter);
        mlistSyZl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent in = new Intent(OrderClassActivity.this, ZhuanLanDYXQActivity.class);
                // The position indexes Temp_listzl directly, which matches the rows because the
                // adapter renders that same list.
                in.putExtra("courseId", Temp_listzl.get(position).getCourseId());
                startActivity(in);
            }
        });
        ztadapter = new ZhuanTiAdapter(Temp_listzt);
        gvSyZt.setAdapter(ztadapter);
        gvSyZt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(OrderClassActivity.this, ZtFenLeiActivity.class);
                // The topic screen receives both the topic's display name and its id.
                intent.putExtra("topicName", Temp_listzt.get(position).getTopicName());
                intent.putExtra("topicId", Temp_listzt.get(position).getTopicId());
                startActivity(intent);
            }
        });

    }

    public void getData() {
        Request<String> mRequest;
        // No parameters are added; the request is a bare POST to the order-class endpoint.
        mRequest = NoHttp.createStringRequest(HttpIP.OrderClassList, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, OrderClassM.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {
                        OrderClassM model = (OrderClassM) data;
                        // Clearing and refilling in place keeps the adapters' references valid; a
                        // new list assigned to the field would leave them showing stale rows.
                        Temp_listzl.clear();
                        Temp_listzl.addAll(model.getObject().getExpertCourses());
                        zladapter.notifyDataSetChanged();
                        Temp_listzt.clear();
                        Temp_listzt.addAll(model.getObject().getTopics());
                        ztadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // Stops the pull spinner that a refresh started.
                        srOrderClass.setRefreshing(false);
                    }
                }, true, true);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Opens the full-section screens for the course section and the topic section; any other
        // id only gets the handling from super.doClick.
        switch (v.getId()) {
            case R.id.li_sy_zl:
                startActivity(ZhuanLanDYActivity.class);
                break;
            case R.id.li_order_zt:
                startActivity(ZtDingYueMoreActivity.class);
                break;
        }
    }

    /**
     * Grid adapter for topics, backed by the list given to its constructor, which is Temp_listzt.
     */
    class ZhuanTiAdapter extends BaseAdapter {
        private List<OrderClassM.ObjectBean.TopicsBean> list;

        public ZhuanTiAdapter(ArrayList<OrderClassM.ObjectBean.TopicsBean> list) {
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
            // Row ids are plain positions, so they shift whenever the list is refilled.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_sy_zt, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imv_item_zt);
            TextView tv_item_zt = (TextView) view.findViewById(R.id.tv_item_zt);
            // The cover path from the server is appended to the image base address to form the
            // full URL.
            ImageLoader.showImage(HttpIP.Base_IpIMage + list.get(position).getTopicCover(), iv);
            tv_item_zt.setText(list.get(position).getTopicName());
            return view;
        }
    }

    /**
     * List adapter for expert courses; it is constructed with Temp_listzl, so list and that field
     * are the same object.
     */
    class ZhuanLanAdapter extends BaseAdapter {
        private List<OrderClassM.ObjectBean.ExpertCoursesBean> list;

        public ZhuanLanAdapter(List<OrderClassM.ObjectBean.ExpertCoursesBean> Temp_listzl) {
            list = Temp_listzl;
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
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_syzl, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imv_item_zlpic);
            TextView tv_itemzl_title = (TextView) view.findViewById(R.id.tv_itemzl_title);
            TextView tv_itemzl_content = (TextView) view.findViewById(R.id.tv_itemzl_content);
            TextView tv_itemzl_price = (TextView) view.findViewById(R.id.tv_itemzl_price);
            TextView tv_itemzl_num = (TextView) view.findViewById(R.id.tv_itemzl_num);
            View view_itemzl_line = view.findViewById(R.id.view_itemzl_line);
            ImageLoader.showImage(HttpIP.Base_IpIMage + list.get(position).getCourseCover(), iv);
            tv_itemzl_title.setText(list.get(position).getCourseTitle());
            tv_itemzl_content.setText(list.get(position).getBrief());
            // The price gets a per-year suffix and the buy count a subscriber label; for example,
            // strPrice "99" shows "99/年".
            tv_itemzl_price.setText(list.get(position).getStrPrice() + "/年");
            tv_itemzl_num.setText(list.get(position).getBuyCount() + "人已订阅");

            // Hides the divider under the last row only. With 3 courses, position 2 equals 3 - 1,
            // so its line is GONE while rows 0 and 1 keep theirs. Both branches set visibility so
            // a row never depends on the layout default.
            if (position == Temp_listzl.size() - 1) {
                view_itemzl_line.setVisibility(View.GONE);
            } else {
                view_itemzl_line.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }
}
