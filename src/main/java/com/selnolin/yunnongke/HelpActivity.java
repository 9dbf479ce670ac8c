/*
 * Lists help-center questions and answers page by page. getData posts the current page number and
 * appends the returned rows to rowsBeanArrayList, the same list the adapter was built with, then
 * notifies the adapter. Pull-to-refresh resets page to 1 and empties the list before fetching, and
 * reaching the end bumps page and fetches the next one, so rows build up in server order. initView
 * must run before getData because the response callbacks use mAdapter.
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

import com.selnolin.demon.HelpCenterM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView; // 初始化控件
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh; // 刷新
    @BindView(R.id.li_zlfenlei_db)
    LinearLayout liZlfenleiDb;
    @BindView(R.id.tv_zlfenlei_vip)
    TextView tvZlfenleiVip;

    @BindView(R.id.ll_zt_fenlei_bottom)
    LinearLayout llZtFenleiBottom;
    @BindView(R.id.activity_pcclass_xq)
    LinearLayout activityPcclassXq;

    private HelpCenterAdapter mAdapter; // 适配器

    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page index sent to the server; reset to 1 on refresh and incremented on each
     * load-more.
     */
    private int page = 1;
    /**
     * Backing data for mAdapter; it is only appended to or cleared, never replaced, so the adapter
     * keeps seeing the same object.
     */
    private ArrayList<HelpCenterM.RowsBean> rowsBeanArrayList = new ArrayList<>();
    /**
     * Last parsed response; only its rows are used.
     */
    HelpCenterM helpCenterM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);
        ChangLayTitle("帮助中心");
        initView();
        getData();
    }

    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.HelpCenter, Const.POST);
        mRequest.add("page", page); // 上传post
        CallServer.getRequestInstance().add(HelpActivity.this, 0, mRequest, new CustomHttpListener<HelpCenterM>(this, true, HelpCenterM.class) {
            @Override
            public void doWork(HelpCenterM model, boolean isOne) {
                helpCenterM = model;
                // Appends rather than replaces, so page 2 follows page 1; refresh clears the list
                // first to avoid duplicates.
                rowsBeanArrayList.addAll(helpCenterM.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Clears the adapter's loading flag once the request has been handled.
                mAdapter.setLoading(false);
            }
        }, true, false);
    }

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor)); // 刷新
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (null != rowsBeanArrayList)
                    rowsBeanArrayList.clear();
                // Notifies right after clearing, so the list shows empty while the first page
                // loads instead of keeping views for removed rows.
                mAdapter.notifyDataSetChanged();
                getData();
                // Stops the spinner at once; it does not wait for the response.
                rlNewsRefresh.setRefreshing(false);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HelpCenterAdapter(this, mRecyclerView, rowsBeanArrayList, R.layout.item_help_center);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shows the tapped row's position as a toast.
                CommonUtil.showToask(HelpActivity.this, position + "");
            }
        });

        // 上拉加载
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page before requesting it; e.g. after the first page, page
                // becomes 2.
                page++;
                getData();
            }
        });
    }

    // 帮助问答适配器
    public class HelpCenterAdapter extends BaseLoadMoreHeaderAdapter<HelpCenterM.RowsBean> {

        public HelpCenterAdapter(Context mContext, RecyclerView recyclerView, ArrayList<HelpCenterM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, HelpCenterM.RowsBean newsInfo) {
            TextView tv_question = (TextView) holder.itemView.findViewById(R.id.tv_question);
            TextView tv_answer = (TextView) holder.itemView.findViewById(R.id.tv_answer);

            // Numbers each question from its layout position: the row at position 0 reads "1、"
            // followed by the question text.
            tv_question.setText((holder.getLayoutPosition() + 1) + "、" + newsInfo.getQuestion());
            tv_answer.setText(newsInfo.getAnswer());
        }
    }
}
