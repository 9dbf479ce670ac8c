/*
 * Lists subscription topics page by page in a RecyclerView inside a pull-to-refresh layout, and
 * opens a topic's category screen when a row is tapped. onCreate binds the views, sets the title,
 * calls initView to attach the refresh, click and load-more listeners, and then requests page 1.
 * Refresh sets index back to 1 and load-more increments it before calling getData. The callback
 * replaces Temp_list on page 1 and extends it on later pages. Because the adapter shares the list,
 * a notify is enough to redraw it.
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

import com.selnolin.demon.ZTMoreM;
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

public class ZtDingYueMoreActivity extends BaseActivity {

    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_dd_no)
    ImageView ivDdNo;
    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;
    @BindView(R.id.ll_dd_no)
    LinearLayout llDdNo;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;

    private LinearLayoutManager linearLayoutManager;
    private ZtDingYueAdapter mAdapter;
    /**
     * The same object is handed to ZtDingYueAdapter, so the list is only ever cleared or added to,
     * never reassigned.
     */
    private ArrayList<ZTMoreM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * The page number getData sends, starting at 1.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        // Must run before initView, which uses rlNewsRefresh and mRecyclerView.
        ButterKnife.bind(this);

        ChangLayTitle("专题订阅");

        initView();
        getData(true);

    }

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With index back at 1, doWork clears the old topics before adding the new ones.
                index = 1;
                getData(true);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new ZtDingYueAdapter(this, mRecyclerView, Temp_list, R.layout.item_ztdingyue);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ZtDingYueMoreActivity.this, ZtFenLeiActivity.class);
                // Both extras are read from the row at index position + 1 of Temp_list: the topic
                // name under "topicName" and the id under "topicId".
                intent.putExtra("topicName",Temp_list.get(position+1).getTopicName());
                intent.putExtra("topicId",Temp_list.get(position+1).getTopicId());
                startActivity(intent);
                // Applies the next_in and next_out animations to this screen change.
                overridePendingTransition(R.anim.next_in, R.anim.next_out);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: the first load-more after the initial page requests page 2.
                index++;
                getData(false);
            }
        });

    }

    /**
     * isLoading is only forwarded as the last CallServer argument. The first load and refresh pass
     * true, and load-more passes false.
     */
    public void getData(Boolean isLoading) {
        // A POST to HttpIP.ZTMoreList carrying only the page number.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZTMoreList, Const.POST);

        final int page = index;
        mRequest.add("page", page);

        // The listener is given ZTMoreM.class, and doWork casts its result to that type.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZTMoreM.class) {

            @Override
            public void doWork(Object o, boolean isOne) {
                ZTMoreM model = (ZTMoreM) o;
                // The page this request sent, whatever index holds by the time it arrives.
                if (page == 1)
                    Temp_list.clear();
                // Rows from pages after the first are appended after the rows already shown.
                Temp_list.addAll(model.getRows());
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Resets both the refresh spinner and the adapter's loading flag, whichever one
                // started the request.
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isLoading);
    }

    /**
     * Fills item_ztdingyue rows from ZTMoreM.RowsBean data, using Temp_list as the base adapter's
     * data.
     */
    public class ZtDingYueAdapter extends BaseLoadMoreHeaderAdapter<ZTMoreM.RowsBean> {
        public ZtDingYueAdapter(Context mContext, RecyclerView recyclerView, List<ZTMoreM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, ZTMoreM.RowsBean newsInfo) {
            TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
            TextView tv_zt_content = holder.itemView.findViewById(R.id.tv_zt_content);
            LinearLayout li_zt_price = holder.itemView.findViewById(R.id.li_zt_price);
            ImageView iv_biaoqian = holder.itemView.findViewById(R.id.iv_biaoqian);
            ImageView iv = holder.itemView.findViewById(R.id.iv_zt_dingyue);
            View line_match = holder.itemView.findViewById(R.id.line_match);
            View line_padding = holder.itemView.findViewById(R.id.line_padding);

            tv_title.setText(newsInfo.getTopicName());
            tv_zt_content.setText(newsInfo.getTopicIntro());
            // The topic cover path is appended to HttpIP.Base_IpIMage.
            ImgDataUtil.loadImage(ZtDingYueMoreActivity.this,HttpIP.Base_IpIMage+newsInfo.getTopicCover(),iv);

            // Every row in this list hides its price block and label image.
            li_zt_price.setVisibility(View.GONE);
            iv_biaoqian.setVisibility(View.GONE);


            // Only the row at the last index of Temp_list shows the full-width line. The others
            // show the padded line. Both views are set in each branch so a recycled row does not
            // keep the wrong divider.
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
