/*
 * Activity that shows a page in a WebView. During super.onCreate, initParam reads title and url
 * from the intent or saved state. Then setContentView runs, and initData appends the channel
 * parameters to url and applies the title. initView configures the WebView, loads url and installs
 * the download, chrome and view clients. Back presses walk the WebView history before leaving.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvelia.decorateadviser.web.WebViewConfigurer;
import com.lorvelia.decorateadviser.util.AppUtils;

public class TBaseWebActivity extends TBaseActivity {

    /**
     * Extra keys shared by the launch intent and saved state; TCommWebActivity.start fills them.
     */
    public final static String INTENT_URL = "url";
    public final static String INTENT_TITLE = "title";
    protected WebView webView;
    ProgressBar mProgressBar;
    public String url;
    String title;

    private WebViewConfigurer webBridgeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_web);
        initData();
        initView();
    }

    @Override
    public void initData() {

        // url must be present, since it is read without a null check. For example, page?id=3
        // becomes page?id=3& plus the channel params, while page becomes page? plus them.
        if (url.contains("?")) {
            url = url + "&" + AppUtils.getChannelParams(context);
        } else {
            url = url + "?" + AppUtils.getChannelParams(context);
        }
        // Only a non-empty title is applied here; otherwise the chrome client takes the page's
        // title.
        if (!TextUtils.isEmpty(title))
            setTitle(title);

    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        title = bundle.getString(INTENT_TITLE);
        url = bundle.getString(INTENT_URL);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both lets initParam restore them when the activity is recreated.
        outState.putString(INTENT_TITLE, title);
        outState.putString(INTENT_URL, url);
    }

    @Override
    public void initView() {
        webView = findView(R.id.web_content);

        mProgressBar = findView(R.id.web_pb);
        // WebChromeClient reports progress from 0 to 100, matching this maximum.
        mProgressBar.setMax(100);

        webBridgeHelper = new WebViewConfigurer();

        webBridgeHelper.configure(this, webView);
        //根据网络类型设置缓存模式
        if (AppUtils.getNetworkType(context) == 0) {
            // 加载缓存否则网络
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            // 默认模式
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // 支持缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.canGoBack();
        webView.getSettings().setUseWideViewPort(true);//使用宽视口
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        webView.setDownloadListener(new WebDownloadListener(this));
        // 处理标题、进度和js弹出对话框
        webView.setWebChromeClient(new WebActivityChromeClient(this));
        // 处理电话链接和页面跳转
        webView.setWebViewClient(new WebActivityClient(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; otherwise the activity
        // handles it as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
