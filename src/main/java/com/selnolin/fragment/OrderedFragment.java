/*
 * Lists the user's bought orders in a paged RecyclerView with pull-to-refresh and load-more, and
 * deletes an order after a confirm popup. Temp_list is shared by the adapter and the request
 * callbacks: page 1 replaces its contents, later pages append, and a delete removes one entry by
 * order id. The page field is the cursor: a refresh sets it to 1, load-more increments it before
 * requesting, and a failure steps it back. After each finished list request, li_null is shown
 * instead of the list when page 1 left no rows.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.BoughtM;
import com.selnolin.demon.CommonM;
import com.selnolin.utils.BaseLoadMoreAdapter;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.yunnongke.R;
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

public class OrderedFragment extends Fragment {


    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_pcclass_xq)
    LinearLayout activityPcclassXq;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    @BindView(R.id.view_xqline)
    View pcTitle;

    /**
     * This is the same list object the adapter holds. It must be changed in place with clear,
     * addAll or remove, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<BoughtM.RowsBean> Temp_list = new ArrayList<>();
    private int index = 1;
    private int page = 1;
    /**
     * Found with findViewById rather than bound, so it is only set once initView has run.
     */
    private LinearLayout li_null;
    private View fview;

    int little_width = 70;
    int big_width = 90;
    private MyOrderAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;


    public OrderedFragment() {
        // Required empty public constructor
    }

    public static OrderedFragment instantiation() {
        OrderedFragment fragment = new OrderedFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before initView, because initView uses rlNewsRefresh and mRecyclerView.
        fview = inflater.inflate(R.layout.activity_pcclass_xq, null);
        ButterKnife.bind(this, fview);
        initView(fview);
        // The first load uses page 1 and passes true as the loading flag.
        getData(true);
        return fview;
    }

    private void initView(View vfview) {
        li_null = (LinearLayout) vfview.findViewById(R.id.li_bought_null);
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the fetch makes doWork clear the old rows instead of
                // appending to them.
                page = 1;
                getData(true);
            }
        });
        //初始化RecyclerView
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares Temp_list and inflates item_myorder for each row.
        mAdapter = new MyOrderAdapter(getActivity(), mRecyclerView, Temp_list, R.layout.item_myorder);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps are not handled; only the delete label inside a row acts.
        mAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with pages 1 and 2 loaded, reaching the end sets page to 3 and
                // requests it. If that request fails, onFailed sets page back to 2.
                page += 1;
                getData(false);
            }
        });
    }

    //加载数据
    public void getData(boolean isLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Bought_fragment, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        // The page number is sent as a form parameter with the token header.
        mRequest.add("page", page);
        // isLoading is passed through to CallServer: true for the first load and refresh, false
        // for load-more.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, BoughtM.class) {
            @Override
            public void doWork(Object model, boolean isCache) {
                BoughtM m = (BoughtM) model;

                // After a refresh the old rows are dropped before the new ones are added, while
                // page 3 appends after the rows of pages 1 and 2.
                if (page == 1) {
                    Temp_list.clear();//第一页时清空旧数据
                }
                Temp_list.addAll(m.getRows());
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, e, responseCode, networkMillis);
                // A failed load-more is undone, so the next one asks for the same page again.
                if (page > 1) {
                    page -= 1;
                }
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                rlNewsRefresh.setRefreshing(false);
                // Cleared whether the request succeeded or failed (onFailed clears it too).
                mAdapter.setLoading(false);
                // The empty view depends on page being 1. An empty later page leaves the list
                // visible with the rows already loaded.
                if (page == 1 && Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, true, isLoading);
    }

    //删除订单
    private void getDeleteData(final String orderId) {
        // Sends the order id with type "0" and the same token header used by the list request.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.DeleteMyOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        mRequest.add("orderId", orderId);
        mRequest.add("type", "0");
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CommonM.class) {

            @Override
            public void doWork(Object object, boolean isFromCash) {
                // Removal is by order id, as a refresh or another delete may have moved the row
                // since the tap. The row is removed locally only after the server call succeeds.
                for (int i = 0; i < Temp_list.size(); i++) {
                    if (orderId.equals(Temp_list.get(i).getOrderId())) {
                        Temp_list.remove(i);
                        break;
                    }
                }
                // Repeats the empty-view rule: deleting the last row while page is 1 shows
                // li_null, but after a load-more the list stays visible even with no rows.
                if (page == 1 && Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Only the spinner is stopped here; the adapter's loading flag is left untouched
                // by deletes.
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * Popup views are kept as fields and overwritten each time a popup opens.
     */
    private TextView tv_fou;
    private TextView tv_shi;
    private TextView tv_pop_content;

    //删除订单弹出对话框
    private void ShowPopDeleteOrder(final String id) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_order, null);
        tv_fou = (TextView) view.findViewById(R.id.tv_fou);
        tv_shi = (TextView) view.findViewById(R.id.tv_shi);
        tv_pop_content = (TextView) view.findViewById(R.id.tv_pop_content);
        tv_pop_content.setText("您是否要删除订单?");
        // The popup fills the window, and dialog_cancel_order supplies its content.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A non-null background with outside touch enabled lets taps outside, and the back key,
        // dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and newer the popup is placed by window coordinates just under pcTitle, for example
        // top 200 px plus height 2 px gives y = 202. Older versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            pcTitle.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pcTitle
                    .getHeight());
        } else {
            pop.showAsDropDown(pcTitle);

        }
        tv_fou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();

            }
        });
        // Confirm dismisses the popup first, then deletes the order id captured when the popup
        // opened.
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                getDeleteData(id);
            }
        });
    }
    //动态改变控件尺寸
    public void setViewSize(View view, int width_p, int height_p) {
        // width_p and height_p are in dp and are converted by ToolUtils.dp2px. The view is also
        // made visible.
        view.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ToolUtils.dp2px(getActivity(), width_p);
        params.height = ToolUtils.dp2px(getActivity(), height_p);
        view.setLayoutParams(params);
    }
    //自定义adapter
    //mContext : 环境  recyclerView：recyclerView固定写法  mDatas：数据  mLayoutId：值item的布局
    public class MyOrderAdapter extends BaseLoadMoreAdapter<BoughtM.RowsBean> {

        /**
         * Passes everything through to BaseLoadMoreAdapter; convert fills each row from one
         * RowsBean.
         */
        public MyOrderAdapter(Context mContext, RecyclerView recyclerView, List<BoughtM.RowsBean>
                mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }


        //    重写父类的方法，当RecyclerView的item被显示的时候，就会调用这个方法
        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final BoughtM
                .RowsBean s) {
            // Every bind looks up its views again with findViewById rather than caching them in
            // the holder.
            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_order_id = (TextView) holder.itemView.findViewById(R.id.tv_order_id);
            TextView tv_order_time = (TextView) holder.itemView.findViewById(R.id.tv_order_time);
            final TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
            TextView tv_pay_money = (TextView) holder.itemView.findViewById(R.id.tv_pay_money);
            TextView tv_total = (TextView) holder.itemView.findViewById(R.id.tv_total);
            TextView tv_delete_order = (TextView) holder.itemView.findViewById(R.id.tv_delete_order);
            ImageView iv_icon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
            LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.li_playpic);
            TextView tv_biaoqian = (TextView) holder.itemView.findViewById(R.id.tv_biaoqian);
            RelativeLayout layout1 = (RelativeLayout) holder.itemView.findViewById(R.id.re_zheng);
            // Visibility is set on each bind, with delete shown and the left and right buttons
            // hidden, so a recycled row never keeps an earlier row's state.
            tv_delete_order.setVisibility(View.VISIBLE);
            TextView tv_btn_left= (TextView) holder.itemView.findViewById(R.id.tv_btn_left);
            tv_btn_left.setVisibility(View.GONE);
            TextView tv_btn_right = (TextView) holder.itemView.findViewById(R.id.tv_btn_right);
            tv_btn_right.setVisibility(View.GONE);

            tv_title.setText(s.getTargetName());
            tv_order_id.setText(s.getOrderNo());
            tv_order_time.setText(s.getCreateDate());
            // The intro is HTML. Html.fromHtml strips the markup, and trim drops the whitespace
            // that block tags leave at the ends.
            tv_content.setText(Html.fromHtml(s.getTargetIntro()).toString().trim());
            // The price string from the server is shown after a yen sign and a space.
            tv_pay_money.setText("¥ "+s.getStrPrice());
            tv_total.setVisibility(View.GONE);
            // The cover URL is HttpIP.Base_IpIMage followed by the row's relative cover path.
            ImgDataUtil.loadImage(getActivity(), HttpIP.Base_IpIMage + s.getTargetCover(), iv_icon);
            tv_biaoqian.setText(s.getOrderType_value());
            // The type label is read back from the TextView, and this one value hides the cover
            // image; any other shows it again on a recycled row.
            if ("电子书".equals(tv_biaoqian.getText().toString())) {
                iv_icon.setVisibility(View.GONE);
            } else {
                iv_icon.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and captures this row's bean, so a recycled view
            // deletes the order it currently shows.
            tv_delete_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopDeleteOrder(s.getOrderId());
                }
            });


        }
    }


}
