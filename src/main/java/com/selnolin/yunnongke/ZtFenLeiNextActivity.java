/*
 * Lists the lessons of the course id from the launching intent, shows the bundle price for the
 * whole course, and starts purchases. onCreate reads courseId and topicName, uses topicName as the
 * title, shows the bottom bar and loads page 1; refresh and load-more change page the same way as
 * on the theme list. getData posts courseId and page; doWork updates the bundle price and fills or
 * appends lessons, and onFinally switches to the empty view when the first page has no lessons.
 * Whole-course and single-lesson purchases both go through getSubOrderData to
 * ZhuanJiaDYZhiFuActivity, and onResume reloads from page 1 when Params.Pay_sucess is 1.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.demon.ZtFenLeiNextListM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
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

public class ZtFenLeiNextActivity extends BaseActivity {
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
    @BindView(R.id.pc_title)
    View pcTitle;
    @BindView(R.id.tv_dabao_price)
    TextView tvDabaoPrice;
    @BindView(R.id.ll_zt_fenlei_bottom)
    LinearLayout llZtFenleiBottom;
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private ZtFenLeiNextAdapter mAdapter;
    /**
     * Latest parsed response; doClick reads its bundle price from here. It is null until the first
     * response arrives.
     */
    ZtFenLeiNextListM ztFenLeiNextListM;
    private ArrayList<ZtFenLeiNextListM.ObjectBean.LessonsBean> ztFenLeiNextList = new ArrayList<>();

    private String courseId;
    private String topicName;
    /**
     * Empty-state view, looked up by id in initView rather than bound by ButterKnife.
     */
    private LinearLayout li_null;
    private TextView tv_fou;
    private TextView tv_shi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recyclerview);
        ButterKnife.bind(this);

        courseId=getIntent().getStringExtra("courseId");
        topicName = getIntent().getStringExtra("topicName");

        ChangLayTitle(topicName);
        // The bottom bar holds the bundle price and purchase buttons; onFinally hides it again
        // when the course has no lessons.
        llZtFenleiBottom.setVisibility(View.VISIBLE);
        initView();
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 triggers one reload from page 1. Resetting the static flag to 0 first keeps
        // later resumes from reloading again.
        if (Params.Pay_sucess == 1){
            Params.Pay_sucess = 0;
            page = 1;
            getData(true);
        }
    }

    private void initView() {

        li_null = (LinearLayout) findViewById(R.id.li_base_null);

        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(true);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ZtFenLeiNextAdapter(this, mRecyclerView, ztFenLeiNextList, R.layout.item_collect);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the entry at position + 1 of ztFenLeiNextList for lessonId, and sends this
                // screen's courseId with it.
                Intent intent = new Intent(ZtFenLeiNextActivity.this, ZhuanTiDYXQActivity.class);
                intent.putExtra("lessonId", ztFenLeiNextList.get(position+1).getLessonId());
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });

    }

    private void getData(boolean b) {
        // The courseId parameter is read from the launching intent on each call, the same value
        // kept in the courseId field.
        mRequest = NoHttp.createStringRequest(HttpIP.ThemeLessonList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ZtFenLeiNextActivity.this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(ZtFenLeiNextActivity.this, 0, mRequest, new CustomHttpListener<ZtFenLeiNextListM>(this, true, ZtFenLeiNextListM.class) {
            @Override
            public void doWork(ZtFenLeiNextListM m, boolean isOne) {
                ztFenLeiNextListM = m;
                // Set from every response, so a load-more page also overwrites the bundle price.
                tvDabaoPrice.setText(ztFenLeiNextListM.getObject().getStrPrice());
                if (page == 1) {
                    ztFenLeiNextList.clear();
                }
                ztFenLeiNextList.addAll(m.getObject().getLessons());
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

                // Only an empty first page switches views. For example, a course with no lessons
                // clears the list, adds 0 rows, then hides the list and bottom bar and shows
                // li_null; an empty later page leaves the earlier rows visible.
                if(ztFenLeiNextList.size()==0&&page==1){
                    rlNewsRefresh.setVisibility(View.GONE);
                    llZtFenleiBottom.setVisibility(View.GONE);
                    li_null.setVisibility(View.VISIBLE);
                }
                rlNewsRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, true);
    }

    /**
     * Opens the payment screen. When getIsPay is "1", z_id is sent as courseId; for any other
     * value, including null, it is sent as lessonId. The same flag also goes as IsAll, and BuyZt
     * is always "1". For example, a bundle tap ("TCOURSE", courseId, price, "1") sends courseId
     * with IsAll "1", and a row button ("TVIDEO", lessonId, lessonPrice, "0") sends lessonId with
     * IsAll "0".
     */
    private void getSubOrderData(String orderType, String z_id, String price, String getIsPay) {
        Intent in = new Intent(ZtFenLeiNextActivity.this, ZhuanJiaDYZhiFuActivity.class);
        in.putExtra("BuyZt", "1");
        in.putExtra("price", price);
        if("1".equals(getIsPay)){
            in.putExtra("courseId", z_id);
        }else {
            in.putExtra("lessonId", z_id);
        }
        in.putExtra("IsAll", getIsPay);
        in.putExtra("orderType", orderType);
        startActivity(in);
    }

    @Override
    public void doClick(View v) {
        // The base handler runs first; this switch adds the bundle purchase and VIP actions by
        // view id, and other ids do nothing further here.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.li_zlfenlei_db:
                // Buys the whole course at the bundle price of the latest response, with IsAll
                // "1". Before a response has arrived there is no price, and the tap does nothing.
                if (ztFenLeiNextListM != null) {
                    getSubOrderData("TCOURSE", getIntent().getStringExtra("courseId"), ztFenLeiNextListM.getObject().getStrPrice(), "1");
                }
                break;
            case R.id.tv_zlfenlei_vip:
                // The VIP button opens BuyVipActivity without any extras.
                Intent in = new Intent(this,BuyVipActivity.class);
                startActivity(in);
                break;
        }
    }

    /**
     * Binds each lesson to an item_collect row: title, intro, price with a ¥ prefix, cover image,
     * a bought badge or a buy button, and the divider style.
     */
    public class ZtFenLeiNextAdapter extends BaseLoadMoreHeaderAdapter<ZtFenLeiNextListM.ObjectBean.LessonsBean> {

        public ZtFenLeiNextAdapter(Context context, RecyclerView recyclerView, List<ZtFenLeiNextListM.ObjectBean.LessonsBean> mDatas, int layoutId) {
            super(context, recyclerView, mDatas, layoutId);
        }
        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final ZtFenLeiNextListM.ObjectBean.LessonsBean newsInfo) {

            final TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
            TextView tv_pay_money = (TextView) holder.itemView.findViewById(R.id.tv_pay_money);
            TextView tv_cancel_collect = (TextView) holder.itemView.findViewById(R.id.tv_cancel_collect);
            ImageView iv_icon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
            // The row's tv_cancel_collect view is reused as this screen's buy button.
            tv_cancel_collect.setText("立刻购买");
            tv_title.setText(CommonUtil.getTextView(tv_title) + newsInfo);
            ImageView iv_bought = (ImageView) holder.itemView.findViewById(R.id.iv_bought);
            View line_match = holder.itemView.findViewById(R.id.line_match);
            View line_padding = holder.itemView.findViewById(R.id.line_padding);

            tv_title.setText(newsInfo.getLessonTitle());
            tv_content.setText(newsInfo.getLessonIntro());
            tv_pay_money.setText("¥" + newsInfo.getStrPrice());
            // The cover URL is HttpIP.Base_IpIMage followed by the lesson's cover path;
            // ImageLoader fills iv_icon.
            ImageLoader.getInstance().displayImage(HttpIP.Base_IpIMage+newsInfo.getLessonCover(), iv_icon);
            //1、2为已购
            if("1".equals(newsInfo.getIsPay())||"2".equals(newsInfo.getIsPay())){
                // "1".equals(...) is false for null, so a lesson with no isPay value shows the buy
                // button.
                iv_bought.setVisibility(View.VISIBLE);
                tv_cancel_collect.setVisibility(View.GONE);
            }else {
                iv_bought.setVisibility(View.GONE);
                tv_cancel_collect.setVisibility(View.VISIBLE);
            }

            tv_cancel_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buys a single lesson at its getLessonPrice value with flag "0", so
                    // getSubOrderData sends the id as lessonId.
                    getSubOrderData("TVIDEO", newsInfo.getLessonId(), newsInfo.getLessonPrice(), "0");
                }
            });

            //最后一个显示通栏分割线，隐藏缩进分割线
            if(holder.getLayoutPosition() == ztFenLeiNextList.size()-1){
                // For example, with 3 lessons only layout position 2 gets the full-width divider.
                line_padding.setVisibility(View.GONE);
                line_match.setVisibility(View.VISIBLE);
            }else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }

        }
    }
}
