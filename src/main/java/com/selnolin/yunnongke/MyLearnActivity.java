/*
 * Shows the user's learning records as a paged list, with pull-to-refresh, a header row holding
 * total hours and minutes, and an empty-state panel. onCreate wires the views and then fetches
 * page 1. Pull-to-refresh resets page to 1 and load-more advances it, and both then call getData.
 * Each response rebuilds Temp_list (page 1 replaces it, later pages append to it) and recomputes
 * Temp_listtoday. The adapter reads both lists while binding rows to place the 今天 and 更早 section
 * labels and the connector lines.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.MyLearnM;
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

//我的学习
public class MyLearnActivity extends BaseActivity {

    @BindView(R.id.iv_dd_no)
    ImageView ivDdNo;
    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;
    @BindView(R.id.rl_mylearn_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_mylearn)
    RecyclerView mRecyclerView;

    TextView tv_mylearn_hours;
    TextView tv_mylearn_minutes;


    private MyLearnAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout li_null;
    private ImageView iv_no;
    private TextView tv_no;
    /**
     * Backing list shared with mAdapter. On page 1 it starts with a blank record, so a size of 1
     * means no records came back.
     */
    ArrayList<MyLearnM.ObjectBean.RecordsBean> Temp_list = new ArrayList<>();
    /**
     * Records flagged isToday == 1. Its size marks where the today section ends and the earlier
     * section begins when rows are bound.
     */
    ArrayList<MyLearnM.ObjectBean.RecordsBean> Temp_listtoday = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. Refresh sets it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_learn);
        ButterKnife.bind(this);
        ChangLayTitle("学习记录");
        LayBack();
        init();
        getData(true);
    }

    private void init() {
        li_null = (LinearLayout) findViewById(R.id.li_mylearn_null);
        iv_no = (ImageView) findViewById(R.id.iv_dd_no);
        tv_no = (TextView) findViewById(R.id.tv_dd_no);
        // Fills the empty-state panel, which is shown when a response leaves only the blank entry.
        iv_no.setImageResource(R.drawable.record_no);
        tv_no.setText("您还没有学习记录哦");
        mRefresh.setColorSchemeResources(R.color.Maincolor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response clear Temp_list instead of appending to
                // it.
                page = 1;
                getData(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyLearnAdapter(this, mRecyclerView, Temp_list, R.layout.item_learn);

        // Inflated against the RecyclerView but not attached, so the adapter can add it as the
        // header row. Its two TextViews are kept so each response can set the totals.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_mylearn, mRecyclerView, false);

        tv_mylearn_hours = (TextView) headView.findViewById(R.id.tv_mylearn_hours);
        tv_mylearn_minutes = (TextView) headView.findViewById(R.id.tv_mylearn_minutes);

        mAdapter.addHeadView(headView);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });


        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so the response is appended. onFailed steps it back
                // if that request fails.
                page++;
                getData(false);
            }
        });
    }

    /**
     * Posts the current page with the stored uid as the token header; isRefresh is only passed
     * through to CallServer.
     */
    private void getData(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIP.MyLearn, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyLearnM.class) {
            @Override
            public void doWork(Object o, boolean isHandData) {

                MyLearnM model = (MyLearnM) o;
                // Cleared on every response and refilled below only when records exist, so it
                // never keeps entries from a list that was replaced.
                Temp_listtoday.clear();
                // Blank entry placed first in the list. It lets size 1 mean empty and keeps
                // Temp_list.size() - 1 equal to the record count.
                MyLearnM.ObjectBean.RecordsBean bean = new MyLearnM.ObjectBean.RecordsBean();
                bean.setCreateDate("");
                bean.setLessonTitle("");


                // Page 1 replaces the list, starting again from the blank entry; later pages
                // append after the existing rows.
                if (page == 1) {
                    Temp_list.clear();
                    Temp_list.add(bean);
                }
                Temp_list.addAll(model.getObject().getRecords());


                tv_mylearn_hours.setText(model.getObject().getHour() + "");
                tv_mylearn_minutes.setText(model.getObject().getMinute() + "");

                // Only the blank entry is left (for example, page 1 returned zero records), so the
                // empty panel takes the list's place.
                if (Temp_list.size() == 1) {
                    li_null.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    // Scans the whole accumulated list, not just this page, so the today count
                    // covers every page loaded so far.
                    for (int i = 0; i < Temp_list.size(); i++) {

                        if (Temp_list.get(i).getIsToday() == 1) {
                            Temp_listtoday.add(Temp_list.get(i));
                        }

                    }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, e, responseCode, networkMillis);
                // A failed load-more is undone, so the next one asks for the same page again.
                if (page > 1) {
                    page--;
                }
                // Clearing both flags lets the user pull or scroll to load again after a failure.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Stops the spinner and the load-more state once the response has been handled, as
                // onFailed does.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isRefresh);

    }


    /**
     * Binds record rows by layout position, with position 1 as the first record row. The section
     * labels and connector lines depend on the activity's Temp_listtoday and Temp_list sizes.
     */
    public class MyLearnAdapter extends BaseLoadMoreHeaderAdapter<MyLearnM.ObjectBean.RecordsBean> {

        public MyLearnAdapter(final Context mContext, RecyclerView mRecyclerView, List<MyLearnM.ObjectBean.RecordsBean> mDatas, int mLayoutId) {
            super(mContext, mRecyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, MyLearnM.ObjectBean.RecordsBean s) {

            TextView tv_mylearn_zhuangtai = ((TextView) holder.itemView.findViewById(R.id.tv_mylearn_zhuangtai));
            TextView tv_learn_time = ((TextView) holder.itemView.findViewById(R.id.tv_lezrn_time));
            TextView tv_itemlearn_day = ((TextView) holder.itemView.findViewById(R.id.tv_itemlearn_day));
            View view_top = holder.itemView.findViewById(R.id.view_top);
            View view_bottom = holder.itemView.findViewById(R.id.view_bottom);

            tv_mylearn_zhuangtai.setText(s.getLessonTitle());
            tv_learn_time.setText(s.getCreateDate());
            // The label and top line start hidden on every bind because a recycled row may still
            // show a label from an earlier position.
            view_top.setVisibility(View.GONE);
            tv_itemlearn_day.setVisibility(View.GONE);


            // With 3 today records, rows 1 to 3 form the today section: row 1 gets 今天 and row 4
            // gets 更早.
            if (Temp_listtoday.size() > 0) {
                if (holder.getLayoutPosition() == 1) {
                    view_top.setVisibility(View.INVISIBLE);
                    tv_itemlearn_day.setText("今天");
                    tv_itemlearn_day.setVisibility(View.VISIBLE);
                } else if (holder.getLayoutPosition() == 1 + Temp_listtoday.size()) {
                    tv_itemlearn_day.setText("更早");
                    view_top.setVisibility(View.INVISIBLE);
                    tv_itemlearn_day.setVisibility(View.VISIBLE);
                }
            } else {
                // With no today records, the first row starts the earlier section.
                if (holder.getLayoutPosition() == 1) {
                    tv_itemlearn_day.setText("更早");
                    view_top.setVisibility(View.INVISIBLE);
                    tv_itemlearn_day.setVisibility(View.VISIBLE);
                }
            }

            // Hides the bottom connector on the last row and on the last today row. For example, a
            // Temp_list size of 6 with 2 today records hides it at rows 5 and 2.
            if (holder.getLayoutPosition() == (Temp_list.size() - 1) ||
                    holder.getLayoutPosition() ==
                            Temp_listtoday.size()) {
                view_bottom.setVisibility(View.GONE);
            } else {
                view_bottom.setVisibility(View.VISIBLE);
            }

        }
    }

}
