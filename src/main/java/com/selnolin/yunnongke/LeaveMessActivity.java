/*
 * Posts a user's comment on a lesson to the server and closes the screen when it succeeds. The
 * send control goes through doClick, which checks the text field before getData builds a POST with
 * the lesson id from the launching intent, the typed text, a file part and type 2. The token
 * header is read from the uid preference that LoginActivity stores after a successful login. On
 * success, Params.LeaveMess_Sucess is set to 1, a toast is shown and the activity finishes.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.HDM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.XWEditText;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class LeaveMessActivity extends BaseActivity {

    @BindView(R.id.ed_leavemess)
    XWEditText edLeavemess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_mess);
        ButterKnife.bind(this);
        ChangLayTitle("留言");
        LayBack();
    }

    /**
     * Reads lessonId from the launching intent, so whoever starts this screen must put that extra.
     */
    public void getData() {
        final Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FaBiaoHuDong, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(LeaveMessActivity.this, "uid"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        mRequest.add("content", edLeavemess.getText().toString());
        mRequest.add("pic", new FileBinary(new File("")));
        mRequest.add("type", "2");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, HDM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                Params.LeaveMess_Sucess = 1;
                CommonUtil.showToask(LeaveMessActivity.this, "发表成功  请耐心等待审核通过~");
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_leavemess:
                // Empty text only shows a prompt and sends nothing. Any non-empty text is sent,
                // including text made only of spaces, because TextUtils.isEmpty checks length
                // alone.
                if (!TextUtils.isEmpty(edLeavemess.getText().toString())) {
                    getData();
                } else {
                    CommonUtil.showToask(LeaveMessActivity.this, "请输入留言内容!");
                }
                break;
        }
    }

}
