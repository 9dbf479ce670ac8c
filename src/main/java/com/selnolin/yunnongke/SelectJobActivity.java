/*
 * Shows the list of trades fetched from the server, highlights the user's current one, and saves a
 * new choice when a row is tapped. getData fills Temp_list and marks the entry whose name equals
 * Params.myjob, or the first entry when no job is stored. SelectAdapter colours each row by that
 * check flag. Tapping a row moves the check to it, redraws the list and calls UploadMyJob. On
 * success UploadMyJob stores the returned trade name in Params.myjob, shows the server message and
 * closes the screen.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selnolin.demon.MyjobM;
import com.selnolin.demon.TradeListM;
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

public class SelectJobActivity extends BaseActivity {
    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    private LinearLayoutManager linearLayoutManager;
    private SelectAdapter mAdapter;

    /**
     * Shared by the adapter and the row click handler; an entry with check value 1 is drawn
     * highlighted.
     */
    private ArrayList<TradeListM.ObjectBean.TradeListBean> Temp_list = new ArrayList<>();
    TradeListM tradeListM;
    MyjobM myjobM;
    private String tradeName;

    private static SVProgressHUD progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);
        ChangLayTitle("我的职业");
        initView();

        getData();
    }

    private void getData() {
        // mRequest is not declared in this class, so it is an inherited field that this method and
        // UploadMyJob both overwrite.
        mRequest = NoHttp.createStringRequest(HttpIP.TradeList, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, TradeListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                tradeListM = (TradeListM) data;
                // The list is appended to without clearing; it starts empty because getData runs
                // only from onCreate.
                Temp_list.addAll(tradeListM.getObject().getTradeList());
                if (Temp_list.size() > 0) {
                    // If no trade name matches the stored job, every flag ends at 0 and no row is
                    // highlighted. If several entries share that name, all of them are
                    // highlighted.
                    if (!TextUtils.isEmpty(Params.myjob)) {
                        for (int i = 0; i < Temp_list.size(); i++) {
                            if (Temp_list.get(i).getTradeName().equals(Params.myjob)) {
                                Temp_list.get(i).setCheck(1);
                            } else {
                                Temp_list.get(i).setCheck(0);
                            }
                        }
                    } else {
                        // With no stored job, the first trade is highlighted.
                        Temp_list.get(0).setCheck(1);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        // Pulling to refresh only stops the spinner; the list is not fetched again.
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rlNewsRefresh.setRefreshing(false);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new SelectAdapter(this, mRecyclerView, Temp_list,
                R.layout.item_job);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

    }

    private void UploadMyJob(String tradeId) {
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        // The token header is the value saved under the "uid" preference key.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("tradeId", tradeId);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyjobM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                myjobM = (MyjobM) data;
                // The trade name comes from the server reply, so the next time this screen opens,
                // getData matches and highlights the new choice.
                Params.myjob = myjobM.getObject().getTradeName();
                CommonUtil.showToask(SelectJobActivity.this, myjobM.getMsg());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    public class SelectAdapter extends BaseLoadMoreHeaderAdapter<TradeListM.ObjectBean.TradeListBean> {

        public SelectAdapter(Context mContext,
                             RecyclerView recyclerView, List<TradeListM.ObjectBean.TradeListBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        /**
         * Binds one trade row: its name, its colour from the check flag, a click handler that
         * selects it, and the divider style that depends on whether it is the last row.
         */
        @Override
        public void convert(final Context mContext,
                            final RecyclerView.ViewHolder holder,
                            final TradeListM.ObjectBean.TradeListBean newsInfo) {
            final TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_itemjob_title);
            View line_match = holder.itemView.findViewById(R.id.line_itemjob_match);
            View line_padding = holder.itemView.findViewById(R.id.line_itemjob_padding);
            tv_title.setText(newsInfo.getTradeName());
            if (newsInfo.getCheck() == 1) {
                tv_title.setTextColor(getResources().getColor(R.color.Maincolor));
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.FirstGray));
            }
            holder.itemView.findViewById(R.id.tv_itemjob_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps a single selection.
                    // The position is read from the holder when the click happens, not when the
                    // row is bound.
                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setCheck(0);
                    }
                    Temp_list.get(holder.getLayoutPosition()).setCheck(1);
                    // The tapped title turns the main colour right away; notifyDataSetChanged then
                    // rebinds every row so the previous choice loses its highlight.
                    tv_title.setTextColor(getResources().getColor(R.color.Maincolor));
                    mAdapter.notifyDataSetChanged();
                    UploadMyJob(newsInfo.getTradeId());
                }
            });
            // Only the last row gets the full-width divider; every other row gets the padded one.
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
