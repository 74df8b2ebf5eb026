/*
 * Screen that shows the service agreement inside a WebView under a titled header, opened through
 * the static show(Context) helper.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;

public class ServiceProtocolActivity extends BaseTitleActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    public static void show(Context context) {
        // Only the activity class is set on the intent, so the screen takes no extras.
        context.startActivity(new Intent(context, ServiceProtocolActivity.class));
    }

    @Override
    protected void initData() {
        // The base class's initData runs first, before the title is set and the page loaded.
        super.initData();
        setActivityTitle("示例服务协议");

        initWebView();
    }

    private void initWebView() {
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置支持 Js
        mWebView.loadUrl("http://app.vendor.example/app/protocol");
    }

    @Override
    protected int childView() {
        // Layout resource that must contain the webView id bound above.
        return R.layout.activity_service_protocol;
    }
}
