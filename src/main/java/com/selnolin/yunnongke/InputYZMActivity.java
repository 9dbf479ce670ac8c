/*
 * Second step of password recovery: the user types the verification code, which is checked against
 * the "yzm" extra of the starting intent, and on a match the phone and code are passed on to
 * ChongZhiPswActivity. The layout is shared, so the hint and a six-character length limit are set
 * here.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.utils.CommonUtil;

public class InputYZMActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_zhaohui_mima);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("找回密码");
        etContent.setHint("请输入验证码");
        etContent.setHintTextColor(getResources().getColor(R.color.ThreeGray));
        // Input stops at 6 characters; pasted text is cut to that length.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @OnClick(R.id.bt_next)
    public void onClick() {
        if (TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
            CommonUtil.showToask(InputYZMActivity.this, "请输入验证码！");
        } else if (!getIntent().getStringExtra("yzm").equals(etContent.getEditableText().toString())) {
            CommonUtil.showToask(InputYZMActivity.this, "请输入正确的验证码！");
        } else {
            Intent in = new Intent(this, ChongZhiPswActivity.class);
            in.putExtra("phone", getIntent().getStringExtra("phone"));
            in.putExtra("yzm", getIntent().getStringExtra("yzm"));
            startActivity(in);
        }
    }
}
