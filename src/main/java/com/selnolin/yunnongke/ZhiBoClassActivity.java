/*
 * Shows a paged, pull-to-refresh list of live courses and opens a detail screen when a row is
 * tapped. onCreate binds the views. initView then wires the refresh gesture, the adapter and its
 * click and load-more listeners, and onCreate finally requests page 1. Refresh resets page to 1
 * and load-more raises it, and both go through getData, whose response callback either replaces or
 * extends Temp_list. The adapter's convert method renders each row and chooses its label, texts
 * and colours by the row's status.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ZhiBoListM;
import com.selnolin.utils.ImgDataUtil;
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

public class ZhiBoClassActivity extends BaseActivity {

    @BindView(R.id.iv_dd_no)
    ImageView ivDdNo;
    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;
    @BindView(R.id.ll_dd_no)
    LinearLayout llDdNo;
    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    @BindView(R.id.activity_pcclass_xq)
    LinearLayout activityPcclassXq;

    private ZhiBoClassAdapter mAdapter;
    /**
     * Passed to the adapter at construction. getData only changes this list in place and then
     * notifies the adapter, and the click listener and convert both read rows from it.
     */
    private ArrayList<ZhiBoListM.RowsBean> Temp_list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout li_zb_null;

    private int index = 1;
    /**
     * Page number sent with each list request. A value of 1 makes the response replace the list,
     * and any higher value appends to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        // Binding must come before initView, which uses the bound refresh layout and recycler
        // view.
        ButterKnife.bind(this);
        ChangLayTitle("直播课程");

        initView();
        // The first load asks for page 1 because page starts at 1.
        getData(true);
    }

    private void initView() {
        // The empty-state view is looked up by hand rather than bound, and getData toggles it
        // against the recycler view.
        li_zb_null = (LinearLayout) findViewById(R.id.li_zb_null);
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response clear Temp_list before adding rows, so a
                // refresh replaces the old items instead of appending duplicates.
                page = 1;
                getData(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(ZhiBoClassActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ZhiBoClassAdapter(this, mRecyclerView, Temp_list, R.layout.item_zhibo_class);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen reads the live id back from the "id" extra to build its
                // request.
                Intent in = new Intent(ZhiBoClassActivity.this, ZhiBoXQActivity.class);
                in.putExtra("id", Temp_list.get(position + 1).getLiveId());
                in.putExtra("statues", Temp_list.get(position + 1).getStatus() + "");
                startActivity(in);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the response appends rather than
                // clears. After page 2 loads, for example, the list holds page 1's rows followed
                // by page 2's.
                page = page + 1;
                getData(false);
            }
        });
    }

    /**
     * Posts the current page number and, on success, merges the returned rows into Temp_list.
     * showDialog is forwarded as the last argument of the request call.
     */
    public void getData(boolean showDialog) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhiBoList, Const.POST);
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZhiBoListM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                ZhiBoListM model = (ZhiBoListM) data;
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                // This is checked after merging, so the empty view appears only when the whole
                // list is empty. An empty page 3 keeps the earlier rows visible.
                if (Temp_list.size() == 0) {
                    li_zb_null.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    li_zb_null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the refresh spinner and clears the adapter's loading flag in the final
                // callback, so neither stays active once the request completes.
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, showDialog);
    }

    /**
     * Renders one live-course row. It reads Temp_list directly for the last-row check, so it
     * relies on the activity's list.
     */
    public class ZhiBoClassAdapter extends BaseLoadMoreHeaderAdapter<ZhiBoListM.RowsBean> {
        public ZhiBoClassAdapter(Context mContext, RecyclerView recyclerView, List<ZhiBoListM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, ZhiBoListM.RowsBean item) {

            ImageView imv_live_pic = (ImageView) holder.itemView.findViewById(R.id.imv_live_pic);
            ImageView imv_live_hf = (ImageView) holder.itemView.findViewById(R.id.imv_live_hf);
            TextView tv_live_name = (TextView) holder.itemView.findViewById(R.id.tv_live_name);
            TextView tv_live_intro = (TextView) holder.itemView.findViewById(R.id.tv_live_intro);
            TextView tv_live_seenum = (TextView) holder.itemView.findViewById(R.id.tv_live_seenum);
            TextView tv_live_title = (TextView) holder.itemView.findViewById(R.id.tv_live_title);
            TextView tv_live_time = (TextView) holder.itemView.findViewById(R.id.tv_live_time);
            View line_match = holder.itemView.findViewById(R.id.line_match);
            View line_padding = holder.itemView.findViewById(R.id.line_padding);

            tv_live_name.setText(item.getLecName());
            tv_live_intro.setText(item.getLecPosition());
            tv_live_title.setText(item.getLiveTitle());
            ImgDataUtil.loadLbImage(ZhiBoClassActivity.this, HttpIP.Base_IpIMage + item.getLiveCover(), imv_live_pic);
            // Status 1 shows the start time in orange and hides the viewer count. Status 2 shows
            // the current online count, and any other status shows the count as total viewers.
            if (item.getStatus() == 1) {
                imv_live_hf.setBackgroundResource(R.drawable.live_lab01);
                tv_live_seenum.setVisibility(View.GONE);
                tv_live_time.setText("开播时间：" + item.getStartTime());
                tv_live_time.setTextColor(getResources().getColor(R.color.PeiOrangeColor));
            } else if (item.getStatus() == 2) {
                imv_live_hf.setBackgroundResource(R.drawable.live_lab02);
                tv_live_seenum.setVisibility(View.VISIBLE);
                tv_live_seenum.setText(item.getOnLine() + "人正在观看");
                tv_live_time.setText("直播时间：" + item.getStartTime());
                tv_live_time.setTextColor(getResources().getColor(R.color.ThreeGray));
            } else {
                imv_live_hf.setBackgroundResource(R.drawable.live_lab03);
                tv_live_seenum.setVisibility(View.VISIBLE);
                tv_live_seenum.setText(item.getOnLine() + "人已观看");
                tv_live_time.setText("直播时间：" + item.getStartTime());
                tv_live_time.setTextColor(getResources().getColor(R.color.ThreeGray));
            }

            // Only the row whose layout position equals the last index of Temp_list gets the
            // full-width divider, and every other row gets the inset one. With 5 rows, position 4
            // gets line_match.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                line_padding.setVisibility(View.GONE);
                line_match.setVisibility(View.VISIBLE);
            } else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }
        }
    }
}
