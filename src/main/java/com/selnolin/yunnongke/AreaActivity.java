/*
 * Sets up the RecyclerView, its adapter and the letter side bar before the single province
 * request, so the response only has to append rows. The rows and the side bar share the list
 * field: the response adds to it, the adapter shows it and the side bar searches it. A tapped row
 * opens CityActivity for a result, and onActivityResult then closes this screen with that result.
 */
package com.selnolin.yunnongke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cityselector.sort.SideBar;

import com.selnolin.demon.GetShengM;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;
import share.HttpIP;

/**
 * First of the three region steps: lists the provinces (area_list.rm without a parent areaId)
 * and hands the picked one to CityActivity as "id_province" and "title_province", passing on
 * "per". A result 200 coming back from CityActivity is passed back the same way.
 */
public class AreaActivity extends BaseActivity {

    @BindView(R.id.lv_area_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_area_dialog)
    TextView tv_dialog;
    @BindView(R.id.sb_area_sidebar)
    SideBar mSideBar;

    private AreaAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter, so changes here show only after a notify
     * call.
     */
    private List<GetShengM.ObjectBean.AreaListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        init_title();
        AddareaActivity(this);
        ChangLayTitle("选择省份");
        LayBack();
        getShengData();
    }

    public void init_title() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);

        mSideBar.setTextView(tv_dialog);
        // The server gives no letter for a province, so a letter finds the first name that starts
        // with it.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scans in list order and scrolls so the first match sits at the top. With no
                // match nothing moves.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAreaName().toUpperCase().startsWith(s)) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or null data, leaves this screen open.
        if (resultCode == 200) {
            if (data != null) {
                // Set before closing, so the caller of this activity receives CityActivity's data
                // unchanged.
                setResult(200, data);
                onBackPressed();
            }
        }
    }

    private class AreaAdapter extends CommonAdapter<GetShengM.ObjectBean.AreaListBean> {

        public AreaAdapter(Context context, int layoutId, List<GetShengM.ObjectBean.AreaListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final GetShengM.ObjectBean.AreaListBean info) {
            // Only the name is shown; the id reaches CityActivity through the click listener's
            // captured info.
            holder.setText(R.id.tv_brand_item_title, info.getAreaName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent(AreaActivity.this, CityActivity.class);
                    data.putExtra("id_province", info.getAreaId());
                    data.putExtra("title_province", info.getAreaName());
                    // Passed on exactly as read from this activity's own intent, null if it was
                    // not given.
                    data.putExtra("per", getIntent().getStringExtra("per"));
                    // onActivityResult checks only the result code, not this request code.
                    startActivityForResult(data, 100);
                }
            });
        }
    }

    private void getShengData() {
        mRequest = NoHttp.createStringRequest(HttpIP.GetArea, Const.POST);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<GetShengM>(this, true, GetShengM.class) {
            @Override
            public void doWork(GetShengM model, boolean isOne) {
                // Appends after the current rows. With 0 rows and 34 provinces in the reply, pos
                // is 0 and rows 0 to 33 are reported as inserted.
                int pos = adapter.getItemCount();
                list.addAll(model.getObject().getAreaList());
                adapter.notifyItemRangeInserted(pos, list.size() - pos);
            }
        }, true, true);
    }
}
