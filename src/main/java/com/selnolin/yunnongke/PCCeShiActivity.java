/*
 * Runs a four-option multiple-choice test for one lesson in two modes, chosen by whether the "jx"
 * intent extra is empty. In answering mode the questions are fetched, the user picks one letter
 * per question and submits; in review mode the graded results are fetched and each question shows
 * the user's choice, the correct answer and an explanation. Both modes share the 1-based `index`
 * counter, the pending letter `choose_index` and the renderers setdata/setJieXiData. doClick, the
 * title-bar back arrow and the hardware back key all move between questions through them.
 * Navigation reads lists that only the network callbacks fill.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CeShiJieXiM;
import com.selnolin.demon.CeShiM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;
import share.HttpIP;

/**
 * A single screen serves both modes, so most handlers branch on the "jx" extra again rather than
 * keeping a mode flag.
 */
public class PCCeShiActivity extends BaseActivity {

    /**
     * "Previous question" button, shown only inside liNexebefore.
     */
    @BindView(R.id.tv_before)
    TextView tvBefore;
    /**
     * Bottom action button; doClick decides what a tap does purely from its current text ("交卷",
     * "下一题" or anything else), so every place that sets this text also sets its behaviour.
     */
    @BindView(R.id.tv_bottomnext)
    TextView tvBNext;
    /**
     * Holds the previous/bottom button pair; the code shows it in place of tvNext whenever the
     * current question is not the first.
     */
    @BindView(R.id.li_nexebefore)
    LinearLayout liNexebefore;
    /**
     * Anchor for the submit confirmation popup in ShowTiShi.
     */
    @BindView(R.id.view_csline)
    View viewCsline;
    /**
     * Hidden in answering mode and shown in review mode by onCreate, like viewCsTop and
     * viewCsBottom.
     */
    @BindView(R.id.view_cs_background)
    View viewCsBackground;

    @BindView(R.id.tv_cs_title)
    TextView tvCsTitle;
    @BindView(R.id.tv_cs_a)
    TextView tvCsA;
    @BindView(R.id.tv_cs_b)
    TextView tvCsB;
    @BindView(R.id.tv_cs_c)
    TextView tvCsC;
    @BindView(R.id.tv_cs_d)
    TextView tvCsD;
    @BindView(R.id.ck_cs_a)
    CheckBox ckCsA;
    @BindView(R.id.ck_cs_b)
    CheckBox ckCsB;
    @BindView(R.id.ck_cs_c)
    CheckBox ckCsC;
    @BindView(R.id.ck_cs_d)
    CheckBox ckCsD;

    @BindView(R.id.view_cs_top)
    View viewCsTop;
    @BindView(R.id.tv_cs_allnum)
    TextView tvCsAllnum;
    @BindView(R.id.tv_cs_allfenshu)
    TextView tvCsAllfenshu;

    @BindView(R.id.view_cs_bottom)
    View viewCsBottom;
    /**
     * Lone "next" button shown only while question 1 is displayed; after that, navigation moves to
     * the liNexebefore pair.
     */
    @BindView(R.id.tv_cs_next)
    TextView tvNext;

    /**
     * Answering-mode questions; each item also carries the user's saved letter (choose_answer) and
     * a showts flag that records whether the "再考虑一下吧~" warning was already given.
     */
    ArrayList<CeShiM.ObjectBean.TiMuBean> Temp_tmList = new ArrayList<>();
    /**
     * Review-mode questions, each carrying the user's recorded letter (userChoice), the correct
     * answer and the analysis text.
     */
    ArrayList<CeShiJieXiM.ObjectBean.TiMusBean> Temp_jxList = new ArrayList<>();
    /**
     * Correct-answer and explanation block, visible only in review mode (see init).
     */
    @BindView(R.id.li_cs_rightanswer)
    LinearLayout liCsRightanswer;
    @BindView(R.id.tv_cs_rightanswer)
    TextView tvCsRightanswer;
    @BindView(R.id.tv_cs_jxanswer)
    TextView tvCsJxanswer;


