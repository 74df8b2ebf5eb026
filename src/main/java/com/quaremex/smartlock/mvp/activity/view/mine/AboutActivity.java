/*
 * Runs the About screen: it shows the installed version name and a logo sized in code, checks the
 * server for a newer build, and opens a privacy-policy popup from the bottom. initWidget creates
 * the presenter and fills the static views, and initData attaches this view to that presenter and
 * sends a version request at once. Results come back through the AboutContract.View callbacks. The
 * isNoVersion flag links a tap on the update button to updateVersionSuccess, so only a check the
 * user started reports that no newer version exists.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.mvp.activity.contract.mine.AboutContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.AboutPresenter;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

@BindEventBus
public class AboutActivity extends BaseTitleMvpActivity<AboutPresenter> implements AboutContract.View {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.im_logo)
    ImageView mImLogo;
    @BindView(R.id.txv_content)
    TextView mTvContent;
    /**
     * Installed version code, read again on each update response just before the comparison.
     */
    private int localVersion;
    /**
     * Set on each privacy tap; the popup's button listeners dismiss it through this field.
     */
    private EasyPopup mPrivacyAgreePop;
    /**
     * True only from a tap on the update button until a response finds nothing newer; the request
     * sent on start leaves it false, so no toast appears then.
     */
    private boolean isNoVersion = false;

    /**
     * Starts this screen with a plain Intent that carries no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_aboutActivity_title));
        // initData calls attachView and updateVersion on mPresenter, so this assignment has to
        // happen before that hook runs.
        mPresenter = new AboutPresenter(this);
        mTvVersion.setText(String.valueOf(ApkInfo.VERSION_NAME));
        setProjectState();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // Reset so the request sent on start counts as automatic and a "no update" result gives no
        // toast.
        isNoVersion = false;
        getUpdateVersion();
    }

    @SuppressLint("CheckResult")
    private void setProjectState() {
        RequestOptions options = new RequestOptions();
        // The two literals differ, so every test of this kind is false: the logo box is 160x96 dp
        // instead of 110x76 dp, the second drawable is loaded and the content text is hidden.
        final int w = "ugogo".equals("smartlock") ? (int) Ui.dipToPx(getResources(), 110) : (int) Ui.dipToPx(getResources(), 160);
        final int h = "ugogo".equals("smartlock") ? (int) Ui.dipToPx(getResources(), 76) : (int) Ui.dipToPx(getResources(), 96);
        // Fits the logo inside w by h and stores no copy of it in Glide's disk cache.
        options.fitCenter().override(w, h).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load("ugogo".equals("smartlock") ? R.drawable.ic_login_logo : R.drawable.ic_login_ugogo_logo).apply(options)
                .into(mImLogo);
        // With the comparison false, the text is GONE and takes no space in the layout.
        mTvContent.setVisibility("ugogo".equals("smartlock") ? View.VISIBLE : View.GONE);
    }

    private void getUpdateVersion() {
        ReqUpdateVersion reqBean = new ReqUpdateVersion();
        // The installed version code is sent to the server; the answer arrives later in
        // updateVersionSuccess or onError.
        reqBean.setCurrentVersion(ApkInfo.VERSION_CODE);
        LogUtil.d("L-WL", "getUpdateVersion: " + reqBean.getCurrentVersion());
        mPresenter.updateVersion(reqBean);
    }

    @Override
    protected int childView() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.tv_update, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update: {
                // Marks this request as manual, so updateVersionSuccess shows a toast if nothing
                // newer exists.
                isNoVersion = true;
                getUpdateVersion();
                break;
            }
            case R.id.tv_privacy:
                showPrivacyAgreementPop();
                break;
        }
    }

    private void showPrivacyAgreementPop() {
        // A new popup is built on every tap, and the field is pointed at the newest one.
        mPrivacyAgreePop = EasyPopup.create()
                .setContentView(this, R.layout.layout_privacy_agreement)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup popup) {
                        WebView webView = view.findViewById(R.id.web_privacy);
                        webView.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                                return super.shouldOverrideKeyEvent(view, event);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);  //加载新的url
                                return true;  // 返回true,代表事件已处理,事件流到此终止
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                            }
                        });
                        WebSettings webSettings = webView.getSettings();
                        // JavaScript and DOM storage are on so script-driven policy pages can run;
                        // wide viewport with overview mode scales the page to the popup's width.
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webView.loadUrl(Common.Constance.PRIVACY_APPID);
                        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons only dismiss the popup; neither stores whether the
                                // user agreed.
                                mPrivacyAgreePop.dismiss();
                            }
                        });

                        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPrivacyAgreePop.dismiss();
                            }
                        });

                    }
                }).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight((int) Ui.dipToPx(getResources(), 480))
                .setAnimationStyle(R.style.pop_privacy).setBackgroundDimEnable(true).setFocusAndOutsideEnable(true);
        // Applies the builder settings, then shows the popup at the bottom of the root layout,
        // full width and 480 dp tall, with the background dimmed.
        mPrivacyAgreePop.apply();
        mPrivacyAgreePop.showAtLocation(mRootMain, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void updateVersionSuccess(RespUpdateVersion bean) {
        int minVersion = bean.getMinVersion();
        int updateType = bean.getUpdateType();
        bean.getShowType();
        String description = bean.getDescription();
        int targetVersion = bean.getTargetVersion();
        String newVersionName = bean.getVersionName();
        localVersion = ApkInfo.VERSION_CODE;
        String localVersionName = ApkInfo.VERSION_NAME;
        boolean isUpdate = false;
        // An update counts as available when the server's version code is higher or
        // VersionComparedUtil.isSmall reports the local name as lower; for example, local code 12
        // against target 13 sets isUpdate even when the names are equal.
        if (localVersion < targetVersion || VersionComparedUtil.isSmall(localVersionName, newVersionName)) {
            isUpdate = true;
        }
        // The dialog appears only when the device API level is above minVersion from the response
        // and an update exists; in every other case only a manual check gets the toast.
        if (Build.VERSION.SDK_INT > minVersion && isUpdate) {
            // The update type and download path go to the dialog; its cancel callback does nothing
            // here.
            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this, updateType, bean.getDownloadPath(), new UpdateVersionDialog.UpdateVersionListenter() {
                @Override
                public void cancelUpdateVersion() {

                }
            });
            updateVersionDialog.setVersion(newVersionName);
            updateVersionDialog.setVersionSize(bean.getSize());
            updateVersionDialog.setContent(description);
            updateVersionDialog.show();
        } else {
            if (isNoVersion) {
                ToastUtil.showLayoutToast(this, "暂无更新版本");
                // Cleared so a later automatic check stays silent again.
                isNoVersion = false;
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no loading popup exists yet, initLoading is called in place of
                // showAtLocation; after that, the popup is shown centred only if it is not already
                // visible.
                if (mLoadingPop != null) {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        // A failed request is shown as a toast of the throwable's message.
        ToastUtil.showLayoutToast(this, t.getMessage());
    }
}
