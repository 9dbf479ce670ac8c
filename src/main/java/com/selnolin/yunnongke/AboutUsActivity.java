/*
 * Shows the about-us screen. onCreate binds the views, sets the title and posts a request; when
 * the response is parsed into an AboutUsM, the listener stores it and SetData fills the picture,
 * title and web view. SetData reads aboutUsM, so it may run only after doWork has assigned it.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.AboutUsM;
import com.selnolin.utils.ImgDataUtil;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.imv_about_pic)
    ImageView imvAboutPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    AboutUsM aboutUsM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        ChangLayTitle("关于我们");
        getData();
    }
    //获取数据
    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIP.AboutUs, Const.POST);
        // The request is kept in mRequest so BaseActivity.onDestroy can cancel it if the screen
        // closes before the reply is handled.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, AboutUsM.class) {
            @Override
            public void doWork(Object o, boolean isFromCache) {
                aboutUsM = (AboutUsM) o;
                SetData();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);
    }

    private void SetData() {
        // The server's image path is appended to the HttpIP.Base_IpIMage prefix to form the
        // address that is loaded into the picture.
        ImgDataUtil.loadLbImage(this, HttpIP.Base_IpIMage + aboutUsM.getObject().getImage(), imvAboutPic);
        tvTitle.setText(aboutUsM.getObject().getTitle());
        //获取WebSettings对象--所有的设置就都通过WebSettings了
        WebSettings webSettings = webview.getSettings();
        //设置网页文字的默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置网页文字的默认大小
        webSettings.setDefaultFontSize(13);
        //隐藏垂直滚动条
        webview.setVerticalScrollBarEnabled(false);
        // The HTML comes straight from the response's content field and is loaded with a null base
        // URL, so relative links in it have no page address to resolve against.
        webview.setScrollContainer(false);
        //获取网页的数据，并且显示
        webview.loadDataWithBaseURL(null, aboutUsM.getObject().getContent(), "text/html", "UTF-8", null);//内容原样显示，# 和 % 不当作网址编码

    }

}
