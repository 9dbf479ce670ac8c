/*
 * Shows one training's detail: the user's score, the pass line and a list of lesson records. These
 * are fetched for the training id that the launching Intent carries under "id". onCreate binds
 * views, builds the RecyclerView and its header in init, then calls getData. Pulling the refresh
 * layout calls getData again. Each response clears Temp_list, the list handed to the adapter, and
 * refills it in place before notifyDataSetChanged.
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

import com.selnolin.demon.MyTrainXQM;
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

public class MyPeiXunXQActivity extends BaseActivity {

    @BindView(R.id.refresh_mypeixun)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mlist_peixun)
    RecyclerView mlistPeixun;

    private LinearLayoutManager linearLayoutManager;
    private PCXQAdapter mAdapter;
    /**
     * List given to mAdapter. After each response, index 0 holds a blank record added by getData
     * and the server's records follow it.
     */
    ArrayList<MyTrainXQM.ObjectBean.RecordsBean> Temp_list = new ArrayList<>();
    /**
     * These header views live in header_mypeixun rather than the activity layout, so init finds
     * them by hand instead of through ButterKnife.
     */
    TextView tv_mypx_grade,tv_mypx_needgrade;
    LinearLayout li_whatstudy_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pei_xun_list);
        ButterKnife.bind(this);
        ChangLayTitle("我的培训");
        LayBack();
        init();
        // getData must run after init, because its callback writes to the header TextViews and to
        // mAdapter, which init creates.
        getData();
    }

    private void init() {
        mRefresh.setColorSchemeResources(R.color.Maincolor);//要切换的颜色
        // A refresh re-sends the same request; the spinner is stopped in onFinally.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mlistPeixun.setLayoutManager(linearLayoutManager);
        mAdapter = new PCXQAdapter(this, mlistPeixun, Temp_list, R.layout.item_mypeixun);
        // The RecyclerView is passed as parent only for layout params; attachToRoot is false
        // because addHeadView takes the view.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_mypeixun, mlistPeixun, false);
        tv_mypx_grade = (TextView) headView.findViewById(R.id.tv_mypx_grade);
        tv_mypx_needgrade = (TextView) headView.findViewById(R.id.tv_mypx_needgrade);
        li_whatstudy_null = (LinearLayout) headView.findViewById(R.id.li_whatstudy_null);
        mAdapter.addHeadView(headView);
        mlistPeixun.setAdapter(mAdapter);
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

    private void getData() {
        // POST carrying the stored "uid" value as the token header and the Intent's "id" extra as
        // trainId.
        mRequest = NoHttp.createStringRequest(HttpIP.MyTrainXQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("trainId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyTrainXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                MyTrainXQM model = (MyTrainXQM) data;
                // Concatenating "" makes setText receive a CharSequence whatever type the getter
                // returns.
                tv_mypx_grade.setText(model.getObject().getTrainScore()+"");
                tv_mypx_needgrade.setText(model.getObject().getPassLine()+"");

                // Clearing first makes a pull-to-refresh replace the rows instead of appending
                // duplicates.
                Temp_list.clear();
                // Blank record with empty strings, placed ahead of the server records, so the list
                // is always one longer than the record count.
                MyTrainXQM.ObjectBean.RecordsBean bean = new MyTrainXQM.ObjectBean.RecordsBean();
                bean.setCreateDate("");
                bean.setLessonId("");
                bean.setLessonTitle("");
                bean.setUserLessonId("");
                Temp_list.add(bean);
                Temp_list.addAll(model.getObject().getRecords());
                mAdapter.notifyDataSetChanged();

                // Because of the blank record, size > 1 means at least one server record; zero
                // records gives size 1 and shows the empty-state layout.
                if (Temp_list.size() > 1) {
                    li_whatstudy_null.setVisibility(View.GONE);
                } else {
                    li_whatstudy_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the refresh indicator once the response has been handled, for the first
                // load as well as for pulls.
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Binds each record's title, score and date into an item_mypeixun row.
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<MyTrainXQM.ObjectBean.RecordsBean> {
        public PCXQAdapter(Context mContext, RecyclerView recyclerView, List<MyTrainXQM.ObjectBean.RecordsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MyTrainXQM.ObjectBean.RecordsBean s) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_pxitem_title);
            TextView grade = (TextView) holder.itemView.findViewById(R.id.tv_pxitem_grade);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_pxitem_time);
            View view_man = holder.itemView.findViewById(R.id.view_pxitem_man);
            View view_ban = holder.itemView.findViewById(R.id.view_pxitem_ban);


            name.setText(s.getLessonTitle());
            grade.setText(s.getUserScore()+"");
            time.setText(s.getCreateDate());

            // Only the row whose layout position equals Temp_list.size() - 1 shows view_man; e.g.
            // two server records give size 3, so position 2. Both views are set in each branch so
            // a recycled holder does not keep the other row's state.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_man.setVisibility(View.GONE);
                view_ban.setVisibility(View.VISIBLE);
            }
        }
    }
}
