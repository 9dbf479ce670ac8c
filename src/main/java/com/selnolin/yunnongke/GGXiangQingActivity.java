/*
 * Shows one notice: the id from the starting intent is posted to the notice-detail endpoint, and
 * the reply fills a title, a date and a WebView. onCreate binds the views and reads the id before
 * getData runs, so the request carries the value from the intent. The server's content is HTML,
 * and it is wrapped in a fixed page with inline CSS before loading so that its text and images fit
 * the screen width.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.GGXQM;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class GGXiangQingActivity extends BaseActivity {
    @BindView(R.id.web_ggxq)
    WebView webGgxq;
    @BindView(R.id.tv_ggxq_title)
    TextView tvGgxqTitle;
    @BindView(R.id.tv_ggxq_time)
    TextView tvGgxqTime;

    /**
     * Notice id from the "id" intent extra, sent as noticeId; null if the extra is absent.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggxiang_qing);
        // Must run before anything touches the @BindView fields, which stay null until bound.
        ButterKnife.bind(this);
        ChangLayTitle("");
        LayBack();
        HiddenLaySearch();
        id = getIntent().getStringExtra("id");
        getData();
    }

    /**
     * Posts noticeId to HttpIP.GGXQ; the listener parses the JSON reply into GGXQM and hands it to
     * doWork.
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GGXQ, Const.POST);
        mRequest.add("noticeId", id);
        CallServer.getRequestInstance().add(GGXiangQingActivity.this, 0, mRequest, new CustomHttpListener<GGXQM>(this, true, GGXQM.class) {
            @Override
            public void doWork(GGXQM model, boolean isOne) {
                // getObject() holds the notice itself; the title and creation date go into plain
                // TextViews, and only the body goes to the WebView.
                tvGgxqTitle.setText(model.getObject().getTitle());
                tvGgxqTime.setText(model.getObject().getCreateDate());
                // The server body is inserted raw inside div.con; the .con img rule caps images at
                // max-width 100% with auto height, so wide pictures shrink to the column instead
                // of scrolling sideways.
                String str_canshu = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">" +
                        "body{padding:0; margin:0;}\n" +
                        ".view_h1{ " +
                        "width:90%%;" +
                        "display:block; " +
                        "overflow:hidden; " +
                        "margin:0 auto; " +
                        "font-size:1.2em; " +
                        "color:#333; " +
                        "padding:1em 0; " +
                        "line-height:1.2em; " +
                        "text-align:center;" +
                        "}\n" +
                        ".view_time{ " +
                        "width:90%; " +
                        "display:block; " +
                        "text-align:center;" +
                        "overflow:hidden; " +
                        "margin:0 auto; " +
                        "font-size:1em; " +
                        "color:#999;" +
                        "}\n" +
                        ".con{" +
                        "width:90%; margin:0 auto; " +
                        "color:#fff; " +
                        "color:#333; " +
                        "padding:0.5em 0; " +
                        "overflow:hidden; " +
                        "display:block; " +
                        "font-size:0.92em; " +
                        "line-height:1.8em;" +
                        "}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{" +
                        "width: auto;" +
                        " max-width: 100%;" +
                        "height: auto;" +
                        "margin:0 auto;" +
                        "}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \">" +
                        "<div class=\"con\">" + model.getObject().getContent() + "</div>" +
                        "</body>" +
                        "</html>";
                webGgxq.getSettings().setJavaScriptEnabled(true);
                // Relative src and href values in the content resolve against HttpIP.Base_IpIMage;
                // without a base URL, server-relative image paths would not load. The history URL
                // is null.
                webGgxq.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
}
