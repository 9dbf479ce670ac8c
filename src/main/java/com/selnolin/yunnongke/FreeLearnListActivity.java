/*
 * Shows the free-trial lessons of one course as a pull-to-refresh list, and lets the user like a
 * lesson or open its detail screen. onCreate binds the views, builds the adapter over Temp_list in
 * init, reads the course id from the intent and calls getData. getData, which a swipe also
 * triggers, replaces Temp_list from the server and redraws the adapter. getZanData sends a like
 * for one row and updates that row's flag and count from the reply. The PCXQAdapter rows read
 * Temp_list and call back into getZanData, so all three share that one list.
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

import com.selnolin.demon.FreeLearnM;
import com.selnolin.demon.ZanM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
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

public class FreeLearnListActivity extends BaseActivity {

    @BindView(R.id.rv_freelearn)
    RecyclerView rvFreelearn;
    @BindView(R.id.rl_free_refresh)
    SwipeRefreshLayout rlFreeRefresh;
    String id;
    private LinearLayout li_null;
    private LinearLayoutManager linearLayoutManager;
    private PCXQAdapter mAdapter;
    /**
     * Backs the adapter built in init. getData clears and refills this same object instead of
     * assigning a new list, so the adapter keeps pointing at the current rows.
     */
    ArrayList<FreeLearnM.ObjectBean.FreeListBean> Temp_list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_learn);
        ButterKnife.bind(this);
        AddsucessActivity(this);
        ChangLayTitle("免费试学");
        LayBack();
        // init runs before id is set. This works only because the listeners it registers read id
        // later, when a refresh or a tap happens.
        init();
        // Must be read before getData, which posts it as courseId. It is null when the intent has
        // no "courseId" extra.
        id = getIntent().getStringExtra("courseId");
        getData();
    }


    public void init() {
        li_null = (LinearLayout) findViewById(R.id.li_freelist_null);
        rlFreeRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlFreeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        rvFreelearn.setLayoutManager(linearLayoutManager);
        mAdapter = new PCXQAdapter(this, rvFreelearn, Temp_list, R.layout.item_freelearn);
        rvFreelearn.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Passes the current course id together with a lesson id read from Temp_list, so
                // the detail screen gets both.
                Intent in = new Intent(FreeLearnListActivity.this, FreeLearnXQActivity.class);
                in.putExtra("courseId", id);
                in.putExtra("lessonId", Temp_list.get(position + 1).getLessonId());
                startActivity(in);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
            }
        });
    }

    public void getData() {
        // Posts the course id with the saved "uid" preference as the token header; the reply is
        // parsed into FreeLearnM before doWork runs.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FreeLearnList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", id);
        CallServer.getRequestInstance().add(FreeLearnListActivity.this, 0, mRequest, new CustomHttpListener<FreeLearnM>(this, true, FreeLearnM.class) {
            @Override
            public void doWork(FreeLearnM freeLearnM, boolean isOne) {
                // Clears first so that a refresh replaces the rows instead of appending to them.
                // An empty free list leaves Temp_list empty, which onFinally turns into the empty
                // view.
                Temp_list.clear();
                Temp_list.addAll(freeLearnM.getObject().getFreeList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Stops the spinner started by a swipe. When Temp_list is still empty, the list
                // area is swapped for the li_null placeholder.
                rlFreeRefresh.setRefreshing(false);
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rlFreeRefresh.setVisibility(View.GONE);
                }
            }
        }, true, true);
    }

    /**
     * Sends a like for one lesson. id is the lesson id, posted as targetId with the fixed type
     * "4", and id_index is the row in Temp_list to update from the reply's isPraise and
     * praiseCount.
     */
    public void getZanData(String id, final int id_index) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Zan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("targetId", id);
        mRequest.add("type", "4");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ZanM>(this, true, ZanM.class) {
            @Override
            public void doWork(ZanM m, boolean isOne) {
                CommonUtil.showToask(FreeLearnListActivity.this, m.getMsg());
                // Updates only the tapped row, then redraws the whole list so that convert picks
                // up the new icon and count.
                Temp_list.get(id_index).setIfPraise(m.getObject().getIsPraise());
                Temp_list.get(id_index).setPraiseCount(m.getObject().getPraiseCount());
                rvFreelearn.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                rlFreeRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<FreeLearnM.ObjectBean.FreeListBean> {

        public PCXQAdapter(Context mContext, RecyclerView recyclerView, List<FreeLearnM.ObjectBean.FreeListBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final FreeLearnM.ObjectBean.FreeListBean s) {

            TextView tv_freel_title = (TextView) holder.itemView.findViewById(R.id.tv_freel_title);
            TextView tv_freel_content = (TextView) holder.itemView.findViewById(R.id.tv_freel_content);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tvv_freel_time);
            TextView tvv_freel_num = (TextView) holder.itemView.findViewById(R.id.tvv_freel_num);
            final TextView tvv_freel_zanum = (TextView) holder.itemView.findViewById(R.id.tvv_freel_zanum);
            LinearLayout li_freel_zan = (LinearLayout) holder.itemView.findViewById(R.id.li_freel_zan);
            ImageView img = (ImageView) holder.itemView.findViewById(R.id.imv_freel_pic);
            final ImageView imv_freel_zan = (ImageView) holder.itemView.findViewById(R.id.imv_freel_zan);

            View view_free_line1 = holder.itemView.findViewById(R.id.view_free_line1);
            View view_free_line2 = holder.itemView.findViewById(R.id.view_free_line2);
            tv_freel_title.setText(s.getLessonTitle());
            tv_freel_content.setText(s.getLessonIntro() + "");
            time.setText(s.getCreateDate());
            tvv_freel_num.setText(s.getSumRead() + "人已阅读");
            tvv_freel_zanum.setText(s.getPraiseCount() + "");

            ImgDataUtil.loadLbImage(FreeLearnListActivity.this, HttpIP.Base_IpIMage + s.getLessonCover(), img);
            // An ifPraise of 1 shows the pressed like drawable; every other value, including 0,
            // shows the plain one.
            if (s.getIfPraise() == 1) {
                imv_freel_zan.setBackgroundResource(R.drawable.radio_zan_pre);
            } else {
                imv_freel_zan.setBackgroundResource(R.drawable.radio_zan);
            }
            li_freel_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the layout position at tap time rather than at bind time, so the index
                    // sent to getZanData matches where the row sits when it is tapped.
                    getZanData(s.getLessonId(), holder.getLayoutPosition());
                }
            });
            // Hides both divider lines on the last row only. For example, with 3 lessons the row
            // at layout position 2 has no lines, while rows 0 and 1 keep them. Both branches set
            // the visibility because RecyclerView reuses row views.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_free_line1.setVisibility(View.GONE);
                view_free_line2.setVisibility(View.GONE);
            } else {
                view_free_line1.setVisibility(View.VISIBLE);
                view_free_line2.setVisibility(View.VISIBLE);
            }
        }
    }
}
