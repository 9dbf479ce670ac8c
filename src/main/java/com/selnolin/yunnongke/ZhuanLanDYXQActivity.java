/*
 * Shows a column's detail screen. It loads the detail for the intent's courseId and fills a
 * RecyclerView header with the cover, title, price, counts, intro, notice and a list of recent
 * updates, and lists the lessons below that header. Two pieces of state are shared: Temp_list,
 * which once loaded holds a blank placeholder at index 0 ahead of the lessons, and type, which
 * CloseListAdapter reads to hide or show lesson rows. The open button, the close control and
 * getData all reset both of them. model stays null until the first response, and the order and
 * close taps wait for it. Ordering posts an order and then opens the payment screen, and a raised
 * Params.Pay_sucess flag on resume reloads the detail.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.SubOrderM;
import com.selnolin.demon.ZhuanLanXQM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.MyListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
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

public class ZhuanLanDYXQActivity extends BaseActivity {

    @BindView(R.id.rl_zldy_refresh)
    SwipeRefreshLayout rlZldyRefresh;
    @BindView(R.id.rv_zlxq)
    RecyclerView rvZlxq;

    /**
     * Rows for mAdapter. getData and the open button rebuild this list with a blank placeholder at
     * index 0, so the lesson count is size minus 1 and a size of 1 means there are no lessons.
     */
    ArrayList<ZhuanLanXQM.ObjectBean.LessonListBean> Temp_list = new ArrayList<>();
    /**
     * This same list object is handed to UpdateListAdapter, so it is refilled in place with clear
     * and addAll; assigning a new list here would not reach the adapter.
     */
    ArrayList<ZhuanLanXQM.ObjectBean.UpdatesBean> Temp_listupdate = new ArrayList<>();
    ArrayList<String> Temp_listmess = new ArrayList<>();

    private CloseListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View view_zlxq_bottomkuan;
    private View view_zlxq_kuan;
    private LinearLayout li_zlxq_newupdate;
    private UpdateListAdapter updateadapter;
    /**
     * Stays null until the first successful detail response; the order and close branches of
     * doClick check it before reading it.
     */
    private ZhuanLanXQM model;
    private ImageView li_zlxq_pic;
    @BindView(R.id.tv_zlxq_order)
    TextView tvZlxqOrder;
    TextView tv_zlxq_nownum;
    TextView tv_zlxq_dy;
    LinearLayout li_zlxq_bottom;
    TextView tv_zlxq_num;
    TextView li_zlxq_jianjie;
    TextView li_zlxq_youneedknow;
    MyListView mlist_zlxq_update;
    TextView tv_zlxq_title;
    LinearLayout imv_zldy_close;
    LinearLayout li_closetop;
    LinearLayout li_opentop;
    LinearLayout li_zlxq_openbutton;
    LinearLayout li_zlxq_open;
    /**
     * The courseId from the intent, read in onCreate after init and before getData; it is sent in
     * requests and passed on to the screens opened from here.
     */
    String id;
    private TextView tv_zlxq_null;
    private int type = 1;//1是开放状态 2是封闭状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_lan_dyxq);
        ButterKnife.bind(this);
        // The request is asynchronous; its answer arrives in onRequestPermissionsResult under
        // request code 0.
        checkStoragePermission();  // 获取读内存卡的权限
        init();
        // Must be set before getData, which sends it as courseId; the listeners made in init read
        // id only when tapped, so setting it after init is fine.
        id = getIntent().getStringExtra("courseId");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before reloading, so one raise of it causes one reload rather than a
        // reload on every resume.
        if (Params.Pay_sucess == 1) {
            Params.Pay_sucess = 0;
            getData();
        }
    }

    public void init() {
        li_zlxq_bottom = (LinearLayout) findViewById(R.id.li_zlxq_bottom);
        imv_zldy_close = (LinearLayout) findViewById(R.id.imv_zldy_close);

        rlZldyRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));

        // Pull-to-refresh reruns getData; the spinner is turned off in that request's onFinally.
        rlZldyRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // 设置是列表还是网格布局
        linearLayoutManager = new LinearLayoutManager(this);
        rvZlxq.setLayoutManager(linearLayoutManager);

        // The adapter is given Temp_list itself, so later edits to the list appear after
        // notifyDataSetChanged.
        mAdapter = new CloseListAdapter(this, rvZlxq, Temp_list, R.layout.item_zldy_close);//新建适配器

        // Passing rvZlxq with false gives the header layout params from the RecyclerView without
        // attaching it; addHeadView hands it to the adapter below.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_zhaunlan, rvZlxq, false);//以下是为头部设置控件属性
        li_zlxq_pic = (ImageView) headView.findViewById(R.id.li_zlxq_pic);
        LinearLayout li_zldy_back = (LinearLayout) headView.findViewById(R.id.li_zldy_back);
        LinearLayout li_zldy_share = (LinearLayout) headView.findViewById(R.id.li_zldy_share);
        li_zlxq_openbutton = (LinearLayout) headView.findViewById(R.id.li_zlxq_openbutton);
        li_zlxq_newupdate = (LinearLayout) headView.findViewById(R.id.li_zlxq_newupdate);
        li_zlxq_open = (LinearLayout) findViewById(R.id.li_zlxq_open);
        li_closetop = (LinearLayout) headView.findViewById(R.id.li_closetop);
        li_opentop = (LinearLayout) headView.findViewById(R.id.li_opentop);
        tv_zlxq_title = (TextView) headView.findViewById(R.id.tv_zlxq_title);
        tv_zlxq_num = (TextView) headView.findViewById(R.id.tv_zlxq_num);
        tv_zlxq_nownum = (TextView) headView.findViewById(R.id.tv_zlxq_nownum);
        tv_zlxq_dy = (TextView) headView.findViewById(R.id.tv_zlxq_dy);
        tv_zlxq_num = (TextView) headView.findViewById(R.id.tv_zlxq_num);
        li_zlxq_jianjie = (TextView) headView.findViewById(R.id.li_zlxq_jianjie);
        tv_zlxq_null = (TextView) headView.findViewById(R.id.tv_zlxq_null);
        view_zlxq_kuan = headView.findViewById(R.id.view_zlxq_kuan);
        view_zlxq_bottomkuan = headView.findViewById(R.id.view_zlxq_bottomkuan);
        li_zlxq_youneedknow = (TextView) headView.findViewById(R.id.li_zlxq_youneedknow);
        mlist_zlxq_update = (MyListView) headView.findViewById(R.id.mlist_zlxq_update);

        // Gets the Temp_listupdate object itself, so notifyDataSetChanged after getData refills it
        // is enough.
        updateadapter = new UpdateListAdapter(Temp_listupdate);
        mlist_zlxq_update.setAdapter(updateadapter);
        mlist_zlxq_update.setOnItemClickListener(new AdapterView.OnItemClickListener() {//最新更新的点击事件
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            }
        });

        // Switches to open mode (type 1): the subscribe bar and open button hide, and the close
        // control and open top show. tv_zlxq_num is set GONE and then VISIBLE, so it ends visible.
        li_zlxq_openbutton.setOnClickListener(new View.OnClickListener() {//点击打开的点击事件
            @Override
            public void onClick(View v) {
                li_zlxq_bottom.setVisibility(View.GONE);
                tv_zlxq_num.setVisibility(View.GONE);
                li_zlxq_openbutton.setVisibility(View.GONE);
                imv_zldy_close.setVisibility(View.VISIBLE);
                li_opentop.setVisibility(View.VISIBLE);
                li_closetop.setVisibility(View.GONE);
                tv_zlxq_null.setVisibility(View.GONE);
                tv_zlxq_num.setVisibility(View.VISIBLE);
                type = 1;
                // Cut back to the placeholder alone, which keeps the index 0 rule that the item
                // click and the close branch rely on.
                Temp_list.clear();
                ZhuanLanXQM.ObjectBean.LessonListBean bean = new ZhuanLanXQM.ObjectBean.LessonListBean();
                bean.setCreateDate("");
                bean.setLessonId("");
                bean.setLessonTitle("");
                Temp_list.add(bean);
                mAdapter.notifyDataSetChanged();
            }
        });
        li_zldy_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        li_zldy_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share panel for QQ, QZone, WeChat and WeChat Moments with a fixed
                // title, text and logo image; the outcome goes to umShareListener.
                new ShareAction(ZhuanLanDYXQActivity.this).withTitle("云农课分享标题").withText("云农课分享内容").withTargetUrl("https://www.baidu.com/")
                        .withMedia(new UMImage(ZhuanLanDYXQActivity.this, R.drawable.logo)).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).open();
            }
        });

        mAdapter.addHeadView(headView);
        rvZlxq.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {// 每个专栏的点击事件
                Intent in = new Intent(ZhuanLanDYXQActivity.this, FreeLearnXQActivity.class);
                in.putExtra("courseId", id);
                // Reads Temp_list at position + 1 because index 0 holds the blank placeholder.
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

    // 获取详情信息
    public void getData() {
        // POSTs the courseId with a token header taken from the preference stored under "uid".
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ZhuanLanXQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ZhuanLanDYXQActivity.this, "uid"));
        mRequest.add("courseId", id);
        // CustomHttpListener parses the response into ZhuanLanXQM and passes it to doWork.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZhuanLanXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (ZhuanLanXQM) data;
                // The image URL is HttpIP.Base_IpIMage followed by the cover path from the
                // response.
                ImgDataUtil.loadLbImage(ZhuanLanDYXQActivity.this, HttpIP.Base_IpIMage + model.getObject().getCourseCover(), li_zlxq_pic);
                tv_zlxq_title.setText(model.getObject().getCourseTitle());
                tvZlxqOrder.setText("订阅/¥ " + model.getObject().getTotalPrice());
                tv_zlxq_nownum.setText("已更新" + model.getObject().getUpdateCount() + "期");
                tv_zlxq_dy.setText(model.getObject().getBuyCount() + "人订阅");
                tv_zlxq_num.setText(model.getObject().getBuyCount() + "人已订阅");
                li_zlxq_jianjie.setText(model.getObject().getCourseIntro());
                li_zlxq_youneedknow.setText(model.getObject().getNotice());

                // Refilled in place because UpdateListAdapter holds this exact list.
                Temp_listupdate.clear();
                Temp_listupdate.addAll(model.getObject().getUpdates());
                // With no updates, the heading, the list and both separators hide together;
                // otherwise all four show and the list is refreshed.
                if (Temp_listupdate.size() == 0) {
                    li_zlxq_newupdate.setVisibility(View.GONE);
                    mlist_zlxq_update.setVisibility(View.GONE);
                    view_zlxq_kuan.setVisibility(View.GONE);
                    view_zlxq_bottomkuan.setVisibility(View.GONE);
                } else {
                    li_zlxq_newupdate.setVisibility(View.VISIBLE);
                    mlist_zlxq_update.setVisibility(View.VISIBLE);
                    view_zlxq_kuan.setVisibility(View.VISIBLE);
                    view_zlxq_bottomkuan.setVisibility(View.VISIBLE);
                    updateadapter.notifyDataSetChanged();
                }

                // Rebuilt from scratch on each load: the placeholder goes first, then the lessons.
                Temp_list.clear();//每个专栏里面的条数
                ZhuanLanXQM.ObjectBean.LessonListBean bean = new ZhuanLanXQM.ObjectBean.LessonListBean();
                bean.setCreateDate("");
                bean.setLessonId("");
                bean.setLessonTitle("");
                Temp_list.add(bean);

                // A null lesson list leaves only the placeholder; the notify call at the end of
                // doWork still redraws in that case.
                if (model.getObject().getLessonList() != null) {
                    Temp_list.addAll(model.getObject().getLessonList());
                    mAdapter.notifyDataSetChanged();
                }
                // For example, 3 lessons give a size of 4 and hide the empty hint, while no
                // lessons give a size of 1 and show it.
                if (Temp_list.size() == 1) {
                    tv_zlxq_null.setVisibility(View.VISIBLE);
                } else {
                    tv_zlxq_null.setVisibility(View.GONE);
                }


                // Purchased gives closed mode (type 2), with the subscribe bar and subscriber
                // count hidden and the open button shown. Not purchased gives open mode (type 1),
                // and that branch also hides the empty hint set just above.
                if (model.getObject().getIsPay() == 1) {//1.已购买 0.未购买
                    type = 2;
                    li_zlxq_bottom.setVisibility(View.GONE);
                    tv_zlxq_num.setVisibility(View.GONE);
                    li_opentop.setVisibility(View.GONE);
                    li_zlxq_openbutton.setVisibility(View.VISIBLE);
                    imv_zldy_close.setVisibility(View.GONE);
                } else {
                    type = 1;
                    tv_zlxq_num.setVisibility(View.VISIBLE);
                    li_zlxq_openbutton.setVisibility(View.GONE);
                    li_zlxq_bottom.setVisibility(View.VISIBLE);
                    li_closetop.setVisibility(View.GONE);
                    li_opentop.setVisibility(View.VISIBLE);
                    tv_zlxq_null.setVisibility(View.GONE);
                }
                // Rebinds every row, since convert reads type and type may have changed above.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Turns off the pull-to-refresh indicator after the base handling has run.
                rlZldyRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    // 最新更新列表适配器
    class UpdateListAdapter extends BaseAdapter {
        /**
         * Holds the list passed to the constructor, which here is Temp_listupdate.
         */
        private List<ZhuanLanXQM.ObjectBean.UpdatesBean> list;

        public UpdateListAdapter(List<ZhuanLanXQM.ObjectBean.UpdatesBean> updates) {
            list = updates;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's id is simply its position.
            return i;
        }

        // 数据设置
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call instead of reusing the passed view, so no state
            // carries over between rows.
            View itemView = getLayoutInflater().inflate(R.layout.item_newupdate, null);
            TextView title = (TextView) itemView.findViewById(R.id.tv_newupdate_title);
            TextView content = (TextView) itemView.findViewById(R.id.tv_newupdate_content);
            TextView time = (TextView) itemView.findViewById(R.id.tv_newupdate_time);
            View view_line = itemView.findViewById(R.id.view_newupdate_ban);
            title.setText(list.get(position).getLessonTitle());
            content.setText(list.get(position).getLessonIntro());
            time.setText(list.get(position).getCreateDate());
            // The last row hides its divider. With 3 updates, positions 0 and 1 show it and
            // position 2 does not.
            if (position == Temp_listupdate.size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            return itemView;
        }

    }


    /**
     * Binds each lesson of Temp_list into an item_zldy_close row; BaseLoadMoreHeaderAdapter places
     * the header and calls convert with each item.
     */
    public class CloseListAdapter extends BaseLoadMoreHeaderAdapter<ZhuanLanXQM.ObjectBean.LessonListBean> {

        public CloseListAdapter(Context mContext, RecyclerView recyclerView, List<ZhuanLanXQM.ObjectBean.LessonListBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, ZhuanLanXQM.ObjectBean.LessonListBean s) {
            LinearLayout li_closeitem = (LinearLayout) holder.itemView.findViewById(R.id.li_closeitem);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_close_title);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_close_time);
            TextView tv_close_ordernum = (TextView) holder.itemView.findViewById(R.id.tv_close_ordernum);
            View view_man = holder.itemView.findViewById(R.id.view_close_foot2);
            View view_ban = holder.itemView.findViewById(R.id.view_close_foot1);
            name.setText(s.getLessonTitle());
            time.setText(s.getCreateDate());
            // Shows the lesson's read count followed by a "people have read" suffix.
            tv_close_ordernum.setText(s.getSumRead() + "人已阅读");
            // In open mode (type 1) the lesson row is hidden. Closed mode shows it again, as a
            // recycled row keeps what the open mode left.
            if (type == 1) {
                li_closeitem.setVisibility(View.GONE);
            } else {
                li_closeitem.setVisibility(View.VISIBLE);
            }

            // Logs each bound row's layout position.
            android.util.Log.i("CloseListAdapter", "" + holder.getLayoutPosition());
            // The row whose layout position equals Temp_list's last index gets view_man instead of
            // view_ban. For example, a placeholder plus 3 lessons gives a size of 4, so layout
            // position 3 gets view_man.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_man.setVisibility(View.GONE);
                view_ban.setVisibility(View.VISIBLE);
            }
        }
    }


    // 按钮点击事件
    @Override
    public void doClick(View v) {
        // Click handling is chosen by view id; ids not listed here do nothing.
        switch (v.getId()) {
            // Opens the free-learn list for this course.
            case R.id.tv_zlxq_freelearn:
                Intent in = new Intent(this, FreeLearnListActivity.class);
                in.putExtra("courseId", id);
                startActivity(in);
                break;
            case R.id.tv_zlxq_order:
                // The order takes its price from the detail, so a tap before it has loaded does
                // nothing.
                if (model != null) {
                    getSubOrderData();
                }
                break;
            case R.id.imv_zldy_close:
                // The lessons come from the detail, so a tap before it has loaded does nothing.
                if (model == null) {
                    break;
                }
                type = 2;
                li_zlxq_bottom.setVisibility(View.GONE);
                tv_zlxq_num.setVisibility(View.GONE);
                li_opentop.setVisibility(View.GONE);
                li_zlxq_openbutton.setVisibility(View.VISIBLE);
                imv_zldy_close.setVisibility(View.GONE);
                li_closetop.setVisibility(View.VISIBLE);
                // Keeps only the placeholder and appends the lessons after it, so each lesson is
                // listed once whatever Temp_list held before.
                Temp_list.subList(1, Temp_list.size()).clear();
                if (model.getObject().getLessonList() != null) {
                    Temp_list.addAll(model.getObject().getLessonList());
                    mAdapter.notifyDataSetChanged();
                }
                if (Temp_list.size() == 1) {
                    tv_zlxq_null.setVisibility(View.VISIBLE);
                } else {
                    tv_zlxq_null.setVisibility(View.GONE);
                }
                type = 2;
                mAdapter.notifyDataSetChanged();
                break;
            // Opens the message screen, passing the course id under the key "lessonId".
            case R.id.li_zlxq_liuyan:
                Intent in_ly = new Intent(this, LeaveMessActivity.class);
                in_ly.putExtra("lessonId", id);
                startActivity(in_ly);
                break;
        }
    }

    // 提交订单接口
    private void getSubOrderData() {
        // Uses the mRequest field rather than a local. The order is for the intent's courseId,
        // with order type EXPERT and a count of 1.
        mRequest = NoHttp.createStringRequest(HttpIP.SubOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("targetId", getIntent().getStringExtra("courseId"));
        mRequest.add("orderType", "EXPERT");
        mRequest.add("count", "1");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, SubOrderM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SubOrderM model_sub = (SubOrderM) data;
                // Only the order id is taken from the order response.
                String orderId = model_sub.getObject().getOrderId();//从一个对象中获取到订单ID
                // Opens the payment screen with the course id, the order id, BuyZj set to "1" and
                // the price.
                Intent in = new Intent(ZhuanLanDYXQActivity.this, ZhuanJiaDYZhiFuActivity.class);
                in.putExtra("courseId", id);
                in.putExtra("orderId", orderId);
                in.putExtra("BuyZj", "1");
                // The price comes from the detail loaded by getData(); the order button sends
                // nothing until model is set.
                in.putExtra("price", "" + model.getObject().getTotalPrice());
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // A msgcode of "100" counts as success; any other code shows the server's msg as a
                // toast. Unlike the detail listener, this one does not call super.onFinally.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ZhuanLanDYXQActivity.this, obj.getString("msg"));
                }
            }
        }, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of the share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toasts when a share starts, fails or is cancelled, and only logs a successful result.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(ZhuanLanDYXQActivity.this, " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ZhuanLanDYXQActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ZhuanLanDYXQActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    //设置在手机上的存取权限
    private void checkStoragePermission() {
        // Runtime permission checks apply from API 23 on; below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, it toasts and asks for read access only;
                // otherwise it asks for read and write. Both requests use code 0.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only the first result is checked, and it is READ_EXTERNAL_STORAGE in both
                // requests. An empty result array also falls into the denied toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
