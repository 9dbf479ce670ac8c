/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and lets
 * each row cancel, delete, pay for, track or confirm receipt of an order. getData posts the page
 * number with the stored "uid" value as token; page 1 replaces Temp_list and later pages append to
 * it. Row buttons pick their action from their current label text, write the shared type field,
 * and then either open another screen or call getDeleteData or getSureData. The responses of those
 * two requests find the row again by order id through indexOf and update it in place. The page and
 * type fields are state shared between the click listeners and the network callbacks.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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

import com.selnolin.demon.CommonM;
import com.selnolin.demon.MyOrderM;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    @BindView(R.id.activity_pcclass_xq)
    LinearLayout activityPcclassXq;
    @BindView(R.id.pc_title)
    View pcTitle;
    @BindView(R.id.iv_dd_no)
    ImageView ivDdNo;
    @BindView(R.id.tv_dd_no)
    TextView tvDdNo;
    @BindView(R.id.ll_dd_no)
    LinearLayout llDdNo;

    /**
     * Rows behind every click handler and network callback; page 1 results clear it, later pages
     * append to it.
     */
    private ArrayList<MyOrderM.RowsBean> Temp_list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private MyOrderAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Refresh and the cancel flag reset it, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        // Must come after setContentView so the annotated views exist; initView and getData both
        // use them.
        ButterKnife.bind(this);
        AddActivity(this);
        AddsucessActivity(this);
        ChangLayTitle("我的订单");

        initView();
        // isShow is passed straight to CallServer; every refresh path passes true and only
        // load-more passes false.
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to this screen, a CancelOrder value of 1 is cleared and page 1 is reloaded, so
        // the list reflects the change; any other value leaves the list as it is.
        if (Params.CancelOrder == 1) {
            Params.CancelOrder = 0;
            page = 1;
            getData(true);
        }
    }

    private void initView() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes doWork clear the list before it adds the fresh rows.
                page = 1;
                getData(true);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over Temp_list with the item_myorder layout.
        mAdapter = new MyOrderAdapter(this, mRecyclerView, Temp_list, R.layout.item_myorder);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only paper-book orders that are awaiting payment or already shipped open
                // OrderedDetailActivity; this handler reads the row at position+1, and any other
                // tap does nothing.
                if ("纸质书".equals(Temp_list.get(position+1).getOrderType_value()) &&
                        ("ONPAY".equals(Temp_list.get(position+1).getStatus()) ||
                        "ISSEND".equals(Temp_list.get(position+1).getStatus()))) {
                    Intent in = new Intent(MyOrderActivity.this, OrderedDetailActivity.class);
                    in.putExtra("PayType", Temp_list.get(position+1).getStatus());
                    in.putExtra("orderId", Temp_list.get(position+1).getOrderId());
                    in.putExtra("bookid", Temp_list.get(position+1).getTargetId());
                    in.putExtra("price", Temp_list.get(position+1).getStrPrice());
                    startActivity(in);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent; onFailed steps it back if the
                // request fails.
                page++;
                getData(false);
            }
        });
    }

    private void getData(boolean isShow) {
        // mRequest is inherited from BaseActivity and is replaced by each of the three request
        // methods in this class.
        mRequest = NoHttp.createStringRequest(HttpIP.MyOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", page);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyOrderM.class) {
            @Override
            public void doWork(Object data, boolean isNetData) {
                MyOrderM model = (MyOrderM) data;
                // Example: a refresh at page 1 returning 10 rows leaves 10; a following load-more
                // at page 2 returning 10 more leaves 20.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                // The empty-order view is shown only when the merged list has no rows, and the
                // list again once it has some.
                if (Temp_list.size() == 0) {
                    llDdNo.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    tvDdNo.setText("您还没有订单哦~");
                    ivDdNo.setBackgroundResource(R.drawable.dd_no);
                } else {
                    llDdNo.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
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
                // Both spinners are stopped here and again in onFinally, so a failed request still
                // ends the refresh and clears the adapter's loading state.
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isShow);
    }

    /**
     * Cancels or deletes the order. The type at the tap decides what the response does: -1 keeps
     * the row and marks it ISCANCLE, while any other value removes the row.
     */
    private void getDeleteData(final String orderId) {
        // Another tap may change the field before this response arrives.
        final int type = this.type;
        // type is -1 for cancel and 0 for delete; both values are set by the row's left button.
        mRequest = NoHttp.createStringRequest(HttpIP.DeleteMyOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("orderId", orderId);
        mRequest.add("type", type);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isNetData) {
                // The row is looked up by id rather than by its index at tap time; if it is gone,
                // the response is ignored.
                int index = indexOf(orderId);
                if (index < 0) {
                    return;
                }
                if (type == -1) {
                    Temp_list.get(index).setStatus("ISCANCLE");
                } else {
                    Temp_list.remove(index);
                    // Removing the last row switches to the empty-order view, as getData does; a
                    // cancel keeps the row, so only deletes can empty the list here.
                    if (Temp_list.size() == 0) {
                        llDdNo.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        tvDdNo.setText("您还没有订单哦~");
                        ivDdNo.setBackgroundResource(R.drawable.dd_no);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Only the refresh spinner is stopped; the adapter's loading state is left
                // untouched.
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }
    /**
     * Sends the order id to the receipt endpoint, and on success marks that row FINISHED, so
     * convert then shows only the delete button.
     */
    private void getSureData(final String orderId) {//确认收货
        mRequest = NoHttp.createStringRequest(HttpIP.Sure, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("orderId", orderId);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isNetData) {
                int index = indexOf(orderId);
                if (index < 0) {
                    return;
                }
                Temp_list.get(index).setStatus("FINISHED");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }
    /**
     * Where the order's row is now, or -1: a refresh or another delete may have moved it since its
     * button was tapped.
     */
    private int indexOf(String orderId) {
        // Linear scan in list order; the first row whose id equals orderId wins. orderId must not
        // be null, since equals is called on it.
        for (int i = 0; i < Temp_list.size(); i++) {
            if (orderId.equals(Temp_list.get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaced on each ShowPopCancelOrder call with the buttons of the newest dialog.
     */
    private TextView tv_fou;
    private TextView tv_shi;

    /**
     * Asks for confirmation. The id captured when the button was clicked is passed to
     * getDeleteData on "是".
     */
    private void ShowPopCancelOrder(final String id) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        tv_fou = (TextView) view.findViewById(R.id.tv_fou);
        tv_shi = (TextView) view.findViewById(R.id.tv_shi);

        // The popup fills the screen and takes focus.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // A background drawable is set together with outside-touchable so that touches outside the
        // content can dismiss the popup.
        pop.setOutsideTouchable(true);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the popup is placed at the title's window y plus its height,
            // just below the title; for example, a title top of 72 px and a height of 96 px give y
            // 168.
            int[] location = new int[2];
            pcTitle.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pcTitle.getHeight());
        } else {
            pop.showAsDropDown(pcTitle);
        }

        tv_fou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts; the id captured at tap time is
                // sent.
                pop.dismiss();
                getDeleteData(id);
            }
        });
    }

    /**
     * Action for the next getDeleteData call, -1 to cancel or 0 to delete, written by the left
     * button just before the dialog opens.
     */
    private int type;
    int little_width = 70;
    int big_width = 90;

    /**
     * Makes v visible and sets its size in dp: width_p is the width and height_p is the height,
     * both converted with ToolUtils.dp2px.
     */
    public void setViewSize(View v, int width_p, int height_p) {
        // The view is always made visible, whatever its prior state.
        v.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = ToolUtils.dp2px(this, width_p);
        params.height = ToolUtils.dp2px(this, height_p);
        v.setLayoutParams(params);
    }

    public class MyOrderAdapter extends BaseLoadMoreHeaderAdapter<MyOrderM.RowsBean> {
        public MyOrderAdapter(Context context, RecyclerView view, List<MyOrderM.RowsBean> datas, int itemLayoutId) {
            super(context, view, datas, itemLayoutId);
        }

        @Override
        public void convert(Context context, final RecyclerView.ViewHolder holder, final MyOrderM.RowsBean s) {
            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
            TextView tv_pay_money = (TextView) holder.itemView.findViewById(R.id.tv_pay_money);
            TextView tv_total = (TextView) holder.itemView.findViewById(R.id.tv_total);
            final TextView tv_btn_left = (TextView) holder.itemView.findViewById(R.id.tv_btn_left);
            final TextView tv_btn_right = (TextView) holder.itemView.findViewById(R.id.tv_btn_right);
            TextView tv_order_time = (TextView) holder.itemView.findViewById(R.id.tv_order_time);
            TextView tv_order_id = (TextView) holder.itemView.findViewById(R.id.tv_order_id);
            TextView tv_biaoqian = (TextView) holder.itemView.findViewById(R.id.tv_biaoqian);
            ImageView iv_icon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
            RelativeLayout layout = (RelativeLayout) holder.itemView.findViewById(R.id.re_zheng);
            LinearLayout layout1 = (LinearLayout) holder.itemView.findViewById(R.id.li_playpic);

            tv_title.setText(s.getTargetName());
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(Html.fromHtml(s.getTargetIntro()).toString().trim());
            tv_pay_money.setText("¥ " + s.getStrPrice());
            if (!TextUtils.isEmpty(s.getTotalAmount())) {
                tv_total.setVisibility(View.VISIBLE);
                tv_total.setText("x " + s.getCount());
            } else {
                tv_total.setVisibility(View.GONE);
            }
            tv_order_time.setText(s.getCreateDate());
            tv_order_id.setText(s.getOrderNo());
            //图片
            ImgDataUtil.loadImage(MyOrderActivity.this, HttpIP.Base_IpIMage + s.getTargetCover(), iv_icon);
            tv_biaoqian.setText(s.getOrderType_value());
            //根据状态进行切换按钮
            tv_btn_right.setVisibility(View.VISIBLE);
            // Each status writes the label that the click handlers later compare against, so these
            // strings and the ones in the listeners must stay identical.
            if ("ISCANCLE".equals(s.getStatus())) {//已取消
                tv_btn_left.setText("删除订单");
                tv_btn_right.setVisibility(View.GONE);
            } else if ("ONPAY".equals(s.getStatus())) {//待付款
                tv_btn_left.setText("取消订单");
                tv_btn_right.setText("付款");
            } else if ("ONSEND".equals(s.getStatus())) {//待发货
                tv_btn_right.setVisibility(View.GONE);
                tv_btn_left.setText("待发货");
            } else if ("ISSEND".equals(s.getStatus())) {//已发货
                tv_btn_right.setText("确认收货");
                tv_btn_left.setText("查看物流");
            } else if ("FINISHED".equals(s.getStatus())) {//已完成
                tv_btn_left.setText("删除订单");
                tv_btn_right.setVisibility(View.GONE);
            }

            // The action is chosen by the label text, not by the status; a label that matches no
            // branch, such as 待发货, does nothing.
            tv_btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("取消订单".equals(tv_btn_left.getText().toString())) {
                        // The type is set before the dialog opens; getDeleteData then copies it at
                        // the moment the user confirms.
                        type = -1;
                        ShowPopCancelOrder(s.getOrderId());
                    } else if ("删除订单".equals(tv_btn_left.getText().toString())) {
                        type = 0;
                        ShowPopCancelOrder(s.getOrderId());
                    } else if ("查看物流".equals(tv_btn_left.getText().toString())) {
                        Intent in = new Intent(MyOrderActivity.this, WuLiuMsgActivity.class);
                        in.putExtra("orderId", s.getOrderId());
                        startActivity(in);
                    }
                }
            });

            // The same label rule applies here: 付款 starts payment and 确认收货 calls getSureData.
            tv_btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("付款".equals(tv_btn_right.getText().toString())) {
                        // Book orders pay through OrderedDetailActivity, with myorder set to 1 and
                        // PayType fixed to ONPAY.
                        if ("BOOK".equals(s.getOrderType())) {
                            Intent in=new Intent(MyOrderActivity.this,OrderedDetailActivity.class);
                            in.putExtra("PayType", "ONPAY");
                            in.putExtra("orderId", s.getOrderId());
                            in.putExtra("bookid",s.getTargetId());
                            in.putExtra("price",s.getStrPrice());
                            in.putExtra("myorder","1");
                            startActivity(in);
                        } else {
                            // Every other order type goes to ZhuanJiaDYZhiFuActivity, carrying
                            // myorder, orderId and price; the extras added below depend on the
                            // order type.
                            Intent in = new Intent(MyOrderActivity.this, ZhuanJiaDYZhiFuActivity.class);
                            in.putExtra("myorder","1");
                            in.putExtra("orderId", s.getOrderId());
                            in.putExtra("price",s.getStrPrice());
                            // IsAll is "1" with courseId for whole-course types and "0" with
                            // lessonId for single-video types.
                            if ("PCOURSE".equals(s.getOrderType())){//购买普通课程
                                in.putExtra("IsAll", "1");
                                in.putExtra("Buypc","1");
                                in.putExtra("courseId",s.getTargetId());
                            }else if("PVIDEO".equals(s.getOrderType())){//购买节
                                in.putExtra("IsAll", "0");
                                in.putExtra("Buypc","1");
                                in.putExtra("lessonId",s.getTargetId());
                            }else if ("EBOOK".equals(s.getOrderType())){//电子书

                            }else if ("EXPERT".equals(s.getOrderType())){//专家
                                // Expert orders send BuyZj and pass the target id as courseId.
                                in.putExtra("BuyZj", "1");
                                in.putExtra("orderId", s.getOrderId());
                                in.putExtra("courseId",s.getTargetId());
                            }else if ("TCOURSE".equals(s.getOrderType())){
                                in.putExtra("IsAll", "1");
                                in.putExtra("BuyZt", "1");
                                in.putExtra("orderType", "TCOURSE");
                                in.putExtra("courseId",s.getTargetId());
                            }else if ("TVIDEO".equals(s.getOrderType())){
                                in.putExtra("IsAll", "0");
                                in.putExtra("BuyZt", "1");
                                in.putExtra("orderType", "TVIDEO");
                                in.putExtra("lessonId",s.getTargetId());
                            }else if ("LIVE".equals(s.getOrderType())){

                            }
                            startActivity(in);
                        }
                    } else if ("确认收货".equals(tv_btn_right.getText().toString())) {
                        // The row is not changed here; the status switches to FINISHED only once
                        // the server replies successfully.
                        getSureData(s.getOrderId());
                    }
                }
            });
        }
    }
}
