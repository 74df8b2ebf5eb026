/*
 * Binds the app bar, list and root layout of VideoHelpActivity to its fields and routes clicks on
 * the back frame to onViewClicked. The back view is kept so unbind can remove its listener. unbind
 * clears every field and may run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class VideoHelpActivity_ViewBinding implements Unbinder {
    private VideoHelpActivity target;

    private View flBackView;
    @UiThread
    public VideoHelpActivity_ViewBinding(VideoHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoHelpActivity_ViewBinding(final VideoHelpActivity target, View source) {
        this.target = target;

        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.videoList = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'videoList'", RecyclerView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        View view;
        // Looked up without a type check because only its click matters; a missing id still
        // throws.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        flBackView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        }

    @Override
    @CallSuper
    public void unbind() {
        VideoHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppbar = null;
        target.videoList = null;
        target.mRootMain = null;
        // Removing the listener drops the activity reference the anonymous listener captured.
        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
