/*
 * Shows the price of one lesson and of its whole course, lists the course's lessons, and passes
 * the chosen option to the payment page. onCreate binds the views, builds the adapter over the
 * shared Temp_List, then posts one request. The reply fills model, the two price labels and the
 * list. The two check boxes act as a pair, and the buy button reads them together with model to
 * build the payment intent.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.BuyClassM;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.MyListView;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class BuyClassActivity extends BaseActivity {
    @BindView(R.id.tv_buy_only)
    TextView tvBuyOnly;
    @BindView(R.id.tv_buy_all)
    TextView tvBuyAll;
    @BindView(R.id.ck_buy_all)
    CheckBox ckBuyAll;
    @BindView(R.id.mylist_all)
    MyListView mylistAll;
    @BindView(R.id.ck_buy_only)
    CheckBox ckBuyOnly;
    /**
     * Wraps Temp_List itself, so items added to that list show up once notifyDataSetChanged is
     * called.
     */
    private ListAdapter youradapter;
    ArrayList<BuyClassM.ObjectBean.LessonsBean> Temp_List = new ArrayList<>();
    /**
     * Null until the price reply arrives; the buy button checks it before use.
     */
    private BuyClassM model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_class);
        // Binding comes first because init uses mylistAll, and init sets the adapter before
        // getData posts the request whose reply fills it.
        ButterKnife.bind(this);
        AddsucessActivity(this);
        ChangLayTitle("课程购买");
        LayBack();
        init();
        getData();
    }

    public void init() {
        youradapter = new ListAdapter(Temp_List);
        mylistAll.setAdapter(youradapter);
        // Taps on a lesson row are received but do nothing.
        mylistAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    private void getData() {
        // mRequest is an inherited field. The login id stored under "uid" goes out as the token
        // header, and the lesson and course ids come from this page's intent, the course id under
        // the lowercase key "courseid".
        mRequest = NoHttp.createStringRequest(HttpIP.PayPCClass, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(BuyClassActivity.this, "uid"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        mRequest.add("courseId",getIntent().getStringExtra("courseid"));
        CallServer.getRequestInstance().add(BuyClassActivity.this, 0, mRequest, new CustomHttpListener(baseContext, true, BuyClassM.class) {
            @Override
            public void doWork(Object o, boolean isFromCache) {
                // The listener has already parsed the reply into BuyClassM. The lessons are
                // appended to Temp_List without clearing it first.
                model = (BuyClassM) o;
                tvBuyOnly.setText("¥ " + model.getObject().getLessonPrice());
                tvBuyAll.setText("¥ " + model.getObject().getTotalPrice());
                Temp_List.addAll(model.getObject().getLessons());
                youradapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) {

            }
        }, true, true);

    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // Tapping a row or its box gives the same result: that box is checked and the other is
            // cleared, so after any of these four taps exactly one option is set.
            case R.id.li_buy_only:
                ckBuyOnly.setChecked(true);
                ckBuyAll.setChecked(false);
                break;
            case R.id.ck_buy_only:
                ckBuyOnly.setChecked(true);
                ckBuyAll.setChecked(false);
                break;
            case R.id.li_buy_all:
                ckBuyAll.setChecked(true);
                ckBuyOnly.setChecked(false);
                break;
            case R.id.ck_buy_all:
                ckBuyAll.setChecked(true);
                ckBuyOnly.setChecked(false);
                break;
            case R.id.tv_buy_now:
                // The prices and ids come from the price reply, so a tap before it arrives does nothing.
                if (model == null) {
                    break;
                }
                // The price follows the only-lesson box, while the order type and the IsAll flag
                // follow the whole-course box; the click cases above keep the two boxes opposite.
                Intent in = new Intent(this, ZhuanJiaDYZhiFuActivity.class);
                if (ckBuyOnly.isChecked()){
                    in.putExtra("price",model.getObject().getLessonPrice());
                }else {
                    in.putExtra("price",model.getObject().getTotalPrice());
                }
                // A non-empty "zthh" extra marks this purchase with BuyZt and an order type:
                // TCOURSE for the whole course and TVIDEO for one lesson. Otherwise only the Buypc
                // flag is sent.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("zthh"))){
                    in.putExtra("BuyZt","1");
                    if (ckBuyAll.isChecked()){
                        in.putExtra("orderType","TCOURSE");
                    }else {
                        in.putExtra("orderType","TVIDEO");
                    }
                }else {
                    in.putExtra("Buypc","1");
                }
                in.putExtra("lessonId",model.getObject().getLessonId());
                in.putExtra("courseId",model.getObject().getCourseId());
                if (ckBuyAll.isChecked()){
                    in.putExtra("IsAll","1");
                }
                startActivity(in);

                break;
            case R.id.li_buy_vip:
                Intent inv = new Intent(this, BuyVipActivity.class);
                startActivity(inv);
                break;

        }
    }

    /**
     * Shows each lesson's title in one text row. It reads the list it was given, which is the
     * activity's Temp_List.
     */
    class ListAdapter extends BaseAdapter {

        private List<BuyClassM.ObjectBean.LessonsBean> list;

        public ListAdapter(List<BuyClassM.ObjectBean.LessonsBean> list) {
            this.list = list;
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
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call rather than reusing the passed-in view.
            View view1 = BuyClassActivity.this.getLayoutInflater().inflate(R.layout.item_text, null);
            TextView tv_item = (TextView) view1.findViewById(R.id.tv_item);
            tv_item.setText(list.get(i).getLessonTitle());
            return view1;
        }
    }
}
