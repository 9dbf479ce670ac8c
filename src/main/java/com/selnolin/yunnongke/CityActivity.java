/*
 * Shows the cities of a chosen province and moves the user one level down in area selection. On
 * start it asks the area endpoint for the children of the province id from the intent and fills
 * the list. Tapping a city asks for that city's children. If there are any, the district screen
 * opens. If there are none, the city is the final choice, and it is saved to the profile when
 * "per" is set. Results flow back through shared Params fields and the area activity stack, or
 * through result code 200 from the district screen.
 */
package com.selnolin.yunnongke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CommonM;
import com.selnolin.demon.GetShengM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * It shares mRequest with other BaseActivity screens and takes part in the area activity stack
 * through AddareaActivity and clearareaActivity.
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.lv_city_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_area_sheng)
    TextView tvAreaSheng;

    private AreaAdapter adapter;
    /**
     * The same list object is given to the adapter, so adding to it and then notifying the adapter
     * is enough to refresh the rows.
     */
    private List<GetShengM.ObjectBean.AreaListBean> list = new ArrayList<>();

    /**
     * Set in the row click handler before getQuData runs, and read back in its callback and in
     * saveArea.
     */
    private String id_city;
    private String title_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        init_title();
        // Registers this screen so that clearareaActivity() can close the whole selection chain
        // once an area is picked.
        AddareaActivity(this);
        ChangLayTitle("选择城市");
        LayBack();
        getShiData();
    }

    /**
     * The title text shows the province name passed in as "title_province".
     */
    public void init_title(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);
        tvAreaSheng.setText(getIntent().getStringExtra("title_province"));
    }

    /**
     * Only result code 200 with data is passed on: the district screen's result is forwarded to
     * this screen's caller, and this screen closes, so the choice moves up the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==200){
            if(data != null){
                setResult(200,data);
                onBackPressed();
            }
        }
    }

    /**
     * Binds each area row to its name and makes the row start a lookup of that area's children.
     */
    private class AreaAdapter extends CommonAdapter<GetShengM.ObjectBean.AreaListBean> {

        public AreaAdapter(Context context, int layoutId, List<GetShengM.ObjectBean.AreaListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final GetShengM.ObjectBean.AreaListBean info) {
            holder.setText(R.id.tv_brand_item_title, info.getAreaName());

            // The id and name are saved to fields before the request, because the request callback
            // needs them and receives only the parsed model.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    id_city = info.getAreaId();
                    title_city = info.getAreaName();
                    getQuData(info.getAreaId());
                }
            });
        }
    }


    /**
     * Uses "id_province" from the intent as the parent id, so the reply lists the province's
     * cities.
     */
    private void getShiData() {
        mRequest = NoHttp.createStringRequest(HttpIP.GetArea, Const.POST);
        mRequest.add("areaId", getIntent().getStringExtra("id_province"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetShengM.class) {
            @Override
            public void doWork(Object model, boolean isOne) {

                GetShengM m = (GetShengM) model;
                // The old item count is taken before addAll so the insertion is reported from the
                // old end of the list; for an empty list it starts at 0.
                int pos = adapter.getItemCount();
                list.addAll(m.getObject().getAreaList());
                adapter.notifyItemRangeInserted(pos, list.size());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Asks for the children of the chosen city. Whether the reply is empty decides between going
     * on to districts or ending the selection here.
     */
    private void getQuData(String id) {
        mRequest = NoHttp.createStringRequest(HttpIP.GetArea, Const.POST);
        mRequest.add("areaId", id);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetShengM.class) {
            @Override
            public void doWork(Object model, boolean isOne) {
                GetShengM m = (GetShengM) model;
                // Builds the readable area name as province + city + a space; with "A" and "B" it
                // is "AB ". The district screen can then append to it.
                Params.Area = getIntent().getStringExtra("title_province") + title_city + " ";
                if (m.getObject().getAreaList().size() > 0) {
                    // Reusing this screen's own intent carries the province extras forward, and
                    // the city extras are added to them.
                    Intent data=getIntent();
                    data.setClass(CityActivity.this, QuActivity.class);
                    data.putExtra("id_city", id_city);
                    data.putExtra("title_city", title_city);
                    data.putExtra("per", getIntent().getStringExtra("per"));
                    startActivityForResult(data,100);
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("per"))) {
                    saveArea();
                } else {
                    // Without "per", the choice is only published through Params: the success flag
                    // and the city id used as the final area id.
                    Params.Area_success = 1;
                    Params.Area_quid = id_city;
                    clearareaActivity();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    // A city without districts is the whole region: with "per" it is saved first, as QuActivity
    // saves a district.
    private void saveArea() {
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        // Like the other profile updates, it sends the token stored under the "uid" preference.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("areaId", id_city);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object model, boolean isOne) {
                CommonUtil.showToask(CityActivity.this, ((CommonM) model).getMsg());
                // Sets the same Params values as the branch without "per", so callers read the
                // result the same way in both cases.
                Params.Area_success = 1;
                Params.Area_quid = id_city;
                clearareaActivity();
            }
        }, true, true);
    }
}