    /**
     * 1-based number of the displayed question; the list element is always read at index - 1, so
     * for question 3 the code reads position 2.
     */
    int index = 1;
    /**
     * Lesson id from the "lessonId" extra, sent with both requests and forwarded to the result
     * screen.
     */
    String id;
    /**
     * Letter tapped on the current question but not yet written into Temp_tmList; it starts as
     * null and is reset to "" once stored, and TextUtils.isEmpty treats both as "nothing pending".
     */
    String choose_index;
    /**
     * Correct answer of the question shown by the network callbacks.
     */
    private String right_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must run before init, because init and the mode branch below touch the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcce_shi);

        ButterKnife.bind(this);
        AddActivity(this);
        LayaBack();

        // Read before init and the requests, which both depend on intent extras.
        id = getIntent().getStringExtra("lessonId");
        init();

        // An empty or missing "jx" extra selects answering mode; any non-empty value selects
        // review mode.
        if (TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {//非解析
            ChangLayTitle("测试卷");
            viewCsBackground.setVisibility(View.GONE);
            viewCsBottom.setVisibility(View.GONE);
            viewCsTop.setVisibility(View.GONE);
            getData();

        } else {
            ChangLayTitle("测试卷--答案解析");
            // Only review mode reads this extra.
            cs_index = getIntent().getStringExtra("cs_index");
            viewCsBackground.setVisibility(View.VISIBLE);
            viewCsBottom.setVisibility(View.VISIBLE);
            viewCsTop.setVisibility(View.VISIBLE);

            getResultData();
        }
    }

    /**
     * Sets up the option controls for the mode: in review mode all checkboxes and labels are
     * disabled so the recorded choice cannot change, and the bottom label starts as "结束解析", which
     * doClick's final branch treats as "close the screen". In answering mode the label starts as
     * "交卷".
     */
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {
            liCsRightanswer.setVisibility(View.VISIBLE);
            ckCsA.setEnabled(false);
            ckCsB.setEnabled(false);
            ckCsC.setEnabled(false);
            ckCsD.setEnabled(false);

            tvCsA.setEnabled(false);
            tvCsB.setEnabled(false);
            tvCsC.setEnabled(false);
            tvCsD.setEnabled(false);
            tvBNext.setText("结束解析");
        } else {
            liCsRightanswer.setVisibility(View.GONE);
            ckCsA.setEnabled(true);
            ckCsB.setEnabled(true);
            ckCsC.setEnabled(true);
            ckCsD.setEnabled(true);

            tvCsA.setEnabled(true);
            tvCsB.setEnabled(true);
            tvCsC.setEnabled(true);
            tvCsD.setEnabled(true);
            tvBNext.setText("交卷");
        }
    }

    //请求数据
    private void getData() {
        // POST request carrying the stored "uid" preference as the token header.
        mRequest = NoHttp.createStringRequest(HttpIP.CeShi, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        mRequest.add("lessonId", id);
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        // trainId is sent only when Params.List_peiXun holds exactly one entry, taken at
        // Params.index_train.
        if (Params.List_peiXun.size()==1){
            mRequest.add("trainId",Params.List_peiXun.get(Params.index_train).getTrainId());
        }

        // The listener parses the body into CeShiM; doWork runs with the parsed object and renders
        // question 1 straight from the list.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(PCCeShiActivity.this, true, CeShiM.class) {
            @Override
            public void doWork(Object data, boolean isFromCache) {
                CeShiM response = (CeShiM) data;
                // addAll appends, so the list holds every question from each response delivered to
                // this listener.
                Temp_tmList.addAll(response.getObject().getTiMu());
                // Reads question 0 and its choices 0 to 3, so the response must contain at least
                // one question with four choices or this throws.
                tvCsTitle.setText("1."+Temp_tmList.get(0).getAnalysis());
                right_answer = Temp_tmList.get(0).getAnswer();
                tvCsA.setText(Temp_tmList.get(0).getChoice().get(0).getChoice() + "、" + Temp_tmList.get(0).getChoice().get(0).getChoiceContent());
                tvCsB.setText(Temp_tmList.get(0).getChoice().get(1).getChoice() + "、" + Temp_tmList.get(0).getChoice().get(1).getChoiceContent());
                tvCsC.setText(Temp_tmList.get(0).getChoice().get(2).getChoice() + "、" + Temp_tmList.get(0).getChoice().get(2).getChoiceContent());
                tvCsD.setText(Temp_tmList.get(0).getChoice().get(3).getChoice() + "、" + Temp_tmList.get(0).getChoice().get(3).getChoiceContent());
                // Counter text such as "1/共10题" for a ten-question test.
                tvCsAllnum.setText("1/共" + Temp_tmList.size() + "题");
                tvCsAllfenshu.setText("共" + response.getObject().getTotalScore() + "分");

                // Question 1 shows only the single next button, matching index = 1.
                tvNext.setVisibility(View.VISIBLE);
                liNexebefore.setVisibility(View.GONE);
            }

        }, true, true);
    }

    //请求数据
    private void getResultData() {
        // Same request shape as getData, aimed at the results endpoint.
        mRequest = NoHttp.createStringRequest(HttpIP.getCeShiJieXi, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", id);
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        if (Params.List_peiXun.size()==1){
            mRequest.add("trainId",Params.List_peiXun.get(Params.index_train).getTrainId());
        }


        // The anonymous listener keeps the starting question in its own field timu_index, separate
        // from the activity's index.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, CeShiJieXiM.class) {
            public int timu_index ;
            @Override
            public void doWork(Object data, boolean isFromCache) {
                CeShiJieXiM response = (CeShiJieXiM) data;
                // The "tiMu_index" extra is a 0-based position; for "2" the title starts "3." and
                // the counter reads "3/共N题". A missing or non-numeric extra makes parseInt throw.
                timu_index = Integer.parseInt(getIntent().getStringExtra("tiMu_index"));
                Temp_jxList.addAll(response.getObject().getTiMus());
                tvCsTitle.setText(timu_index + 1+"."+Temp_jxList.get(timu_index).getAnalysis());
                right_answer = Temp_jxList.get(timu_index).getAnswer();
                tvCsA.setText(Temp_jxList.get(timu_index).getChoice().get(0).getChoice() + "、" + Temp_jxList.get(timu_index).getChoice().get(0).getChoiceContent());
                tvCsB.setText(Temp_jxList.get(timu_index).getChoice().get(1).getChoice() + "、" + Temp_jxList.get(timu_index).getChoice().get(1).getChoiceContent());
                tvCsC.setText(Temp_jxList.get(timu_index).getChoice().get(2).getChoice() + "、" + Temp_jxList.get(timu_index).getChoice().get(2).getChoiceContent());
                tvCsD.setText(Temp_jxList.get(timu_index).getChoice().get(3).getChoice() + "、" + Temp_jxList.get(timu_index).getChoice().get(3).getChoiceContent());
                tvCsAllnum.setText(timu_index+1 + "/共" + Temp_jxList.size() + "题");
                tvCsAllfenshu.setText("共" + response.getObject().getTotalScore() + "分");
                tvCsRightanswer.setText(Temp_jxList.get(timu_index).getAnswer());
                tvCsJxanswer.setText(Temp_jxList.get(timu_index).getAnalysis());

                // At most one box gets checked, the one whose letter equals the recorded
                // userChoice; any other value leaves all four unchecked.
                if ("A".equals(Temp_jxList.get(timu_index).getUserChoice())){
                    ckCsA.setChecked(true);
                }
                if ("B".equals(Temp_jxList.get(timu_index).getUserChoice())){
                    ckCsB.setChecked(true);
                }
                if ("C".equals(Temp_jxList.get(timu_index).getUserChoice())){
                    ckCsC.setChecked(true);
                }
                if ("D".equals(Temp_jxList.get(timu_index).getUserChoice())){
                    ckCsD.setChecked(true);
                }

                // Converts to the 1-based counter and picks the buttons: with 5 questions, "0"
                // gives index 1 and only tvNext; "4" gives index 5 with the pair and "结束解析"; "2"
                // gives index 3 with the pair and "下一题".
                index = timu_index + 1;
                if (index == 1) {
                    tvNext.setVisibility(View.VISIBLE);
                    liNexebefore.setVisibility(View.GONE);
                } else if (index == Temp_jxList.size()) {
                    tvNext.setVisibility(View.GONE);
                    liNexebefore.setVisibility(View.VISIBLE);
                    tvBNext.setText("结束解析");
                } else {
                    tvNext.setVisibility(View.GONE);
                    liNexebefore.setVisibility(View.VISIBLE);
                    tvBNext.setText("下一题");
                }
            }
        }, true, true);
    }

    /**
     * Central click handler for the option boxes, option labels and the three navigation buttons.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // By the time this runs the tap has already toggled the box. If it became checked, the
            // other three are cleared; if the tap unchecked it, it is checked again. The boxes
            // therefore behave like radio buttons that cannot be deselected.
            case R.id.ck_cs_a:
                if (ckCsA.isChecked()) {
                    ckCsA.setChecked(true);
                    ckCsB.setChecked(false);
                    ckCsC.setChecked(false);
                    ckCsD.setChecked(false);

                } else {
                    ckCsA.setChecked(true);
                }
                choose_index = "A";
                break;
            // Tapping the label text selects the same option as tapping its box.
            case R.id.tv_cs_a:
                ckCsA.setChecked(true);
                ckCsB.setChecked(false);
                ckCsC.setChecked(false);
                ckCsD.setChecked(false);
                choose_index = "A";
                break;
            case R.id.ck_cs_b:
                if (ckCsB.isChecked()) {
                    ckCsA.setChecked(false);
                    ckCsB.setChecked(true);
                    ckCsC.setChecked(false);
                    ckCsD.setChecked(false);
                } else {
                    ckCsB.setChecked(true);
                }
                choose_index = "B";
                break;
            case R.id.tv_cs_b:
                ckCsA.setChecked(false);
                ckCsB.setChecked(true);
                ckCsC.setChecked(false);
                ckCsD.setChecked(false);
                choose_index = "B";
                break;
            case R.id.ck_cs_c:
                if (ckCsC.isChecked()) {
                    ckCsA.setChecked(false);
                    ckCsB.setChecked(false);
                    ckCsC.setChecked(true);
                    ckCsD.setChecked(false);
                } else {
                    ckCsC.setChecked(true);
                }
                choose_index = "C";
                break;
            case R.id.tv_cs_c:
                ckCsA.setChecked(false);
                ckCsB.setChecked(false);
                ckCsC.setChecked(true);
                ckCsD.setChecked(false);
                choose_index = "C";
                break;
            case R.id.ck_cs_d:
                if (ckCsD.isChecked()) {
                    ckCsA.setChecked(false);
                    ckCsB.setChecked(false);
                    ckCsC.setChecked(false);
                    ckCsD.setChecked(true);
                } else {
                    ckCsD.setChecked(true);
                }
                choose_index = "D";
                break;
            case R.id.tv_cs_d:
                ckCsA.setChecked(false);
                ckCsB.setChecked(false);
                ckCsC.setChecked(false);
                ckCsD.setChecked(true);
                choose_index = "D";
                break;

            // In answering mode a question can be left only with a pending or saved letter. A
            // first wrong answer triggers a warning and sets showts to 1; the next press passes
            // even if the answer is still wrong. The letter checked is the pending one if present,
            // otherwise the saved one.
            case R.id.tv_cs_next:
                if (TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {
                    if (TextUtils.isEmpty(choose_index) && TextUtils.isEmpty(Temp_tmList.get(index - 1).getChoose_answer())) {
                        CommonUtil.showToask(PCCeShiActivity.this, "请选择答案~");
                    } else if ((Temp_tmList.get(index - 1).getShowts()==0) && !(TextUtils.isEmpty(choose_index) ? Temp_tmList.get(index - 1).getChoose_answer() : choose_index).equals(Temp_tmList.get(index -1).getAnswer())) {
                        CommonUtil.showToask(PCCeShiActivity.this, "再考虑一下吧~");
                        Temp_tmList.get(index -1).setShowts(1);
                    } else {
                        // The pending letter is written to the question before moving on, so
                        // setdata can restore it later.
                        if (!TextUtils.isEmpty(choose_index)) {
                            Temp_tmList.get(index - 1).setChoose_answer(choose_index);
                            choose_index = "";
                        }

                        tvNext.setVisibility(View.GONE);
                        liNexebefore.setVisibility(View.VISIBLE);
                        // With 3 questions, index 1 becomes 2 with label "下一题"; index 2 becomes 3
                        // with label "交卷".
                        if (index < Temp_tmList.size()) {
                            index++;
                            setdata(index - 1);
                            tvBNext.setText(index == Temp_tmList.size() ? "交卷" : "下一题");
                        } else {
                            // Reached only when the test has a single question, so index stays 1
                            // and the bottom button becomes the submit button.
                            tvBNext.setText("交卷");
                        }
                    }
                } else {
                    // Review mode advances without a bound check and guards only the render, so
                    // index can exceed the list size while the label shows "结束解析".
                    index++;
                    tvNext.setVisibility(View.GONE);
                    liNexebefore.setVisibility(View.VISIBLE);
                    if (index <= Temp_jxList.size())
                        setJieXiData(index - 1);
                    if (index < Temp_jxList.size()) {
                        tvBNext.setText("下一题");
                    } else {
                        tvBNext.setText("结束解析");
                    }
                }
                break;
            // Steps back one question in either mode, using the same button layout rules as the
            // rest of the class.
            case R.id.tv_before:
                if (TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {

                    if (!TextUtils.isEmpty(choose_index)) {
                        Temp_tmList.get(index - 1).setChoose_answer(choose_index);
                        choose_index = "";
                    }
                    // The pending choice is saved before stepping back, so setdata shows it again
                    // when the user returns to this question. A single question has none before
                    // it, so the counter stays at 1 there.
                    if (index > 1)
                        index--;

                    // Returning to question 1 restores the lone next button, whose handler re-runs
                    // the answer checks.
                    if (index == 1) {
                        tvNext.setVisibility(View.VISIBLE);
                        liNexebefore.setVisibility(View.GONE);
                    } else {
                        tvNext.setVisibility(View.GONE);
                        liNexebefore.setVisibility(View.VISIBLE);
                        tvBNext.setText("下一题");
                    }
                    setdata(index - 1);

                } else {
                    // Review mode decrements without a lower bound; the button layout keeps this
                    // handler reachable only from question 2 onward.
                    index--;
                    if (index == 1) {
                        tvNext.setVisibility(View.VISIBLE);
                        liNexebefore.setVisibility(View.GONE);
                    } else {
                        tvNext.setVisibility(View.GONE);
                        liNexebefore.setVisibility(View.VISIBLE);
                        tvBNext.setText("下一题");
                    }
                    setJieXiData(index-1);
                }

                break;

            // The label text selects the action, so the literal strings here must match the ones
            // set in init, the callbacks and the navigation branches.
            case R.id.tv_bottomnext:
                if ("交卷".equals(tvBNext.getText().toString())) {
                    // Submitting from the last question needs an answer, either pending or already
                    // saved.
                    if (TextUtils.isEmpty(choose_index) && TextUtils.isEmpty(Temp_tmList.get(index - 1).getChoose_answer())) {
                        CommonUtil.showToask(PCCeShiActivity.this, "请选择答案~");
                    } else {
                        // The pending letter is saved first, so the check below compares only the
                        // saved letter with the correct answer.
                        if (!TextUtils.isEmpty(choose_index)) {
                            Temp_tmList.get(index - 1).setChoose_answer(choose_index);
                            choose_index = "";
                        }

                        // The same warn-once rule as the next button: the first wrong submit warns
                        // and sets showts; after that the popup opens.
                        if ((Temp_tmList.get(index - 1) .getShowts() == 0) && !Temp_tmList.get(index - 1).getChoose_answer().equals(Temp_tmList.get(index  -1) .getAnswer())) {
                            CommonUtil.showToask(PCCeShiActivity.this, "再考虑一下吧~");
                            Temp_tmList.get(index  -1) .setShowts(1);
                        } else {
                            ShowTiShi();
                        }
                    }

                } else if ("下一题".equals(tvBNext.getText().toString())) {
                    // Answering-mode "next" applies the same answer checks as tv_cs_next, then
                    // advances within the list bounds.
                    if (TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {
                        if (TextUtils.isEmpty(choose_index) && TextUtils.isEmpty(Temp_tmList.get(index - 1).getChoose_answer())) {
                            CommonUtil.showToask(PCCeShiActivity.this, "请选择答案~");
                        } else if ((Temp_tmList.get(index - 1).getShowts()==0) && !(TextUtils.isEmpty(choose_index) ? Temp_tmList.get(index - 1).getChoose_answer() : choose_index).equals(Temp_tmList.get(index -1).getAnswer())) {
                            CommonUtil.showToask(PCCeShiActivity.this, "再考虑一下吧~");
                            Temp_tmList.get(index -1).setShowts(1);
                        } else {
                            if (!TextUtils.isEmpty(choose_index)) {
                                Temp_tmList.get(index - 1).setChoose_answer(choose_index);
                                choose_index = "";
                            }
                            if (index < Temp_tmList.size()) {
                                index++;
                                // Arriving on the last question turns the button into "交卷", so the
                                // next tap goes to the submit branch above.
                                if (index == Temp_tmList.size()) {
                                    tvBNext.setText("交卷");
                                } else {
                                    tvBNext.setText("下一题");
                                }

                                setdata(index - 1);
                            }
                        }
                    } else {
                        // Review mode advances without answer checks, up to the last question,
                        // whose label "结束解析" then routes the next tap to finish().
                        if (index < Temp_jxList.size()) {
                            index++;
                            if (index == Temp_jxList.size()) {
                                tvBNext.setText("结束解析");
                            } else {
                                tvBNext.setText("下一题");
                            }
                            setJieXiData(index - 1);
                        }
                    }


                } else {
                    // Any other label, in practice "结束解析", closes the screen.
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Renders the 0-based question index_tm in answering mode. It clears all four boxes, then
     * re-checks the one matching the saved choose_answer, so revisiting a question shows the
     * earlier pick. It leaves choose_index alone, so callers save or clear the pending letter
     * first.
     */
    public void setdata(int index_tm) {
        clearChoose();
        tvCsTitle.setText(index_tm + 1+"."+Temp_tmList.get(index_tm).getAnalysis());

        tvCsA.setText(Temp_tmList.get(index_tm).getChoice().get(0).getChoice() + "、" + Temp_tmList.get(index_tm).getChoice().get(0).getChoiceContent());
        tvCsB.setText(Temp_tmList.get(index_tm).getChoice().get(1).getChoice() + "、" + Temp_tmList.get(index_tm).getChoice().get(1).getChoiceContent());
        tvCsC.setText(Temp_tmList.get(index_tm).getChoice().get(2).getChoice() + "、" + Temp_tmList.get(index_tm).getChoice().get(2).getChoiceContent());
        tvCsD.setText(Temp_tmList.get(index_tm).getChoice().get(3).getChoice() + "、" + Temp_tmList.get(index_tm).getChoice().get(3).getChoiceContent());
        tvCsAllnum.setText(index_tm + 1 + "/共" + Temp_tmList.size() + "题");
        if ("A".equals(Temp_tmList.get(index_tm).getChoose_answer())){
            ckCsA.setChecked(true);
        }
        if ("B".equals(Temp_tmList.get(index_tm).getChoose_answer())){
            ckCsB.setChecked(true);
        }
        if ("C".equals(Temp_tmList.get(index_tm).getChoose_answer())){
            ckCsC.setChecked(true);
        }
        if ("D".equals(Temp_tmList.get(index_tm).getChoose_answer())){
            ckCsD.setChecked(true);
        }
    }

    /**
     * Review counterpart of setdata: renders question index_jx, re-checks the recorded userChoice
     * and fills the correct-answer and explanation texts.
     */
    public void setJieXiData(int index_jx) {
        clearChoose();
        tvCsTitle.setText(index_jx + 1+"."+Temp_jxList.get(index_jx).getAnalysis());

        tvCsA.setText(Temp_jxList.get(index_jx).getChoice().get(0).getChoice() + "、" + Temp_jxList.get(index_jx).getChoice().get(0).getChoiceContent());
        tvCsB.setText(Temp_jxList.get(index_jx).getChoice().get(1).getChoice() + "、" + Temp_jxList.get(index_jx).getChoice().get(1).getChoiceContent());
        tvCsC.setText(Temp_jxList.get(index_jx).getChoice().get(2).getChoice() + "、" + Temp_jxList.get(index_jx).getChoice().get(2).getChoiceContent());
        tvCsD.setText(Temp_jxList.get(index_jx).getChoice().get(3).getChoice() + "、" + Temp_jxList.get(index_jx).getChoice().get(3).getChoiceContent());
        tvCsAllnum.setText(index_jx + 1 + "/共" + Temp_jxList.size() + "题");
        if ("A".equals(Temp_jxList.get(index_jx).getUserChoice())){
            ckCsA.setChecked(true);
        }
        if ("B".equals(Temp_jxList.get(index_jx).getUserChoice())){
            ckCsB.setChecked(true);
        }
        if ("C".equals(Temp_jxList.get(index_jx).getUserChoice())){
            ckCsC.setChecked(true);
        }
        if ("D".equals(Temp_jxList.get(index_jx).getUserChoice())){
            ckCsD.setChecked(true);
        }
        tvCsRightanswer.setText(Temp_jxList.get(index_jx).getAnswer());
        tvCsJxanswer.setText(Temp_jxList.get(index_jx).getAnalysis());
    }

    /**
     * The four boxes are reused for every question, so they are reset before each render.
     */
    public void clearChoose() {
        ckCsA.setChecked(false);
        ckCsB.setChecked(false);
        ckCsC.setChecked(false);
        ckCsD.setChecked(false);
    }

    // 返回按钮
    public void LayaBack() {
        // Title-bar back arrow: past question 1 it steps back one question, the same way tv_before
        // does, and returns; on question 1 it closes the screen with the pre_in/pre_out animation.
        ImageView imv_lay_back = (ImageView) findViewById(R.id.imv_lay_back);
        imv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index > 1){
                    if (TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {

                        // Saving the pending letter before stepping back keeps it when the user
                        // returns to this question.
                        if (!TextUtils.isEmpty(choose_index)) {
                            Temp_tmList.get(index - 1).setChoose_answer(choose_index);
                            choose_index = "";
                        }
                        index--;

                        if (index == 1) {
                            tvNext.setVisibility(View.VISIBLE);
                            liNexebefore.setVisibility(View.GONE);
                        } else {
                            tvNext.setVisibility(View.GONE);
                            liNexebefore.setVisibility(View.VISIBLE);
                            tvBNext.setText("下一题");
                        }
                        setdata(index - 1);

                    } else {
                        index--;
                        if (index == 1) {
                            tvNext.setVisibility(View.VISIBLE);
                            liNexebefore.setVisibility(View.GONE);
                        } else {
                            tvNext.setVisibility(View.GONE);
                            liNexebefore.setVisibility(View.VISIBLE);
                            tvBNext.setText("下一题");
                        }

                        setJieXiData(index-1);
                    }
                    return;
                }

                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back key mirrors the title-bar arrow: step back while index > 1, otherwise
        // finish with the same animation. Other keys fall through to the final return without
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (index > 1){
                if (TextUtils.isEmpty(getIntent().getStringExtra("jx"))) {

                    if (!TextUtils.isEmpty(choose_index)) {
                        Temp_tmList.get(index - 1).setChoose_answer(choose_index);
                        choose_index = "";
                    }
                    index--;

                    if (index == 1) {
                        tvNext.setVisibility(View.VISIBLE);
                        liNexebefore.setVisibility(View.GONE);
                    } else {
                        tvNext.setVisibility(View.GONE);
                        liNexebefore.setVisibility(View.VISIBLE);
                        tvBNext.setText("下一题");
                    }
                    setdata(index - 1);

                } else {
                    index--;
                    if (index == 1) {
                        tvNext.setVisibility(View.VISIBLE);
                        liNexebefore.setVisibility(View.GONE);
                    } else {
                        tvNext.setVisibility(View.GONE);
                        liNexebefore.setVisibility(View.VISIBLE);
                        tvBNext.setText("下一题");
                    }

                    setJieXiData(index-1);
                }
                // Returns false after stepping back, as the other paths do.
                return false;
            }

            finish();
            overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
        }
        return false;
    }

    /**
     * Review-mode value read from the "cs_index" extra in onCreate.
     */
    private String cs_index;

    //弹出提示框
    public void ShowTiShi() {
        // 利用layoutInflater获得View
        final LayoutInflater mLayoutInflater = LayoutInflater.from(PCCeShiActivity.this);
        // Builds the submit confirmation: a full-screen popup offering either to go back and
        // review the answers or to send them to the result screen.
        View view = mLayoutInflater.inflate(R.layout.pop_cs, null);


        TextView tv_backtosee = (TextView) view.findViewById(R.id.tv_backtosee);
        TextView tv_pop_tj = (TextView) view.findViewById(R.id.tv_pop_tj);

        // Focusable and outside-touchable with a background set, so taps outside the content close
        // it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // From Android N on, the popup is placed explicitly just below viewCsline using its window
        // coordinates; older versions drop it down from the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewCsline.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,0,location[1] + viewCsline.getHeight());
        }else {
            pop.showAsDropDown(viewCsline);
        }


        // Going back to review returns to question 1 with the saved answers restored by setdata,
        // and shows the lone next button; the answers stay stored on the question objects.
        tv_backtosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                setdata(index - 1);
                tvNext.setVisibility(View.VISIBLE);
                liNexebefore.setVisibility(View.GONE);
                pop.dismiss();
            }
        });
        // Submit joins the saved letters in question order with commas, for example "A,C,B" for
        // three questions, and opens the result screen with the lesson and course ids.
        tv_pop_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();

                StringBuilder buffer=new StringBuilder("");
                for (int i=0;i<Temp_tmList.size();i++){
                    buffer.append(Temp_tmList.get(i).getChoose_answer());
                    // The separator is skipped after the last question, so the string has no
                    // trailing comma.
                    if (i != Temp_tmList.size()-1){
                        buffer.append(",");
                    }
                }

                Intent intent = new Intent(PCCeShiActivity.this,PCCeShiResultActivity.class);
                intent.putExtra("choose",buffer.toString());
                intent.putExtra("lessonId",id);
                intent.putExtra("courseid",getIntent().getStringExtra("courseid"));
                startActivity(intent);
            }
        });
    }
}
