/*
 * Links ServiceProtocolActivity's mWebView to the R.id.webView view under a source view, which by
 * default is the activity window's decor view. unbind clears the field and the stored target.
 * Because the target is nulled, a second unbind throws IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ServiceProtocolActivity_ViewBinding implements Unbinder {
  private ServiceProtocolActivity target;

  @UiThread
  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or it is not a WebView, naming the
    // field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
