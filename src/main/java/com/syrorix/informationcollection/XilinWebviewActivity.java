/*
 * Shows a web page in an embedded WebView, taking the page address from the intent extra "url" and
 * the title bar text from "title". onCreate binds the views, calls init to configure the WebView
 * and attach both clients, then starts the load. The chrome client drives the progress bar, while
 * the back key steps through the page history before closing the activity.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.customviews.CustTitle;

import java.util.HashMap;
import java.util.Map;

public class XilinWebviewActivity  extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webview_progress)
    View webviewProgress;
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;
    /**
     * Sent only with the first load in onCreate. Pages reached through the WebViewClient below are
     * loaded without these headers, and the map starts empty, so nothing extra is sent.
     */
    Map<String, String> extraHeaders = new HashMap<>();

    private void init(){
        // Every request skips the cache and goes to the network, and the whole user-agent string
        // is replaced by the fixed text given.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUserAgentString("User-Agent");
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override   //表示  页面正在加载的时候 使用进度条显示
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {//正在加载完成
                progressContainer.setVisibility(View.GONE);//隐藏加载进度条
            } else {//正在加载中
                progressContainer.setVisibility(View.VISIBLE);//显示进度条

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webviewProgress.getLayoutParams();
                // The 0–100 progress becomes the bar's LinearLayout weight; for example, 40 sizes
                // the bar by weight 40 against any other weights in progressContainer.
                params.weight = newProgress;

                webviewProgress.setLayoutParams(params);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xilin_webview);
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText(getIntent().getStringExtra("title"));
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();

        Log.d("nfnf","webview url:"+getIntent().getStringExtra("url"));
        webView.loadUrl(getIntent().getStringExtra("url"),extraHeaders);
    }

    /**
     * 重写 返回按钮 的方法  进行 web界面 返回上一层
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first steps through the web history. Only when there is no history does it
                // finish, and that path still falls through to super.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
