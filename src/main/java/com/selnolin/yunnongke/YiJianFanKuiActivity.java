/*
 * Collects user feedback and sends it. The submit button posts the non-empty text with the stored
 * "uid" token; on a handled response the result is stored and the screen closes, and the server's
 * message is shown as a toast.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.CommonM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class YiJianFanKuiActivity extends BaseActivity {
    CommonM commonM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijian_fankui);
        ButterKnife.bind(this);
        ChangLayTitle("意见反馈");
    }

    @BindView(R.id.et_fankui_content)
    EditText etFankuiContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Empty input only shows a prompt and sends nothing.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (CommonUtil.getEditText(etFankuiContent).isEmpty()) {
            CommonUtil.showToask(YiJianFanKuiActivity.this, "请输入您的反馈意见！");
        } else {
            getData();
        }
    }
    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.FeedBackSub, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(YiJianFanKuiActivity.this,"uid"));
        mRequest.add("content",CommonUtil.getEditText(etFankuiContent));
        // The body carries the same text that was checked in onClick, read again from the field.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {


            @Override
            public void doWork(Object data, boolean isOne) {
                commonM=(CommonM)data;
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtil.showToask(YiJianFanKuiActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
}
