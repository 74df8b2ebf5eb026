/*
 * Shows the app's usage help as a web page in a WebView under the base title bar. The layout comes
 * from childView and the title is set in initWidget. Each onResume builds the loading popup and
 * installs a WebViewClient that keeps link navigation inside this view. It then applies the web
 * settings and loads the help address from Common.Constance.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.ralnolor.common.utils.LogUtil;

public class UseHelpActivity extends BaseTitleActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;


    /**
     * 跳转到指定Activity
     *
     * @param mContext
     */
    public static void show(Context mContext) {
        // Opens the screen with a bare explicit intent that carries no extras, so the page shown
        // is always the fixed help address.
        mContext.startActivity(new Intent(mContext, UseHelpActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_use_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("使用帮助");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to the screen installs
        // the client and settings again and reloads the help page from the start.
        initLoading();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //加载客户端
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                LogUtil.d("L-WL", "HelpActivity shouldOverrideKeyEvent：");
                return super.shouldOverrideKeyEvent(view, event);
            }

            //改写该方法保证点击网页中的连接时， 继续在原WebView中打开网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("L-WL", "HelpActivity shouldOverrideUrlLoading：" + url);

                // Loads the link in this same view and returns true so the WebView does not hand
                // it on to another app. For example, tapping a link in the help page replaces the
                // current page here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.d("L-WL", "HelpActivity onPageStarted：");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.d("L-WL", "HelpActivity onPageFinished：");
            }

        });
        // JavaScript and DOM storage let the page run scripts and keep web storage. Wide viewport
        // together with overview mode scales the page so its full width fits the screen.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置支持js脚本
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置缓存
        webSettings.setDomStorageEnabled(true);     //支持DOM Storage
        webSettings.setUseWideViewPort(true);   //支持 viewport 宽度
        webSettings.setLoadWithOverviewMode(true);  //设置WebView是否使用预览模式加载界面。等同于屏幕自适应

        // Loaded only after the client and settings are set, so the first page already uses them.
        mWebView.loadUrl(Common.Constance.SERVICE_HELP);
    }
}
