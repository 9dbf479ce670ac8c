/*
 * Shows e-book content in a WebView. The HTML text arrives in the intent's "link" extra and is
 * wrapped in a small page with inline CSS that centres it at 90% width, sizes headings and scales
 * images to the screen. The page is loaded with the app's image base address so relative resource
 * paths resolve against that server.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import share.HttpIP;

/**
 * It uses BaseActivity for the title bar and the back action.
 */
public class EBookReadActivity extends BaseActivity {

    @BindView(R.id.webview_book)
    WebView webviewBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_read);
        ButterKnife.bind(this);

        // The title is left blank because the content comes with no separate title.
        ChangLayTitle("");
        LayBack();
        init();
    }

    public void init(){
        // The extra is inserted into the page as raw HTML, so any markup in it is rendered; a
        // missing extra puts the text "null" into the page.
        String str_canshu="<!doctype html><html>\n" +
                "<meta charset=\"utf-8\"><style type=\"text/css\">" +
                "body{padding:0; margin:0;}\n" +
                ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                "</style>\n" +
                "<body style=\"padding:0; margin:0; \"><div class=\"con\">"+getIntent().getStringExtra("link") +"</div></body></html>";
        // JavaScript is enabled so that any scripts inside the inserted content can run.
        webviewBook.getSettings().setJavaScriptEnabled(true);
        // The base URL lets relative image paths in the content load from HttpIP.Base_IpIMage, and
        // the null history URL leaves no history entry for the page.
        webviewBook.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);
    }
}
