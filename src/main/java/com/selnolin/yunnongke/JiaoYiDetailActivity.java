/*
 * Shows the user's balance transaction log page by page. getData sends the stored "uid" preference
 * as a token header along with the page number, appends the returned balanceLog entries to
 * dealDetailList (the list the adapter was built from) and switches to an empty-state message when
 * the list is still empty. Refresh resets to page 1 and clears the list, and load-more increments
 * the page. Each row shows the amount with a sign taken from its type and picks one of two
 * dividers depending on whether it is the last row.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.DealDetailM;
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

public class JiaoYiDetailActivity extends BaseActivity {
    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView; // 初始化控件
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh; // 刷新
    @BindView(R.id.activity_pcclass_xq)
    LinearLayout activityPcclassXq;
    @BindView(R.id.pc_title)
    View pcTitle;
    @BindView(R.id.ll_dd_no)
    LinearLayout llDdNo;
    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;

    private JiaoYiDetailAdapter mAdapter; // 适配器
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page number sent with every request.
     */
    private int page = 1;
    DealDetailM dealDetailM;
    private ArrayList<DealDetailM.ObjectBean.BalanceLogBean> dealDetailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);
        ChangLayTitle("交易明细");
        initView();
        getData();
    }

    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.DealDetail, Const.POST);
        // Identifies the user through the "uid" value saved in preferences.
        mRequest.addHeader("token",PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page); // 上传post
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<DealDetailM>(this, true, DealDetailM.class) {
            @Override
            public void doWork(DealDetailM model, boolean isOne) {
                dealDetailM = model;
                // Appends the page; the empty check below covers the whole list, so it only
                // triggers when no page so far has returned any rows.
                dealDetailList.addAll(dealDetailM.getObject().getBalanceLog());
                if (dealDetailList.size() == 0) {
                    // Hides the list and shows the no-records message in its place.
                    mRecyclerView.setVisibility(View.GONE);
                    llDdNo.setVisibility(View.VISIBLE);
                    tvDdNo.setText("您当前暂无交易记录");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                mAdapter.setLoading(false);
                // Stops the refresh spinner after the request as well, not only right after
                // starting it in onRefresh.
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor)); // 刷新
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (null != dealDetailList)
                    dealDetailList.clear();
                // The list is cleared without notifying the adapter here; the adapter is next
                // notified when the reply arrives in doWork.
                getData();
                rlNewsRefresh.setRefreshing(false);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new JiaoYiDetailAdapter(this, mRecyclerView, dealDetailList, R.layout.item_jiaoyi);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // 上拉加载
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // E.g. after the first page, page becomes 2 and that page is requested.
                page++;
                getData();
            }
        });
    }

    public class JiaoYiDetailAdapter extends BaseLoadMoreHeaderAdapter<DealDetailM.ObjectBean.BalanceLogBean> {


        public JiaoYiDetailAdapter(Context mContext, RecyclerView recyclerView, List<DealDetailM.ObjectBean.BalanceLogBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, DealDetailM.ObjectBean.BalanceLogBean newsInfo) {
            // Stays 0 if the item is not found in the list.
            int position = 0;
            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_fen = (TextView) holder.itemView.findViewById(R.id.tv_fen);
            TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);
            View line_match = holder.itemView.findViewById(R.id.line_match);
            View line_padding = holder.itemView.findViewById(R.id.line_padding);

            tv_title.setText(newsInfo.getTitle());
            tv_time.setText(newsInfo.getCreateDate());
            // Type "1" is shown as a credit, with "+" and a gray color; any other type, including
            // null, gets "-".
            if ("1".equals(newsInfo.getType())) {
                tv_fen.setText("+" + newsInfo.getAmount());
                tv_fen.setTextColor(getResources().getColor(R.color.FirstGray));
            } else {
                tv_fen.setText("-" + newsInfo.getAmount());
            }
            // Finds the item's index by scanning the whole list with equals and keeping the last
            // match, so each bind costs one pass over the list.
            for (int i = 0; i < dealDetailList.size(); i++) {
                if (newsInfo.equals(dealDetailList.get(i))) {
                    position = i;
                }
            }

            // Only the final row gets the full-width divider; e.g. with 3 entries, index 2 shows
            // line_match and indices 0 and 1 show line_padding.
            if (position == dealDetailList.size() - 1) {
                line_padding.setVisibility(View.GONE);
                line_match.setVisibility(View.VISIBLE);
            } else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }
        }
    }
}
