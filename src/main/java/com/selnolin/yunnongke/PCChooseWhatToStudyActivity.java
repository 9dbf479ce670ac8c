/*
 * Lists the trainings held in the static Params.List_peiXun by name and highlights the tapped row.
 * The "per" intent extra picks the mode. Without it, the screen works as a public-course chooser:
 * a tap stores the row as Params.index_train and opens the class list. With it, the screen shows
 * the user's trainings, and a tap opens the detail screen for that training's id. getdata() copies
 * the names into Temp_list before the adapter is built, so row positions line up with List_peiXun
 * indices.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.TrainM;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PCChooseWhatToStudyActivity extends BaseActivity {

    @BindView(R.id.list_whatstudy)
    ListView listWhatstudy;
    @BindView(R.id.tv_whatstudy_tishi)
    TextView tvWhatstudyTishi;
    private LinearLayout li_whatstudy_null;
    ArrayList<String> Temp_list = new ArrayList<>();
    /**
     * It starts at 0, so the first row is drawn as selected before any tap.
     */
    private int click_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcchoose_what_to_study);
        ButterKnife.bind(this);
        LayBack();

        // An empty or absent "per" extra selects the public-course mode, and the hint text is
        // shown only in that mode.
        if (TextUtils.isEmpty(getIntent().getStringExtra("per"))) {
            ChangLayTitle("公共课程");
            tvWhatstudyTishi.setVisibility(View.VISIBLE);

        } else {
            ChangLayTitle("我的培训");
            tvWhatstudyTishi.setVisibility(View.GONE);
        }
        init();

    }

    public void init() {
        li_whatstudy_null = (LinearLayout) findViewById(R.id.li_whatstudy_null);

        // The data is loaded before the adapter is created, so the list already holds every name
        // and needs no notify on first display.
        getdata();

        final StudyAdapter adapter = new StudyAdapter(Temp_list);
        listWhatstudy.setAdapter(adapter);
        listWhatstudy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                click_index = position;
                // Notifying redraws every row so the highlight moves to the tapped position.
                adapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(getIntent().getStringExtra("per"))) {
                    // The static index is read later by screens such as the test result to pick
                    // the trainId.
                    Params.index_train = click_index;
                    Intent in = new Intent(PCChooseWhatToStudyActivity.this, PCClassListActivity.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent(PCChooseWhatToStudyActivity.this, MyPeiXunXQActivity.class);
                    // position can index List_peiXun directly because getdata() added the names in
                    // the same order.
                    in.putExtra("id", Params.List_peiXun.get(position).getTrainId());
                    startActivity(in);
                }

            }
        });
    }

    public void getdata() {
        if (Params.List_peiXun.size() == 0) {
            getTrainIdMess();
        }
        // Names are appended, so calling getdata() twice would list each training twice.
        for (int i = 0; i < Params.List_peiXun.size(); i++) {
            Temp_list.add(Params.List_peiXun.get(i).getTrainName());
        }
    }


    class StudyAdapter extends BaseAdapter {

        private List<String> list;

        public StudyAdapter(List<String> list) {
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
            View view = getLayoutInflater().inflate(R.layout.item_pcwhatstudy, null);
            TextView tv_item_whatstudy = (TextView) view.findViewById(R.id.tv_item_whatstudy);
            tv_item_whatstudy.setText(list.get(position));
            for (int i = 0; i < Temp_list.size(); i++) {
                // The check depends only on position. With three trainings and the second one
                // tapped, click_index is 1, so row 1 gets the filled background and white text,
                // and rows 0 and 2 get the outlined background and gray text.
                if (click_index == position) {
                    //选中的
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

    /**
     * Fills the static training list from the JSON cached under "List_Trains". An empty preference
     * leaves it empty, and the screen then lists nothing.
     */
    public void getTrainIdMess() {
        String str_list = PreferencesUtils.getString(this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            TrainM listdata = gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }
    }
}
