/*
 * Checks a phone or ID-card number typed by the user before entering the public courses. The input
 * must be 11 characters and pass the mobile check, or 18 characters and pass the ID validator; any
 * other length is rejected with a toast. After a valid entry it loads the cached trainings if
 * needed and goes to the training chooser when several exist, or to the class list otherwise. The
 * second button skips the check and opens the class list directly.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.TrainM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ExcelCreateUserAction;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;

import java.text.ParseException;

public class PCChooseidentityActivity extends BaseActivity {

    @BindView(R.id.pc_choosei_num)
    EditText pcChooseiNum;
    private String idcard_mess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcchooseidentity);
        ButterKnife.bind(this);
        ChangLayTitle("公共课程");
        LayBack();
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pcchoose_xueyuan:
                if (TextUtils.isEmpty(pcChooseiNum.getText().toString())) {
                    CommonUtil.showToask(PCChooseidentityActivity.this, "请输入手机号或身份证号！");
                } else if (pcChooseiNum.getText().toString().length() == 11 || pcChooseiNum.getText().toString().length() == 18) {
                    if (pcChooseiNum.getText().toString().length() == 11 && !ToolUtils.isMobileNO(pcChooseiNum.getText().toString())) {
                        CommonUtil.showToask(PCChooseidentityActivity.this, "请输入正确的手机号！");
                    } else {
                        if (pcChooseiNum.getText().toString().length() == 18) {
                            try {
                                // IDCardValidate returns a non-empty message when the number
                                // fails, and that message is shown as the toast.
                                idcard_mess = ExcelCreateUserAction.IDCardValidate(pcChooseiNum.getText().toString());
                                if (!TextUtils.isEmpty(idcard_mess)) {
                                    Toast.makeText(this, ExcelCreateUserAction.IDCardValidate(pcChooseiNum.getText().toString()), Toast.LENGTH_SHORT).show();
                                    // This break leaves the switch, so an ID number that fails
                                    // validation never reaches navigation.
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (Params.List_peiXun.size() == 0) {
                            getTrainIdMess();
                        }
                        // With zero or one training known, index_train is set to 0 and the class
                        // list opens directly. Only two or more trainings lead to the chooser.
                        if (Params.List_peiXun.size() > 1) {
                            Intent in = new Intent(PCChooseidentityActivity.this, PCChooseWhatToStudyActivity.class);
                            startActivity(in);
                        } else {
                            Params.index_train = 0;
                            Intent in = new Intent(PCChooseidentityActivity.this, PCClassListActivity.class);
                            startActivity(in);
                        }
                    }
                } else {
                    CommonUtil.showToask(PCChooseidentityActivity.this, "请输入正确的手机号或身份证号！");
                }

                break;
            case R.id.tv_pcchoose_noxueyuan:
                // This path does not set Params.index_train, so it keeps whatever value an earlier
                // flow left.
                Intent in = new Intent(PCChooseidentityActivity.this, PCClassListActivity.class);
                startActivity(in);
                break;


        }
    }

    public void getTrainIdMess() {
        String str_list = PreferencesUtils.getString(this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            TrainM listdata = gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }

    }
}
