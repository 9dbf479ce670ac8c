/*
 * Lists the current user's trainings as tappable rows and opens MyPeiXunXQActivity for the tapped
 * one, passing its train id as "id". onCreate sets the layout, then init connects the ListView to
 * StudyAdapter over Temp_list. getMineData posts the request with the stored token, appends the
 * returned trainings to Temp_list and refreshes the adapter. After the response is handled, either
 * liPx or the empty-state layout is shown, depending on whether Temp_list has entries.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.MyTrainM;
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

/**
 * 我的培训
 */
public class MyTrainListActivity extends BaseActivity {
    @BindView(R.id.tv_whatstudy_tishi)
    TextView tvWhatstudyTishi;
    @BindView(R.id.list_whatstudy)
    ListView listWhatstudy;
    @BindView(R.id.li_px)
    LinearLayout liPx;

    /**
     * Not bound by ButterKnife; init looks it up after setContentView, and onFinally later toggles
     * it.
     */
    private LinearLayout li_whatstudy_null;
    private StudyAdapter adapter;
    /**
     * Position of the highlighted row; an int field starts at 0, so the first row is highlighted
     * before any tap.
     */
    private int click_index;
    ArrayList<MyTrainM.ObjectBean.TrainsBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcchoose_what_to_study);
        ButterKnife.bind(this);
        ChangLayTitle("我的培训");
        LayBack();
        init();
        getMineData();
    }

    /**
     * 初始化
     */
    public void init() {
        li_whatstudy_null= (LinearLayout) findViewById(R.id.li_whatstudy_null);

        tvWhatstudyTishi.setVisibility(View.GONE);
        adapter = new StudyAdapter(Temp_list);
        listWhatstudy.setAdapter(adapter);
        listWhatstudy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Storing the tapped position and redrawing moves the highlight to that row before
                // the detail screen opens.
                click_index = position;
                adapter.notifyDataSetChanged();

                Intent in = new Intent(MyTrainListActivity.this, MyPeiXunXQActivity.class);
                // StudyAdapter keeps the same list object as Temp_list, so the ListView position
                // indexes the same entry here.
                in.putExtra("id", Temp_list.get(position).getTrainId());
                startActivity(in);
            }
        });
    }

    private void getMineData() {
        mRequest = NoHttp.createStringRequest(HttpIP.MyTrain, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyTrainM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                MyTrainM model = (MyTrainM) data;
                // Appends without clearing; getMineData is called only from onCreate here, so the
                // list is filled once per activity instance.
                Temp_list.addAll(model.getObject().getTrains());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

                // An empty Temp_list hides liPx and shows the empty-state layout; otherwise the
                // reverse.
                if (Temp_list.size() > 0) {
                    liPx.setVisibility(View.VISIBLE);
                    li_whatstudy_null.setVisibility(View.GONE);
                } else {
                    liPx.setVisibility(View.GONE);
                    li_whatstudy_null.setVisibility(View.VISIBLE);
                }
            }
        }, true, true);
    }

    /**
     * 培训列表适配器
     */
    class StudyAdapter extends BaseAdapter {

        /**
         * Same ArrayList object as Temp_list, passed in by init.
         */
        private List<MyTrainM.ObjectBean.TrainsBean> list;

        public StudyAdapter(List<MyTrainM.ObjectBean.TrainsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // Each call inflates a new row from item_pcwhatstudy and sets the training name.
            View view = getLayoutInflater().inflate(R.layout.item_pcwhatstudy, null);

            TextView tv_item_whatstudy = (TextView) view.findViewById(R.id.tv_item_whatstudy);
            tv_item_whatstudy.setText(list.get(position).getTrainName());
            for (int i = 0; i < Temp_list.size(); i++) {
                // The row at click_index gets the filled background and white text, every other
                // row the outlined style and gray text; both branches set colors because the style
                // is chosen fresh on each call.
                if (click_index == position) {
                    tv_item_whatstudy.setBackgroundResource(R.drawable.ed_fullmain);
                    tv_item_whatstudy.setTextColor(getResources().getColor(R.color.Whitecolor));
                } else {
                    tv_item_whatstudy.setBackgroundResource(R.drawable.ed);
                    tv_item_whatstudy.setTextColor(getResources().getColor(R.color.FirstGray));
                }
            }
            return view;
        }
    }
}
