/*
 * Finds the refresh layout, message list and no-data layout in the fragment's view and assigns
 * them to its fields. On unbind it sets them back to null, so the fragment keeps no views after
 * release.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.utils.ProjectNoDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds MsgFragment's @BindView fields (the first commit has the class but not its binding). */
public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if an id is absent or its view is of another class, so the
    // layout must hold all three ids with these exact types.
    target.mSrlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSrlMain'", SmartRefreshLayout.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", ProjectNoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // The target is read into a local and the field nulled first, so a repeated unbind throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSrlMain = null;
    target.mRvMessageList = null;
    target.llNoData = null;
  }
}
