/*
 * Shows the signed-in user's collected lessons as a paged list with pull-to-refresh, load-more and
 * removal of single rows. onCreate binds the views, initView wires the adapter and its listeners,
 * and getData(true) then fetches page 1. The page field is shared state: refresh sets it to 1 and
 * load-more raises it, each before calling getData. getData clears myCollectList only when page is
 * 1, so later pages append to it. getCollectData sends one request per row and, on success, drops
 * that row from the same list the adapter shows. Both request paths switch between the list and
 * the empty-state block by the list size.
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

import com.selnolin.demon.CollectM;
import com.selnolin.demon.MyCollectM;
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

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderAdapter mAdapter;
    /**
     * Page number sent with each list request. It starts at 1, is reset to 1 by pull-to-refresh
     * and goes up by one on each load-more.
     */
    private int page = 1;

    @BindView(R.id.iv_dd_no)
    ImageView ivDdNo;
    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;
    @BindView(R.id.ll_dd_no)
    LinearLayout llDdNo;

    @BindView(R.id.pc_title)
    View pcTitle;

    MyCollectM myCollectM;
    /**
     * The adapter is given this very list object, so rows only reach the screen if the list is
     * changed in place and notifyDataSetChanged follows.
     */
    private ArrayList<MyCollectM.RowsBean> myCollectList = new ArrayList<>();
    private TextView tv_fou;
    private TextView tv_shi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);
        ChangLayTitle("我的收藏");
        initView();
        getData(true);
    }

    private void initView() {
        ivDdNo.setImageResource(R.drawable.collection_no);
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before the request makes getData clear the list instead of
                // appending to it.
                page = 1;
                getData(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to myCollectList and inflates item_collect for each row.
        mAdapter = new MyOrderAdapter(this, mRecyclerView, myCollectList, R.layout.item_collect);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyCollectActivity.this, ZhuanTiDYXQActivity.class);
                intent.putExtra("lessonId", myCollectList.get(position + 1).getLessonId());
                intent.putExtra("courseId", myCollectList.get(position + 1).getCourseId());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so getData appends the reply's rows. For
                // example, after the first load the next request asks for page 2.
                page++;
                getData(false);
            }
        });
    }


    /**
     * Binds one collected lesson into an item_collect row: title, intro, price text, a bought
     * badge, a cover image, a remove button and a divider that differs on the last row.
     */
    public class MyOrderAdapter extends BaseLoadMoreHeaderAdapter<MyCollectM.RowsBean> {
        public MyOrderAdapter(Context mContext, RecyclerView recyclerView, List<MyCollectM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final MyCollectM.RowsBean newsInfo) {

            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_cancel_collect = (TextView) holder.itemView.findViewById(R.id.tv_cancel_collect);
            ImageView iv_bought = (ImageView) holder.itemView.findViewById(R.id.iv_bought);
            ImageView iv_icon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
            TextView tv_pay_money = (TextView) holder.itemView.findViewById(R.id.tv_pay_money);
            final View line_match = holder.itemView.findViewById(R.id.line_match);
            final View line_padding = holder.itemView.findViewById(R.id.line_padding);

            tv_title.setText(newsInfo.getLessonTitle());
            tv_content.setText(newsInfo.getLessonIntro());
            tv_pay_money.setText(newsInfo.getLesson_strPrice());
            // An isPay of 0 hides the bought badge; any other value shows it.
            if (newsInfo.getIsPay() == 0) {
                iv_bought.setVisibility(View.GONE);
            } else {
                iv_bought.setVisibility(View.VISIBLE);
            }
            tv_cancel_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row itself is passed, so the reply removes it wherever it is by then.
                    getCollectData(newsInfo.getLessonId(), newsInfo.getCourseId(), newsInfo);
                }
            });
            // The row's cover path is appended to the image base address before it is loaded.
            ImgDataUtil.loadImage(MyCollectActivity.this, HttpIP.Base_IpIMage + newsInfo.getLessonCover(), iv_icon);
            // Only the row whose layout position equals the last list index gets the full-width
            // line, and every other row gets the inset line. With 3 rows, position 2 shows
            // line_match.
            int position = holder.getLayoutPosition();
            if (position == myCollectList.size() - 1) {
                line_padding.setVisibility(View.GONE);
                line_match.setVisibility(View.VISIBLE);
            } else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the current page number, with the stored "uid" preference sent as the "token" header,
     * and merges the reply into myCollectList. isRefresh is passed unchanged as the last argument
     * to the request queue.
     */
    private void getData(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIP.MyCollect, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyCollectM>(this, true, MyCollectM.class) {
            @Override
            public void doWork(MyCollectM data, boolean isOne) {
                myCollectM = data;
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    myCollectList.clear();
                }
                myCollectList.addAll(myCollectM.getRows());
                // When nothing is left after merging, the list is hidden and the empty-state block
                // is shown with its message; otherwise the reverse.
                if (myCollectList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    llDdNo.setVisibility(View.VISIBLE);
                    tvDdNo.setText("您当前暂无收藏");
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    llDdNo.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the refresh spinner and clears the adapter's loading flag once the reply
                // has been handled.
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);


            }


        }, true, isRefresh);
    }

    /**
     * Sends the collect request for one lesson and course. On success, the row is removed locally
     * without reloading the page.
     */
    private void getCollectData(String l_id, String c_id, final MyCollectM.RowsBean row) {
        // A local request is built here instead of the mRequest field that getData fills.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Collect, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", l_id);
        mRequest.add("courseId", c_id);
        CallServer.getRequestInstance().add(MyCollectActivity.this, 0, mRequest, new CustomHttpListener<CollectM>(baseContext, true, CollectM.class) {
            @Override
            public void doWork(CollectM data, boolean isOne) {
                // Removed by identity, so a reply that comes after another row's removal still
                // takes out its own row.
                myCollectList.remove(row);
                // Only the empty case needs handling, because removing a row cannot make a hidden
                // list reappear.
                if (myCollectList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    llDdNo.setVisibility(View.VISIBLE);
                    tvDdNo.setText("您当前暂无收藏");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Shows the reply's "msg" field as a toast.
                CommonUtil.showToask(MyCollectActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
}
