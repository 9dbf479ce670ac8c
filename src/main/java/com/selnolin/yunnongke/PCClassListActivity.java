/*
 * Shows the public courses for the selected training as an expandable list, with each course as a
 * group and its lessons as children. getFatherData posts a request with the current training id
 * and the stored token. The parsed response replaces list_Father and redraws MuluAdapter, and the
 * raw JSON switches between the empty view and the refresh layout. Training entries live in the
 * shared Params.List_peiXun, which getTrainIdMess fills from preferences when it is empty.
 * ShowTiShi reads the entry at Params.index_train for a welcome popup under the title bar.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.PCClassListM;
import com.selnolin.demon.TrainM;
import com.selnolin.utils.MyExpendListview;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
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

public class PCClassListActivity extends BaseActivity {
    @BindView(R.id.rl_pc_refresh)
    SwipeRefreshLayout mRefresh;
    private MyExpendListview lv_mulu;
    private LinearLayout li_null;
    /**
     * Backing data for MuluAdapter, which reads it directly. Each successful response clears and
     * refills it, and the adapter is notified after every change.
     */
    private List<PCClassListM.ObjectBean.CoursesBean> list_Father = new ArrayList<>();
    private View m_listViewFooter, pc_title;
    private MuluAdapter muluAdapter;
    /**
     * Raw JSON of the stored training list, as last read by getTrainIdMess.
     */
    private String str_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcclass_list);
        // Binding must come before init, because init configures mRefresh, which ButterKnife fills
        // in.
        ButterKnife.bind(this);
        ChangLayTitle("公共课程");
        LayBack();
        // init must run before getFatherData, since the response handler calls
        // notifyDataSetChanged on muluAdapter, which init creates.
        init();
        getFatherData();
    }

    public void init() {
        li_null = (LinearLayout) findViewById(R.id.li_pcclasslist_null);
        pc_title = findViewById(R.id.pc_title);
        lv_mulu = (MyExpendListview) findViewById(R.id.lv_mulu);
        lv_mulu.setGroupIndicator(null);//去掉默认的箭头
        mRefresh.setColorSchemeResources(R.color.Maincolor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFatherData();
            }
        });

        // The 500 ms delay lets pc_title be laid out, because its height positions the popup. By
        // then onCreate has also run getFatherData, which fills List_peiXun from preferences for
        // the popup text. A user with no training gets no popup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Params.List_peiXun.size() > 0) {
                    ShowTiShi();
                }
            }
        }, 500);

        list_Father.clear();
        muluAdapter = new MuluAdapter();
        lv_mulu.setAdapter(muluAdapter);

    }

    // 获取父列表数据
    public void getFatherData() {
        // getTrainIdMess appends, so it is called only while the list is empty; this keeps
        // repeated refreshes from adding duplicate trainings. If preferences hold no trainings,
        // the list stays empty and the request goes out without a trainId.
        if(Params.List_peiXun.size()==0){
            getTrainIdMess();
        }

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PCCLassList, Const.POST);
        if(Params.List_peiXun.size()>0) {
            // Params.index_train must be a valid position in List_peiXun, or get throws.
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PCClassListM>(this, true, PCClassListM.class) {
            @Override
            public void doWork(PCClassListM model, boolean isOne) {
                // Clearing first makes a pull-to-refresh replace the courses rather than append to
                // them.
                list_Father.clear();
                list_Father.addAll(model.getObject().getCourses());
                muluAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject backDataJson) throws JSONException {
                super.onFinally(backDataJson);
                // Stops the spinner whatever the msgcode is.
                mRefresh.setRefreshing(false);
                // Any msgcode other than "100" hides the refresh layout and the list inside it,
                // and shows li_null in their place. This happens even when an earlier response had
                // filled the list.
                if(!"100".equals(backDataJson.getString("msgcode"))){
                    li_null.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }else{
                    li_null.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                }
            }
        }, true, true);
    }

    /**
     * Groups are the entries of list_Father and children are each course's lesson list. Ids are
     * plain positions, and hasStableIds reports false.
     */
    public class MuluAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return list_Father.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return list_Father.get(groupPosition).getLessonList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list_Father.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list_Father.get(groupPosition).getLessonList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }


        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored. Each click listener
            // therefore captures the groupPosition of the row it belongs to.
            final View groupView = LayoutInflater.from(PCClassListActivity.this).inflate(R.layout.item_father, null);
            TextView item_tv_title = (TextView) groupView.findViewById(R.id.item_tv_title);
            TextView item_tv_sz = (TextView) groupView.findViewById(R.id.item_tv_sz);
            ImageView item_imv = (ImageView) groupView.findViewById(R.id.item_imv);
            View view_fenge_man = groupView.findViewById(R.id.view_fenge_man);
            View view_fenge_ban = groupView.findViewById(R.id.view_fenge_ban);
            LinearLayout item_li_tojs = (LinearLayout) groupView.findViewById(R.id.item_li_tojs);
            //序号用汉字：一二三四
            String title = foematInteger(groupPosition + 1) + ": " + list_Father.get(groupPosition).getCourseTitle();
            String all = "（" + list_Father.get(groupPosition).getVideoCount() + "个视频 共" +
                    list_Father.get(groupPosition).getTotalScore() + "分）";
            // The combined text is split at title.length(). The title part gets 14dp in FirstGray,
            // and the video count and score part gets 13dp in SeconedGray.
            SpannableStringBuilder builder = new SpannableStringBuilder(title + all);

            //AbsoluteSizeSpan 为文字大小，ForegroundColorSpan 为文字前景色
            builder.setSpan(new AbsoluteSizeSpan(ToolUtils.dp2px(PCClassListActivity.this, 14)),0,title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(ToolUtils.dp2px(PCClassListActivity.this, 13)),title.length(), (title + all).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.FirstGray)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.SeconedGray)), title.length(), (title + all).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            item_tv_title.setText(builder);
            // The label and arrow follow the list's current expansion state for this group, so
            // they change when the row is drawn again after a toggle.
            if (lv_mulu.isGroupExpanded(groupPosition)) {
                item_tv_sz.setText("收起");
                item_imv.setBackgroundResource(R.drawable.gg_up);
            } else {
                item_tv_sz.setText("展开");
                item_imv.setBackgroundResource(R.drawable.gg_an);
            }
            // Tapping this area opens PCListXQActivity with the course introduction, separately
            // from expanding the group.
            item_li_tojs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PCClassListActivity.this, PCListXQActivity.class);
                    intent.putExtra("courseintro", list_Father.get(groupPosition).getCourseIntro());
                    startActivity(intent);
                }
            });
            return groupView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View childView = LayoutInflater.from(PCClassListActivity.this).inflate(R.layout.item_child, null);
            TextView item_tv_complite = (TextView) childView.findViewById(R.id.item_tv_complite);
            TextView item_tv_ctitle = (TextView) childView.findViewById(R.id.item_tv_ctitle);
            LinearLayout li_child = (LinearLayout) childView.findViewById(R.id.li_child);
            // Lessons are numbered from 1 using the child position.
            item_tv_ctitle.setText((childPosition+1)+". "+list_Father.get(groupPosition).getLessonList().get(childPosition).getLessonTitle());

            // A status of 0 shows no badge, and 1 shows the completed label in ThreeGray. Any
            // other value shows the in-progress label in Maincolor.
            if(list_Father.get(groupPosition).getLessonList().get(childPosition).getStatus()==0){
                item_tv_complite.setVisibility(View.GONE);
            }else if(list_Father.get(groupPosition).getLessonList().get(childPosition).getStatus()==1) {
                item_tv_complite.setVisibility(View.VISIBLE);
                item_tv_complite.setText("已完成");
                item_tv_complite.setTextColor(getResources().getColor(R.color.ThreeGray));
            }else{
                item_tv_complite.setVisibility(View.VISIBLE);
                item_tv_complite.setText("学习中");
                item_tv_complite.setTextColor(getResources().getColor(R.color.Maincolor));
            }

            li_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PCClassListActivity.this, PCClassXQActivity.class);
                    // The lesson's id goes under "id" and its parent course's id under "courseid".
                    intent.putExtra("id", list_Father.get(groupPosition).getLessonList().get(childPosition).getLessonId());
                    intent.putExtra("courseid",list_Father.get(groupPosition).getCourseId());
                    startActivity(intent);
                }
            });

            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as not selectable, so taps are handled only by the li_child
            // listener.
            return false;
        }
    }

    /**
     * Shows a full-screen popup that greets the stored username and names the current training.
     * The caller must ensure List_peiXun is non-empty and Params.index_train is in range.
     */
    public void ShowTiShi(){
        View view = LayoutInflater.from(PCClassListActivity.this).inflate(R.layout.pop_pclist, null);
        TextView tv_pclistpop_username = (TextView) view.findViewById(R.id.tv_pclistpop_username);
        TextView tv_pclistpop_content = (TextView) view.findViewById(R.id.tv_pclistpop_content);
        TextView tv_pcpop_start = (TextView) view.findViewById(R.id.tv_pcpop_start);

        tv_pclistpop_username.setText(PreferencesUtils.getString(PCClassListActivity.this, "username")+"同学你好！");
        tv_pclistpop_content.setText("欢迎参加河南省"+Params.List_peiXun.get(Params.index_train).getTrainName()+"组织的专题培训，请认真学习并完成综合试卷，测试结果将计入培训成绩。");

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);// 设置弹出窗体需要软键盘
        // PopupWindow needs a background drawable for setOutsideTouchable to dismiss it on touches
        // outside.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true); // 设置点击popupwindow外屏幕其它地方消失
        // From Android N on, the popup is placed by hand at x 0 and y equal to the title's top in
        // the window plus its height. For example, a top of 72px and a height of 48px gives y 120.
        // Older versions anchor it below pc_title with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            pc_title.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pc_title.getHeight());
        } else {
            pop.showAsDropDown(pc_title);
        }
        // The start button is the popup's own dismiss action.
        tv_pcpop_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }



    /**
     * The index is the digit's place counted from the right. Index 0 is the ones place with no
     * unit, index 1 is tens, 2 is hundreds, and so on.
     */
    String units [] = {"", "十", "百", "千", "万", "十万", "百万", "千万","亿", "十亿", "百亿", "千亿","万亿"};
    char numArray[] = {'零','一','二','三','四','五','六','七','八','九'};

    /**
     * 数字转汉字
     */
    private String foematInteger(int num){
        // Each digit is read from the left and its unit is taken from units[len-1-i].
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();

        // A non-zero digit appends its numeral plus its unit. A zero appends 零 only when the
        // previous digit was not zero. For 105 this gives 一百, then 零, then 五, for 一百零五.
        for(int i = 0; i < len; i ++){
            String m = val[i] +"";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if(isZero){
                // val[i - 1] is read only for a zero digit. A positive num never starts with 0, so
                // num must be at least 1.
                if('0' == val[i - 1]){
                    // 连续的零只保留一个
                    continue;
                }else{
                    sb.append(numArray[n]);
                }
            }else{
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        String sb_str = sb.toString();
        // Teen values drop the leading 一, so 12 gives 一十二, which becomes 十二.
        if(sb_str.startsWith("一十")){
            sb_str = sb_str.substring(1);
        }
        // A trailing zero is dropped. For 10, the loop builds 一十零, the step above cuts it to 十零,
        // and this step cuts it to 十.
        if(sb_str.endsWith("零")){
           sb_str = sb_str.substring(0,sb_str.length()-1);
        }
        System.out.println("sb_str=="+sb_str);
        return sb_str;
    }
    /**
     * Parses the "List_Trains" preference as TrainM and appends its list to the shared
     * Params.List_peiXun. A missing or empty string leaves the list unchanged.
     */
    public void getTrainIdMess() {
        str_list = PreferencesUtils.getString(PCClassListActivity.this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            TrainM listdata=gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }
    }
}
