/*
 * Lists the sub-areas of the city named by the "id_city" and "title_city" extras, loaded by
 * posting that id to GetArea. Tapping an area records its id and name. If the intent carries a
 * non-empty "per", the area is first saved to the server through UserInfoUpdate, and the rest of
 * the flow waits for success. The returned area is then handed back through the result intent and
 * the shared Params fields, where PersonalDataActivity's onResume picks it up.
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

public class QuActivity extends BaseActivity {

    @BindView(R.id.tv_area_shi)
    TextView tvAreaShi;
    @BindView(R.id.lv_qu_list)
    RecyclerView mRecyclerView;

    /**
     * Wraps the same list instance that getQuData appends to, so appending and then notifying
     * refreshes the view.
     */
    private AreaAdapter adapter;

    private List<GetShengM.ObjectBean.AreaListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu);
        ButterKnife.bind(this);
        init_title();
        ChangLayTitle("选择区域");
        LayBack();
        // init_title must run first, because the response callback in getQuData uses the adapter
        // it creates.
        getQuData();
    }

    public void init_title() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);

        tvAreaShi.setText(getIntent().getStringExtra("title_city"));

        tvAreaShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void getQuData() {
        mRequest = NoHttp.createStringRequest(HttpIP.GetArea, Const.POST);
        mRequest.add("areaId", getIntent().getStringExtra("id_city"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<GetShengM>(this, true, GetShengM.class) {
            @Override
            public void doWork(GetShengM o, boolean isOne) {
                // The position is taken before appending. On the one load from onCreate the list
                // starts empty, so 12 returned areas give notifyItemRangeInserted(0, 12).
                int pos = adapter.getItemCount();
                list.addAll(o.getObject().getAreaList());
                adapter.notifyItemRangeInserted(pos, list.size());
            }

            @Override
            public void onFinally(JSONObject needListObject) throws JSONException {
                super.onFinally(needListObject);
            }
        }, true, true);
    }

    /**
     * Set by the tapped item. getData reads id_qu when it builds the request and reads both fields
     * again in its callback.
     */
    private String id_qu;
    private String title_qu;

    /**
     * An inner class, so item clicks can set the outer fields and call getIntent and getData.
     */
    private class AreaAdapter extends CommonAdapter<GetShengM.ObjectBean.AreaListBean> {

        public AreaAdapter(Context context, int layoutId, List<GetShengM.ObjectBean.AreaListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final GetShengM.ObjectBean.AreaListBean info) {
            holder.setText(R.id.tv_brand_item_title, info.getAreaName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    id_qu = info.getAreaId();
                    title_qu = info.getAreaName();

                    if (!TextUtils.isEmpty(getIntent().getStringExtra("per"))) {
                        getData();
                    } else {
                        // The launching intent is reused as the result, so the caller gets back
                        // its own extras plus id_qu and title_qu.
                        Intent intent = getIntent();
                        intent.putExtra("id_qu", id_qu);
                        intent.putExtra("title_qu", title_qu);
                        // The area name is appended to whatever text Params.Area already holds,
                        // with no separator.
                        Params.Area = Params.Area + title_qu;
                        Params.Area_success = 1;
                        Params.Area_quid = id_qu;

                        // The result code is 200, not RESULT_OK (-1), so the caller must check for
                        // 200.
                        setResult(200, intent);
                        QuActivity.this.onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * Saves the chosen areaId to the user's profile. The hand-back and return happen only inside
     * doWork, so the list stays open unless the update succeeds.
     */
    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("areaId", id_qu);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM o, boolean isOne) {
                CommonUtil.showToask(QuActivity.this, o.getMsg());

                Intent intent = getIntent();
                intent.putExtra("id_qu", id_qu);
                intent.putExtra("title_qu", title_qu);
                Params.Area = Params.Area + title_qu;
                Params.Area_success = 1;
                Params.Area_quid = id_qu;

                setResult(200, intent);
                QuActivity.this.onBackPressed();
            }

            @Override
            public void onFinally(JSONObject needListObject) throws JSONException {
                super.onFinally(needListObject);
            }
        }, true, true);
    }
}
