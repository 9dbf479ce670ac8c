/*
 * Shows a searchable, sortable list of broadcast lessons in a swipe-to-refresh RecyclerView, and
 * lets the user like an item or open one. getData posts the page, search text and sort order. Its
 * doWork fills Temp_list, redraws the adapter and mirrors the list into Params.List_Video, and its
 * onFinally switches between the list and the empty view. Temp_list is shared by the adapter, the
 * item-click handler and getZanData, and each write to it is followed by notifyDataSetChanged. The
 * type and index fields hold query state that doClick and the refresh listener reset before a new
 * fetch.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.EveryDayGBM;
import com.selnolin.demon.VideoM;
import com.selnolin.demon.ZanM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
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

public class EveryDayGBActivity extends BaseActivity {

    @BindView(R.id.rv_gb)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_gb_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    @BindView(R.id.li_laysearch_delete)
    LinearLayout li_laysearch_delete;
    @BindView(R.id.ed_laysearch)
    EditText edLaysearch;

    /**
     * The empty-state view is looked up by hand in init. It is shown in place of the refresh
     * layout when Temp_list is empty after a request.
     */
    private LinearLayout li_null;

    private GBListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int position_last;
    /**
     * This backing list is handed to GBListAdapter by reference in init. It is cleared and
     * refilled in place and never replaced, so the adapter always sees the current rows.
     */
    ArrayList<EveryDayGBM.ObjectBean.BroadcastBean> Temp_list = new ArrayList<>();
    /**
     * A scratch list of lesson ids, rebuilt on each item click and passed to RadioXQActivity as
     * id_list.
     */
    ArrayList<String> Temp_idlist = new ArrayList<>();
    /**
     * type is sent as the order parameter, with doClick setting 1 or 4, and convert also reads it
     * to decide whether to highlight today's items. index is the page number, and when it is 1 the
     * next response replaces the list instead of appending to it.
     */
    private int type = 1, index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the soft keyboard from opening automatically when the screen appears, even though
        // the screen has the search EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_every_day_gb);
        ButterKnife.bind(this);
        init();
        // init must run before getData, because getData reads edLaysearch and its response handler
        // redraws the adapter that init installs.
        getData();
    }

    public void init() {
        li_null = (LinearLayout) findViewById(R.id.li_every_null);

        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes doWork clear Temp_list, so a pull-to-refresh replaces
                // the rows instead of adding duplicates.
                index = 1;
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new GBListAdapter(this, mRecyclerView, Temp_list, R.layout.item_gblist);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id list is rebuilt from the current Temp_list on every click, so it matches
                // the loaded rows in display order.
                Temp_idlist.clear();
                for (int i = 0; i < Temp_list.size(); i++) {
                    Temp_idlist.add(Temp_list.get(i).getLessonId());
                }
                // Params.Video_index, the id_index extra and the row used for the id extra all use
                // position + 1 rather than the raw adapter position.
                Params.Video_index = position + 1;

                Intent in = new Intent(EveryDayGBActivity.this, RadioXQActivity.class);
                in.putExtra("id", Temp_list.get(position + 1).getLessonId());
                in.putExtra("id_index", "" + (position + 1));
                in.putStringArrayListExtra("id_list", Temp_idlist);
                startActivity(in);
            }
        });

        // This watcher only shows or hides the clear button. Typing does not search; a search runs
        // from doClick or from a refresh.
        edLaysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    li_laysearch_delete.setVisibility(View.VISIBLE);
                } else {
                    li_laysearch_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void getData() {
        // Each request carries the stored uid as its token header, plus the current page, the raw
        // search text (an empty string when nothing is typed) and the order type.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GBMoreList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", index);
        mRequest.add("searchKey", edLaysearch.getText().toString());
        mRequest.add("order", type);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, EveryDayGBM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                EveryDayGBM model = (EveryDayGBM) data;
                // Page 1 replaces the list, and any other page is appended to it.
                if (index == 1)
                    Temp_list.clear();

                Temp_list.addAll(model.getObject().getBroadcast());
                mRecyclerView.getAdapter().notifyDataSetChanged();

                // Params.List_Video is rebuilt from the whole Temp_list, not only the new page. It
                // ends up with one VideoData per loaded row, holding id, link and title, in the
                // same order as the list.
                Params.List_Video.clear();
                for (int i = 0; i < Temp_list.size(); i++) {
                    VideoM.VideoData bean = new VideoM.VideoData();
                    bean.setId(Temp_list.get(i).getLessonId());
                    bean.setLink(Temp_list.get(i).getLink());
                    bean.setName(Temp_list.get(i).getLessonTitle());
                    Params.List_Video.add(bean);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // onFinally settles the empty view and the spinner once the request finishes. With
                // zero rows the list is hidden and li_null is shown.
                if (Temp_list.size() == 0) {
                    rlNewsRefresh.setVisibility(View.GONE);
                    li_null.setVisibility(View.VISIBLE);
                } else {
                    rlNewsRefresh.setVisibility(View.VISIBLE);
                    li_null.setVisibility(View.GONE);
                }
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * id_index is the row's layout position, taken from convert. The response's isPraise value is
     * written into that Temp_list entry and the list is redrawn, so the checkbox follows the
     * server's answer rather than the tap.
     */
    public void getZanData(String id, int id_index) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Zan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("targetId", id);
        mRequest.add("type", "4");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ZanM model = (ZanM) data;
                CommonUtil.showToask(EveryDayGBActivity.this, model.getMsg());

                Temp_list.get(id_index).setIfPraise(model.getObject().getIsPraise());

                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }


    @Override
    public void doClick(View view) {
        // The two sort buttons set order 1 or 4 and restart from page 1. The search button
        // refetches page 1 with the current text. The delete button clears the text and hides
        // itself. Cancel only clears the text, and the TextWatcher then hides the delete button.
        switch (view.getId()) {
            case R.id.rb_gb_new:
                type = 1;
                index = 1;
                getData();
                break;
            case R.id.rb_gb_num:
                type = 4;
                index = 1;
                getData();
                break;
            case R.id.imv_laysearch_back:
                finish();
                break;
            case R.id.li_laysearch_asratch:
                index = 1;
                getData();
                break;
            case R.id.li_laysearch_delete:
                edLaysearch.setText("");
                li_laysearch_delete.setVisibility(View.GONE);
                break;
            case R.id.li_laysearch_cancel:
                edLaysearch.setText("");
                break;
        }
    }

    /**
     * Binds each BroadcastBean into an item_gblist row. It reads the outer Temp_list and type
     * fields directly, so it depends on being an inner class of this activity.
     */
    public class GBListAdapter extends BaseLoadMoreHeaderAdapter<EveryDayGBM.ObjectBean.BroadcastBean> {

        public GBListAdapter(Context mContext, RecyclerView recyclerView, List<EveryDayGBM.ObjectBean.BroadcastBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final EveryDayGBM.ObjectBean.BroadcastBean s) {

            final TextView name = (TextView) holder.itemView.findViewById(R.id.tv_gb_title);
            TextView tv_gb_long = (TextView) holder.itemView.findViewById(R.id.tv_gb_long);
            TextView tv_gb_num = (TextView) holder.itemView.findViewById(R.id.tv_gb_num);
            final CheckBox ck_gb = (CheckBox) holder.itemView.findViewById(R.id.ck_gb);
            final LinearLayout li_view_man = (LinearLayout) holder.itemView.findViewById(R.id.li_view_man);
            LinearLayout li_gb = (LinearLayout) holder.itemView.findViewById(R.id.li_gb);
            final View view_foot1 = holder.itemView.findViewById(R.id.view_foot1);
            final View view_foot2 = holder.itemView.findViewById(R.id.view_foot2);
            Log.i("gblist", "" + holder.getLayoutPosition());

            name.setText(s.getLessonTitle());
            tv_gb_long.setText("时长 " + s.getTimeLength());
            tv_gb_num.setText("" + s.getSumRead());

            // The checkbox mirrors ifPraise: 1 means checked and any other value means unchecked.
            // Setting it in both branches matters because recycled holders still carry the
            // previous row's state.
            if (s.getIfPraise() == 1) {
                ck_gb.setChecked(true);
            } else {
                ck_gb.setChecked(false);

            }

            // Only the last row shows view_foot2 instead of view_foot1. For example, with 5 rows,
            // position 4 gets view_foot2.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_foot1.setVisibility(View.GONE);
                view_foot2.setVisibility(View.VISIBLE);
            } else {
                view_foot1.setVisibility(View.VISIBLE);
                view_foot2.setVisibility(View.GONE);
            }

            // In order type 1, rows flagged isToday get the main color. The row at position
            // todayCount - 1 shows li_view_man and hides both footers, which overrides the footer
            // choice made above. For example, 3 today rows put the separator at position 2; with
            // no today rows, todayCount - 1 is -1 and no position matches.
            if (type == 1) {
                if (s.getIsToday() == 1) {
                    name.setTextColor(getResources().getColor(R.color.Maincolor));
                } else {
                    name.setTextColor(getResources().getColor(R.color.FirstGray));
                }
                // The count scans the whole list on every bind, so the cost of binding a row grows
                // with the list length.
                int todayCount = 0;
                for (int j = 0; j < Temp_list.size(); j++) {
                    if (Temp_list.get(j).getIsToday() == 1) {
                        todayCount += 1;
                    }
                }
                if (holder.getLayoutPosition() == todayCount - 1) {
                    li_view_man.setVisibility(View.VISIBLE);
                    view_foot1.setVisibility(View.GONE);
                    view_foot2.setVisibility(View.GONE);
                } else {
                    li_view_man.setVisibility(View.GONE);
                }
            } else {
                // In any other order, every title is gray and no separator is shown.
                name.setTextColor(getResources().getColor(R.color.FirstGray));
                li_view_man.setVisibility(View.GONE);
            }

            ck_gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox's own toggle from the tap is undone at once. The box only
                    // becomes checked when getZanData's response sets ifPraise and the list
                    // redraws.
                    ck_gb.setChecked(false);
                    // The position is read when the click happens, not when the row was bound, so
                    // it tracks the row's current place.
                    getZanData(s.getLessonId(), holder.getLayoutPosition());
                }
            });
            li_gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row body only flips the checkbox locally; no like request is
                    // sent.
                    if (ck_gb.isChecked()) {
                        ck_gb.setChecked(false);
                    } else {
                        ck_gb.setChecked(true);
                    }
                }
            });
        }
    }
}
