/*
 * Shows a paged list of themes for the topic named in the launching intent, and opens the lesson
 * list of a tapped theme. onCreate reads topicId and topicName, sets up pull-to-refresh and
 * load-more, then loads page 1. A refresh resets page to 1 and load-more raises it before calling
 * getData. getData posts topicId and page with the stored uid as the token header. Its response
 * either replaces the list (page 1) or is appended, and then the highlight at choose_index is
 * applied again. The adapter's click handler moves the highlight and records choose_index, so the
 * shared list, page and choose_index connect the network callback and the adapter.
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

import com.selnolin.demon.ZtFenLeiM;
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

public class ZtFenLeiActivity extends BaseActivity {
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
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 by a refresh and is raised
     * by one before each load-more, so doWork can tell a first page (clear, then fill) from a
     * later one (append).
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private ZtFenLeiAdapter mAdapter;
    ZtFenLeiM ztFenLeiM;
    /**
     * Index of the highlighted theme. doWork applies it again after each reload that still reaches
     * it, so the highlight survives a refresh.
     */
    int choose_index = 0;
    /**
     * Backing list shared with mAdapter; the adapter shows changes only after
     * notifyDataSetChanged, so each change here is followed by one.
     */
    private ArrayList<ZtFenLeiM.ObjectBean.ThemesBean> ztFenLeiList = new ArrayList<>();
    private String topicId;
    private String topicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);
        ChangLayTitle("分类");
        // topicId goes into every request; topicName is only passed on to the next screen.
        topicId=getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        initView();
        getData(true);
    }

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes doWork clear the list, so the refresh
                // replaces rows instead of appending.
                page = 1;
                getData(true);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ZtFenLeiAdapter(this, mRecyclerView, ztFenLeiList, R.layout.item_ztfenlei);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. For example, after page 1 is shown, load-more
                // asks for page 2 and doWork appends its themes.
                page++;
                getData(false);
            }
        });
    }

    /**
     * Builds a POST to HttpIP.ThemeList carrying the topic and current page. doWork fills the list
     * from a parsed ZtFenLeiM, and onFinally stops the swipe spinner and resets the adapter's
     * loading flag. isLoading is passed through as the last argument of CallServer's add.
     */
    private void getData(Boolean isLoading) {
        mRequest = NoHttp.createStringRequest(HttpIP.ThemeList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ZtFenLeiActivity.this, "uid"));
        mRequest.add("topicId", topicId);
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(ZtFenLeiActivity.this, 0, mRequest, new CustomHttpListener<ZtFenLeiM>(this, true, ZtFenLeiM.class) {
            @Override
            public void doWork(ZtFenLeiM m, boolean isOne) {
                // Only the first page clears; later pages add to what is already shown.
                if (page == 1) {
                    ztFenLeiList.clear();
                }
                ztFenLeiM = m;
                ztFenLeiList.addAll(ztFenLeiM.getObject().getThemes());
                // Skipped when the list is too short for choose_index, e.g. empty or a refresh
                // that brought fewer themes, where get(choose_index) would throw.
                if (ztFenLeiList.size() > choose_index) {
                    ztFenLeiList.get(choose_index).setCheck(1);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stopped here rather than in doWork, so the spinner and loading flag are reset in
                // onFinally as well.
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isLoading);
    }

    /**
     * Binds each theme to an item_ztfenlei row: the title, a colour from its check flag, a click
     * that moves the highlight and opens ZtFenLeiNextActivity, and the divider style.
     */
    public class ZtFenLeiAdapter extends BaseLoadMoreHeaderAdapter<ZtFenLeiM.ObjectBean.ThemesBean> {

        public ZtFenLeiAdapter(Context context, RecyclerView recyclerView, List<ZtFenLeiM.ObjectBean.ThemesBean> mDatas, int layoutId) {
            super(context, recyclerView, mDatas, layoutId);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final ZtFenLeiM.ObjectBean.ThemesBean newsInfo) {

           TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
           View line_match = holder.itemView.findViewById(R.id.line_match);
           View line_padding = holder.itemView.findViewById(R.id.line_padding);
            tv_title.setText(newsInfo.getCourseTitle());
            // A check value of 1 marks the highlighted theme (Maincolor); any other value shows
            // FirstGray.
            if (newsInfo.getCheck() == 1) {
                tv_title.setTextColor(getResources().getColor(R.color.Maincolor));
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.FirstGray));
            }

            holder.itemView.findViewById(R.id.ll_zt_fenlei).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps exactly one row highlighted. For example,
                    // tapping row 2 while row 0 is highlighted clears row 0, sets row 2 and stores
                    // choose_index 2.
                    for (int i = 0; i < ztFenLeiList.size(); i ++) {
                        ztFenLeiList.get(i).setCheck(0);
                    }
                    ztFenLeiList.get(holder.getLayoutPosition()).setCheck(1);
                    // Stored so doWork can highlight the same index again after a reload.
                    choose_index = holder.getLayoutPosition();
                    mAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(ZtFenLeiActivity.this, ZtFenLeiNextActivity.class);
                    // Passes the tapped theme's courseId, plus the topicName this screen received,
                    // to the lesson list.
                    intent.putExtra("courseId", newsInfo.getCourseId());
                    intent.putExtra("topicName", topicName);
                    startActivity(intent);
                }
            });
            //最后一个显示通栏分割线，隐藏缩进分割线
            if(holder.getLayoutPosition() == ztFenLeiList.size()-1){
                // For example, with 5 themes only the row at layout position 4 gets the full-width
                // divider; positions 0 to 3 keep the indented one.
                line_padding.setVisibility(View.GONE);
                line_match.setVisibility(View.VISIBLE);
            }else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }



        }
    }
}
