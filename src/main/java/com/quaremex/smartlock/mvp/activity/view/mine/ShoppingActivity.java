/*
 * Shows the shop page from Common.Constance.SHOPPING_URL in a WebView with JavaScript enabled.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;

/** The shop page. */
public class ShoppingActivity extends BaseTitleActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ShoppingActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("商城");
        WebView webView = findViewById(R.id.web_shopping);
        // Without a WebViewClient, link taps would be handed to an outside app; with one, pages
        // load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(Common.Constance.SHOPPING_URL);
    }
}
