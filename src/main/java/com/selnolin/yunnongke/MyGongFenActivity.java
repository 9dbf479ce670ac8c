/*
 * Shows an account total in a header above a paged log of added and subtracted amounts, with
 * pull-to-refresh and load-more. initView inflates lay_my_gongfen_head as the adapter's header and
 * wires refresh and load-more; each sets page and then calls getData. Refresh empties myCentList
 * itself, because getData never clears it. On page 1, getData inserts a blank placeholder bean and
 * then appends the reply's entries. The no-records message depends on that placeholder: a list
 * size of one means no entries came back.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.MyCentM;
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

public class MyGongFenActivity extends BaseActivity {

    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;


    @BindView(R.id.ll_dd_no)
    LinearLayout llDdNo;

    private View view;

    private TextView tv_my_gongfen_total;

    private TextView tv_gf_null;

    private int page = 1;
    MyCentM myCentM;
    /**
     * Shared with the adapter. Index 0 holds the blank placeholder once the first page has loaded.
     */
    private ArrayList<MyCentM.ObjectBean.CentLogBean> myCentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);
        ChangLayTitle("我的工分");


        initView();
        getData(true);
    }

    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private MyGongFenAdapter mAdapter;

    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The list has to be emptied here, since getData only appends.
                if (myCentList != null) {
                    myCentList.clear();
                }
                getData(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyGongFenAdapter(this, mRecyclerView, myCentList, R.layout.item_jiaoyi);

        // The header holds the total and the no-records text, reached later through the two fields
        // filled here.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_my_gongfen_head, mRecyclerView, false);
        tv_my_gongfen_total = (TextView) view.findViewById(R.id.tv_my_gongfen_total);
        tv_gf_null = (TextView) view.findViewById(R.id.tv_gf_null);
        mAdapter.addHeadView(view);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
    }


    /**
     * Binds one log entry into an item_jiaoyi row: title, date, a signed amount and a divider that
     * differs on the last entry.
     */
    public class MyGongFenAdapter extends BaseLoadMoreHeaderAdapter<MyCentM.ObjectBean.CentLogBean> {

        public MyGongFenAdapter(Context mContext, RecyclerView recyclerView, List<MyCentM.ObjectBean.CentLogBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }


        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final MyCentM.ObjectBean.CentLogBean newsInfo) {

            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_fen = (TextView) holder.itemView.findViewById(R.id.tv_fen);
            TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);

            final View line_match = holder.itemView.findViewById(R.id.line_match);
            final View line_padding = holder.itemView.findViewById(R.id.line_padding);

            tv_title.setText(newsInfo.getTitle());
            tv_time.setText(newsInfo.getCreateDate());
            //加工分减工分颜色问题
            if ("1".equals(newsInfo.getType())) {
                // Type "1" is shown with a "+" sign and the gray color. Any other type gets "-"
                // and the layout's color.
                tv_fen.setText("+" + newsInfo.getAmmount());
                tv_fen.setTextColor(getResources().getColor(R.color.FirstGray));
            } else {
                // Any type other than "1", null included, is shown as a deduction.
                tv_fen.setText("-" + newsInfo.getAmmount());
                tv_fen.setTextColor(getResources().getColor(R.color.PeiOrangeColor));
            }

            // The row index comes from scanning for the last entry equal to the bound bean, not
            // from the holder, and stays 0 if none matches. With 5 entries, the bean at index 4
            // gets line_match.
            int position = 0;
            for (int i = 0; i < myCentList.size(); i++) {
                if (newsInfo.equals(myCentList.get(i))) {
                    position = i;
                }
            }
            if (position == myCentList.size() - 1) {
                line_padding.setVisibility(View.GONE);
                line_match.setVisibility(View.VISIBLE);
            } else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the page number, with the stored "uid" preference sent as the "token" header, then
     * sets the header total and merges the reply's entries.
     */
    private void getData(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIP.MyCent, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyCentM>(this, true, MyCentM.class) {
            @Override
            public void doWork(MyCentM data, boolean isOne) {
                myCentM = data;
                // The total is updated from every page's reply, not only from the first.
                tv_my_gongfen_total.setText(myCentM.getObject().getCent());

                //占位
                MyCentM.ObjectBean.CentLogBean bean = new MyCentM.ObjectBean.CentLogBean();
                bean.setCreateDate("");
                bean.setAmmount("");
                bean.setCentLogId("");
                bean.setTitle("");
                // A blank bean goes in ahead of the first page's entries, under the header. For
                // example, two pages of 10 entries give 21 items.
                if (page == 1) {
                    MyGongFenActivity.this.myCentList.add(bean);
                }

                MyGongFenActivity.this.myCentList.addAll(myCentM.getObject().getCentLog());
                // A size of 1 means only the placeholder is present, so the no-records text is
                // shown. For example, an empty first page leaves just the placeholder.
                if (MyGongFenActivity.this.myCentList.size() == 1) {
                    tv_gf_null.setVisibility(View.VISIBLE);
                    tv_gf_null.setText("您当前暂无工分记录~");
                } else {
                    tv_gf_null.setVisibility(View.GONE);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Clears the adapter's loading flag and stops the spinner once the reply has been
                // handled.
                mAdapter.setLoading(false);
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, isRefresh);
    }
}
