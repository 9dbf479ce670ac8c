/*
 * Shows a paged list of subscription columns fetched from the server in a RecyclerView inside a
 * pull-to-refresh layout. onCreate binds the views, sets the title and back action, calls init to
 * attach the refresh, item-click and load-more listeners, and then requests page 1.
 * Pull-to-refresh resets index to 1 and load-more increments it before each getData call. The
 * response callback clears Temp_list for page 1 and appends rows for later pages, then notifies
 * the adapter, which holds the same Temp_list instance. onFinally then stops the spinner and
 * resets the adapter's loading flag.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selnolin.demon.ZLMoreM;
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

public class ZhuanLanDYActivity extends BaseActivity {

    @BindView(R.id.rv_zldy)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_zldy_refresh)
    SwipeRefreshLayout mRefresh;

    private LinearLayoutManager linearLayoutManager;
    private ZhuanLanListAdapter mAdapter;
    /**
     * The adapter is given this list object, so rows are cleared and added in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    ArrayList<ZLMoreM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * The next page to request, starting at 1. Refresh resets it and load-more increments it
     * before getData reads it.
     */
    int index = 1;
    private static SVProgressHUD progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_lan_dy);
        // Binding has to come before init, which uses mRecyclerView and mRefresh.
        ButterKnife.bind(this);

        ChangLayTitle("专家订阅");
        LayBack();

        // init runs before the first request so the adapter already exists when doWork calls
        // notifyDataSetChanged on it.
        init();

        getData(true);
    }

    public void init() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes doWork clear the old rows instead of appending to
                // them.
                index = 1;
                getData(true);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new ZhuanLanListAdapter(this, mRecyclerView, Temp_list, R.layout.item_sy_zl);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(ZhuanLanDYActivity.this, ZhuanLanDYXQActivity.class);
                // The row is read at index position + 1 of Temp_list, and its course id is sent to
                // the detail screen under the key "courseId".
                in.putExtra("courseId", Temp_list.get(position + 1).getCourseId());
                startActivity(in);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after the first load index is 1, so the first load-more requests page
                // 2, the next one page 3, and so on.
                index++;
                getData(false);
            }
        });
    }

    /**
     * The initial load and refresh pass true for isLoading and load-more passes false. The value is
     * only forwarded as the last CallServer argument.
     */
    public void getData(boolean isLoading) {
        // A POST to HttpIP.ZLMoreList whose only parameter is the page number.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZLMoreList, Const.POST);

        final int page = index;
        mRequest.add("page", page);

        // The listener is given ZLMoreM.class, and doWork casts its result to that type.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZLMoreM.class) {

            @Override
            public void doWork(Object o, boolean isOne) {
                ZLMoreM model = (ZLMoreM) o;
                // The page this request sent, whatever index holds by the time it arrives.
                if (page == 1)
                    Temp_list.clear();
                // For page 2 and later the new rows go after the rows already shown. An empty row
                // list leaves the list as it was.
                Temp_list.addAll(model.getRows());
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Both flags are reset whichever path started the request, so a refresh spinner or
                // a pending load-more is never left active.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isLoading);
    }

    /**
     * Fills item_sy_zl rows from RowsBean data taken from Temp_list, which is passed in as the
     * base adapter's data.
     */
    public class ZhuanLanListAdapter extends BaseLoadMoreHeaderAdapter<ZLMoreM.RowsBean> {
        public ZhuanLanListAdapter(Context mContext, RecyclerView recyclerView, List<ZLMoreM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, ZLMoreM.RowsBean rowsBean) {
            ImageView iv = holder.itemView.findViewById(R.id.imv_item_zlpic);
            TextView tv_itemzl_title = holder.itemView.findViewById(R.id.tv_itemzl_title);
            TextView tv_itemzl_content = holder.itemView.findViewById(R.id.tv_itemzl_content);
            TextView tv_itemzl_price = holder.itemView.findViewById(R.id.tv_itemzl_price);
            TextView tv_itemzl_num = holder.itemView.findViewById(R.id.tv_itemzl_num);
            View view_itemzl_line = holder.itemView.findViewById(R.id.view_itemzl_line);
            View view_itemzl_line2 = holder.itemView.findViewById(R.id.view_itemzl_lineman);

            // The cover path is appended to HttpIP.Base_IpIMage to form the image address.
            ImgDataUtil.loadImage(ZhuanLanDYActivity.this, HttpIP.Base_IpIMage+rowsBean.getCourseCover(), iv);
            tv_itemzl_title.setText(rowsBean.getCourseTitle());
            // Example: a buy count of 12 shows as "12人已订阅", and a price of 99 shows as "99/年".
            tv_itemzl_num.setText(rowsBean.getBuyCount() + "人已订阅");
            tv_itemzl_price.setText(rowsBean.getTotalPrice() + "/年");
            tv_itemzl_content.setText(rowsBean.getBrief());

            // A row whose layout position equals the last index of Temp_list shows the second
            // divider. Every other row shows the first. Both branches set both views because a
            // recycled holder keeps whatever visibility it had before.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_itemzl_line.setVisibility(View.GONE);
                view_itemzl_line2.setVisibility(View.VISIBLE);
            } else {
                view_itemzl_line.setVisibility(View.VISIBLE);
                view_itemzl_line2.setVisibility(View.GONE);
            }
        }
    }
}
