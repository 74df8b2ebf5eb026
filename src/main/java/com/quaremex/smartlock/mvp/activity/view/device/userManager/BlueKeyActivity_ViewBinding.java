/*
 * Connects BlueKeyActivity to its layout by looking up its three view fields and its six click
 * targets in a root view. Every click goes through a DebouncingOnClickListener to the activity's
 * single onClick, which acts on the view id. unbind reverses this by clearing the fields and
 * listeners.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Keeps the target and each clickable view so that unbind can detach them.
 */
public class BlueKeyActivity_ViewBinding implements Unbinder {
	private BlueKeyActivity target;
	private View flBackView;
	private View flKeyAddView;
	private View btnAddBluekeyView;
	private View btnBluekeyListView;
	private View btnShareView;
	private View btnBluekeyDetailView;

	@UiThread
	public BlueKeyActivity_ViewBinding(BlueKeyActivity target) {
		// Without a root view given, the activity's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BlueKeyActivity_ViewBinding(final BlueKeyActivity target, View source) {
		this.target = target;

		// Throws at bind time if a required view is missing or of another type, so layout ids must
		// match these fields.
		target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
		target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
		target.mRvBluekey = Utils.findRequiredViewAsType(source, R.id.rv_bluekey, "field 'mRvBluekey'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
		flBackView = view;
		// The debouncing listener drops further clicks until the main thread re-enables it, so a
		// fast double tap starts one action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_key_add, "method 'onClick'");
		flKeyAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_add_bluekey, "method 'onClick'");
		btnAddBluekeyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_bluekey_list, "method 'onClick'");
		btnBluekeyListView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
		btnShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_bluekey_detail, "method 'onClick'");
		btnBluekeyDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BlueKeyActivity target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAppbar = null;
		target.mRootMain = null;
		target.mRvBluekey = null;

		// Removing the listeners drops their references to the activity, so it can be collected
		// after unbinding.
		flBackView.setOnClickListener(null);
		flBackView = null;
		flKeyAddView.setOnClickListener(null);
		flKeyAddView = null;
		btnAddBluekeyView.setOnClickListener(null);
		btnAddBluekeyView = null;
		btnBluekeyListView.setOnClickListener(null);
		btnBluekeyListView = null;
		btnShareView.setOnClickListener(null);
		btnShareView = null;
		btnBluekeyDetailView.setOnClickListener(null);
		btnBluekeyDetailView = null;
	}
}
