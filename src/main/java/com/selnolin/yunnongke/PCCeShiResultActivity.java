/*
 * Shows the graded result of a lesson test, in one of two modes chosen by the "alreadyDone" intent
 * extra. In the first mode it submits the learner's choices; in the second it only fetches the
 * stored result. Both network callbacks fill the same score views and append the returned answers
 * and choices to the two lists backing the grids. The lists are shared by reference with
 * YourAdapter and ResultAdapter, so notifyDataSetChanged after each append is what redraws them.
 * The training list in the static Params class decides whether a trainId is sent. Tapping one of
 * the learner's answers opens PCCeShiActivity in explanation mode at that question.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.PCCeShiResultM;
import com.selnolin.demon.TrainM;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CustomGridView;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;
import share.HttpIP;

public class PCCeShiResultActivity extends BaseActivity {

    @BindView(R.id.tv_getfs)
    TextView tvGetfs;
    @BindView(R.id.tv_pingyu)
    TextView tvPingyu;
    @BindView(R.id.tv_result_allfs)
    TextView tvResultAllfs;
    @BindView(R.id.tv_result_pxfs)
    TextView tvResultPxfs;
    @BindView(R.id.cv_result_right)
    CustomGridView cvResultRight;
    @BindView(R.id.cv_result_youranswer)
    CustomGridView cvResultYouranswer;
    @BindView(R.id.imv_simle)
    ImageView imvSimle;

    YourAdapter youradapter;
    private ResultAdapter rightadapter;
    /**
     * These lists start empty and are handed to the adapters in init(), so the adapters read every
     * later append made by the callbacks.
     */
    ArrayList<PCCeShiResultM.ObjectBean.AnswersBean> Temp_rightList = new ArrayList<>();
    ArrayList<PCCeShiResultM.ObjectBean.ChoicesBean> Temp_YourList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcce_shi_result);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("测试结果");
        LayBack();

        init();
        // An absent or empty "alreadyDone" extra means the test was just taken and the choices
        // must be submitted. Any non-empty value only fetches the saved result.
        if (TextUtils.isEmpty(getIntent().getStringExtra("alreadyDone"))) {
            getTiJiaoData();
        } else {
            getResultData();
        }
    }

    public void init() {

        //正确答案
        rightadapter = new ResultAdapter(Temp_rightList);
        cvResultRight.setAdapter(rightadapter);
        //你的答案
        youradapter = new YourAdapter(Temp_YourList);
        cvResultYouranswer.setAdapter(youradapter);
        cvResultYouranswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(PCCeShiResultActivity.this, PCCeShiActivity.class);
                in.putExtra("jx", "1");//区别是不是试卷解析
                in.putExtra("lessonId", getIntent().getStringExtra("lessonId"));
                in.putExtra("courseid", getIntent().getStringExtra("courseid"));
                // The zero-based grid position is sent as a string, so tapping the third answer
                // passes "2".
                in.putExtra("tiMu_index", position + "");
                startActivity(in);
            }
        });


    }

    private void getTiJiaoData() {

        // Reloads the cached training list from preferences when the static list is empty, so the
        // trainId check below can see it.
        if (Params.List_peiXun.size() == 0) {
            getTrainIdMess();
        }
        mRequest = NoHttp.createStringRequest(HttpIP.TiJiaoCeShi, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("choice", getIntent().getStringExtra("choose"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        // trainId is sent only when exactly one training is known, and Params.index_train must
        // then be 0 for get() to succeed. With none or several trainings the field is left out.
        if (Params.List_peiXun.size() == 1) {
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }
        // On success doWork receives the parsed PCCeShiResultM and writes the score. A smile value
        // of 1 selects the first face image and the well-done message, and any other value selects
        // the second image and the low-score message.
        CallServer.getRequestInstance().add(PCCeShiResultActivity.this, 0, mRequest, new CustomHttpListener<PCCeShiResultM>(PCCeShiResultActivity.this, true, PCCeShiResultM.class) {
            @Override
            public void doWork(PCCeShiResultM model, boolean isCache) {
                tvGetfs.setText(model.getObject().getScore() + "");
                if (model.getObject().getSmile() == 1) {
                    imvSimle.setBackgroundResource(R.drawable.test_score01);
                    tvPingyu.setText("完成的不错哦，再接再厉吧~");
                } else {
                    imvSimle.setBackgroundResource(R.drawable.test_score02);
                    tvPingyu.setText("本次得分较低，下次需要加油哦~");
                }
                // Both totals get the 分 unit suffix, so a passScore of 60 is shown as "60分".
                tvResultAllfs.setText(model.getObject().getCurrentScore() + "分");
                tvResultPxfs.setText(model.getObject().getPassScore() + "分");

                // Answers and choices are appended, not replaced, and each list's adapter is
                // notified right after so its grid redraws.
                Temp_rightList.addAll(model.getObject().getAnswers());
                rightadapter.notifyDataSetChanged();
                Temp_YourList.addAll(model.getObject().getChoices());
                youradapter.notifyDataSetChanged();

            }
        }, true, true);
    }

    private void getResultData() {

        // This request matches the submission minus the choice field and goes to the result
        // endpoint. It does not reload the training list first, so trainId depends on
        // Params.List_peiXun already being filled.
        mRequest = NoHttp.createStringRequest(HttpIP.CeShi, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        if (Params.List_peiXun.size() == 1) {
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }
        // The listener is given baseContext instead of the activity, but its doWork renders the
        // model in the same way as the submission path.
        CallServer.getRequestInstance().add(PCCeShiResultActivity.this, 0, mRequest, new CustomHttpListener<PCCeShiResultM>(baseContext, true, PCCeShiResultM.class) {
            @Override
            public void doWork(PCCeShiResultM model, boolean isCache) {
                tvGetfs.setText(model.getObject().getScore() + "");
                if (model.getObject().getSmile() == 1) {
                    imvSimle.setBackgroundResource(R.drawable.test_score01);
                    tvPingyu.setText("完成的不错哦，再接再厉吧~");
                } else {
                    imvSimle.setBackgroundResource(R.drawable.test_score02);
                    tvPingyu.setText("本次得分较低，下次需要加油哦~");
                }
                tvResultAllfs.setText(model.getObject().getCurrentScore() + "分");
                tvResultPxfs.setText(model.getObject().getPassScore() + "分");

                Temp_rightList.addAll(model.getObject().getAnswers());
                rightadapter.notifyDataSetChanged();
                Temp_YourList.addAll(model.getObject().getChoices());
                youradapter.notifyDataSetChanged();
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        // Only the continue-study view is handled here. Any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_result_continuestudy:
                clearActivity();

                break;
        }
    }

    //你的答案 答错的标出
    class YourAdapter extends BaseAdapter {

        private List<PCCeShiResultM.ObjectBean.ChoicesBean> list;

        public YourAdapter(List<PCCeShiResultM.ObjectBean.ChoicesBean> list) {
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
            // A fresh row is inflated on every call, and the recycled view argument is ignored.
            View view = getLayoutInflater().inflate(R.layout.item_answer, null);
            TextView tv_item_result = (TextView) view.findViewById(R.id.tv_item_result);
            ImageView imv_item_resultwrong = (ImageView) view.findViewById(R.id.imv_item_resultwrong);
            // position + 1 is added as integers before the string joins, so row 0 with choice "B"
            // reads "1.B".
            tv_item_result.setText(position + 1 + "." + list.get(position).getChoice());
            // An isRight of 0 marks a wrong choice: the cross icon shows and the text turns
            // orange. Any other value hides the icon and uses gray.
            if (list.get(position).getIsRight() == 0) {
                imv_item_resultwrong.setVisibility(View.VISIBLE);
                tv_item_result.setTextColor(getResources().getColor(R.color.PeiOrangeColor));
            } else {
                imv_item_resultwrong.setVisibility(View.GONE);
                tv_item_result.setTextColor(getResources().getColor(R.color.FirstGray));
            }
            return view;
        }
    }

    //正确答案
    class ResultAdapter extends BaseAdapter {

        private List<PCCeShiResultM.ObjectBean.AnswersBean> list;

        public ResultAdapter(List<PCCeShiResultM.ObjectBean.AnswersBean> list) {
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
            View view = getLayoutInflater().inflate(R.layout.item_answer, null);
            TextView tv_item_result = (TextView) view.findViewById(R.id.tv_item_result);
            ImageView imv_item_resultwrong = (ImageView) view.findViewById(R.id.imv_item_resultwrong);
            // Correct-answer rows reuse the same item layout but always hide the wrong-mark icon.
            imv_item_resultwrong.setVisibility(View.GONE);
            tv_item_result.setText(position + 1 + "." + list.get(position).getAnswer());
            return view;
        }
    }

    /**
     * Parses the JSON saved under "List_Trains" as a TrainM and appends its list to the static
     * Params.List_peiXun. A missing or empty preference leaves the list unchanged.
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
