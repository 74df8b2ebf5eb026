package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class WirelessNetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private WirelessNetWorkActivity target;

  /**
   * The private View fields from here to btnWifiFailView mirror the eight listener targets; three
   * of them (back, down arrow and the wifi-fail button) have no activity field, so these are the
   * only way unbind reaches them.
   */
  private View btnWifiReconnectionView;

  private View btnVideoReconnectionView;

  private View btnWifiDisconnectView;

  private View btnWifiConnectView;

  private View ivWifiRefreshView;

  private View flBackView;

  private View ivDownView;

  private View btnWifiFailView;

  /**
   * Binds against the decor view, so ids are searched across the whole window; the activity's
   * content view must be set first, or the required lookups fail.
   */
  @UiThread
  public WirelessNetWorkActivity_ViewBinding(WirelessNetWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method in its message,
   * when the id is absent or the view has the wrong class; assignments already made stay in place
   * when that happens.
   */
  @UiThread
  public WirelessNetWorkActivity_ViewBinding(final WirelessNetWorkActivity target, View source) {
    this.target = target;

    // A view that needs both a field and a listener is fetched as a plain View and then cast, so
    // the one View object can be kept for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.btn_wifi_reconnection, "field 'mBtnWifiReconnection' and method 'onClick'");
    target.mBtnWifiReconnection = Utils.castView(view, R.id.btn_wifi_reconnection, "field 'mBtnWifiReconnection'", Button.class);
    btnWifiReconnectionView = view;
    // The debounced listener ignores repeat clicks until a re-enable posted to the main thread
    // runs; it passes the clicked view to onClick, the single handler for all eight controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mIvVideoLoading = Utils.findRequiredViewAsType(source, R.id.iv_video_loading, "field 'mIvVideoLoading'", ImageView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_video_reconnection, "field 'mBtnVideoReconnection' and method 'onClick'");
    target.mBtnVideoReconnection = Utils.castView(view, R.id.btn_video_reconnection, "field 'mBtnVideoReconnection'", Button.class);
    btnVideoReconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    target.mTv5g = Utils.findRequiredViewAsType(source, R.id.tv_5g, "field 'mTv5g'", TextView.class);
    target.mTvNotConnect = Utils.findRequiredViewAsType(source, R.id.tv_not_connect, "field 'mTvNotConnect'", TextView.class);
    // The merge checkbox and the Wi-Fi name and password fields are bound without listeners, so
    // checked-state or text changes on them are not routed through this binding.
    target.mCbMergeWifi = Utils.findRequiredViewAsType(source, R.id.cb_merge_wifi, "field 'mCbMergeWifi'", CheckBox.class);
    target.mLlMergeWifi = Utils.findRequiredViewAsType(source, R.id.ll_merge_wifi, "field 'mLlMergeWifi'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", EditText.class);
    target.mEtWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mEtWifiPwd'", EditText.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", RelativeLayout.class);
    target.mImConnectLoading = Utils.findRequiredViewAsType(source, R.id.im_connect_loading, "field 'mImConnectLoading'", ImageView.class);
    target.mImConnectLock = Utils.findRequiredViewAsType(source, R.id.im_connect_lock, "field 'mImConnectLock'", ImageView.class);
    target.mRlConnectLoading = Utils.findRequiredViewAsType(source, R.id.rl_connect_loading, "field 'mRlConnectLoading'", RelativeLayout.class);
    target.mRlWifiConnected = Utils.findRequiredViewAsType(source, R.id.rl_wifi_connected, "field 'mRlWifiConnected'", RelativeLayout.class);
    target.mRlWifiFail = Utils.findRequiredViewAsType(source, R.id.rl_wifi_fail, "field 'mRlWifiFail'", RelativeLayout.class);
    target.mTvWifiFail = Utils.findRequiredViewAsType(source, R.id.tv_wifi_fail, "field 'mTvWifiFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wifi_disconnect, "field 'mBtnWifiDisconnect' and method 'onClick'");
    // The disconnect control is checked only as a TextView, so any TextView subclass, Button
    // included, passes the cast; the activity field's type must accept a TextView.
    target.mBtnWifiDisconnect = Utils.castView(view, R.id.btn_wifi_disconnect, "field 'mBtnWifiDisconnect'", TextView.class);
    btnWifiDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_connection_status, "field 'mTvConnectionStatus'", TextView.class);
    target.mLlContactStatus = Utils.findRequiredViewAsType(source, R.id.ll_contact_status, "field 'mLlContactStatus'", RelativeLayout.class);
    target.mLlWifiSelect = Utils.findRequiredViewAsType(source, R.id.ll_wifi_select, "field 'mLlWifiSelect'", LinearLayout.class);
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wifi_connect, "field 'mBtnWifiConnect' and method 'onClick'");
    target.mBtnWifiConnect = Utils.castView(view, R.id.btn_wifi_connect, "field 'mBtnWifiConnect'", Button.class);
    btnWifiConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mImConnectedLock = Utils.findRequiredViewAsType(source, R.id.im_connected_lock, "field 'mImConnectedLock'", ImageView.class);
    target.mImWifiFailLock = Utils.findRequiredViewAsType(source, R.id.im_wifi_fail_lock, "field 'mImWifiFailLock'", ImageView.class);
    target.mIvWifiStatusLoading = Utils.findRequiredViewAsType(source, R.id.iv_wifi_status_loading, "field 'mIvWifiStatusLoading'", ImageView.class);
    target.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'mTvWifiStatus'", TextView.class);
    target.mIvServiceLoading = Utils.findRequiredViewAsType(source, R.id.iv_service_loading, "field 'mIvServiceLoading'", ImageView.class);
    target.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'mTvServiceStatus'", TextView.class);
    target.mIvWifiNameLoading = Utils.findRequiredViewAsType(source, R.id.iv_wifi_name_loading, "field 'mIvWifiNameLoading'", ImageView.class);
    // The refresh icon is an ImageView that also takes clicks, so it is bound like the buttons:
    // cast into a field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_wifi_refresh, "field 'mIvWifiRefresh' and method 'onClick'");
    target.mIvWifiRefresh = Utils.castView(view, R.id.iv_wifi_refresh, "field 'mIvWifiRefresh'", ImageView.class);
    ivWifiRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
    // The back, down-arrow and wifi-fail controls get listeners only, with no cast and no activity
    // field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi_fail, "method 'onClick'");
    btnWifiFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls the activity fields first and then detaches the eight
   * listeners; calling it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    WirelessNetWorkActivity target = this.target;
    // The constructor always assigns target, so null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before the clearing steps, so even a failure below
    // leaves it released.
    this.target = null;

    // Each of the 37 fields assigned in the constructor is nulled here; any binding added to the
    // constructor needs a matching line.
    target.mBtnWifiReconnection = null;
    target.mIvVideo = null;
    target.mTvVideoTitle = null;
    target.mIvVideoLoading = null;
    target.mTvVideo = null;
    target.mBtnVideoReconnection = null;
    target.mRlVideo = null;
    target.mTv5g = null;
    target.mTvNotConnect = null;
    target.mCbMergeWifi = null;
    target.mLlMergeWifi = null;
    target.mAppbar = null;
    target.mEtWifiName = null;
    target.mEtWifiPwd = null;
    target.mRootMain = null;
    target.mLlEdit = null;
    target.mImConnectLoading = null;
    target.mImConnectLock = null;
    target.mRlConnectLoading = null;
    target.mRlWifiConnected = null;
    target.mRlWifiFail = null;
    target.mTvWifiFail = null;
    target.mBtnWifiDisconnect = null;
    target.mTvConnectionStatus = null;
    target.mLlContactStatus = null;
    target.mLlWifiSelect = null;
    target.mLlPassword = null;
    target.mBtnWifiConnect = null;
    target.mImConnectedLock = null;
    target.mImWifiFailLock = null;
    target.mIvWifiStatusLoading = null;
    target.mTvWifiStatus = null;
    target.mIvServiceLoading = null;
    target.mTvServiceStatus = null;
    target.mIvWifiNameLoading = null;
    target.mIvWifiRefresh = null;
    target.mTvWifiName = null;

    // Listeners are removed through the saved View references because the activity fields were
    // just nulled and three of the views never had one; clearing each listener also drops the
    // anonymous listener that captured the activity.
    btnWifiReconnectionView.setOnClickListener(null);
    btnWifiReconnectionView = null;
    btnVideoReconnectionView.setOnClickListener(null);
    btnVideoReconnectionView = null;
    btnWifiDisconnectView.setOnClickListener(null);
    btnWifiDisconnectView = null;
    btnWifiConnectView.setOnClickListener(null);
    btnWifiConnectView = null;
    ivWifiRefreshView.setOnClickListener(null);
    ivWifiRefreshView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    btnWifiFailView.setOnClickListener(null);
    btnWifiFailView = null;
  }
}
