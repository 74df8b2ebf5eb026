/*
 * Binds the help screen's WebView and root layout onto the activity's fields by id. It looks them
 * up from the window's decor view or from a given root view, and clears them again on unbind.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
    private UseHelpActivity target;

    @UiThread
    public UseHelpActivity_ViewBinding(UseHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // both fields are non-null once construction returns.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseHelpActivity target = this.target;
        // A second unbind throws instead of passing silently. The target is nulled first, so the
        // binder no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mRootMain = null;
    }
}
