/*
 * Offers an app update and downloads the package when the user accepts. The update type chosen in
 * the constructor selects between an optional layout, closable by outside touch, and a forced one.
 * Either path's button shows the progress area and calls updateVersionDownApp. Download progress
 * arrives through the observer and is forwarded as messages to MyHandler, which updates the bar
 * and text and closes the dialog at 100. On success the file is opened through AppUtils.openFile,
 * unless the user cancelled first, as tracked by isCancelDown.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.eventBean.VersionDownLoadOkBean;
import com.quaremex.smartlock.download.DownLoadUtils;
import com.quaremex.smartlock.download.FileDownLoadObserver;
import com.quaremex.smartlock.utils.FileUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.CustomHorizontalProgresNoNum;
import com.ralnolor.common.utils.AppUtils;
import com.ralnolor.common.utils.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新，开启下载
 */
public class UpdateVersionDialog extends Dialog {
    private TextView txvVersion, txvcontent, txvcancel, txvsubmit;//版本,内容,取消，确定
    private TextView mTvPb, mTxvUpdateSize, mTxvCoreceUpdate;
    public UpdateVersionListenter mListenter;
    private String content;
    private String size;
    private LinearLayout llNoCoerce;
    private LinearLayout llCoerce;
    private Activity mActivity;
    /**
     * 1 means optional update and 2 forced; other values make neither layout visible and leave the
     * outside-touch setting untouched.
     */
    private int mUpdateType;
    private FrameLayout llProgress;
    private CustomHorizontalProgresNoNum mProgressBar;
    private String mDownloadPath;
    /**
     * Starts true; the cancel button clears it so a download that finishes later does not open the
     * file or close the dialog again.
     */
    private boolean isCancelDown;//是否弹出应用安装界面
    /**
     * Last progress value forwarded; starting at 0 means a first callback of 0 posts no message.
     */
    private int mProgress = 0;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the dialog, and its view updates run there.
     */
    private MyHandler myHandler = new MyHandler();

    public UpdateVersionDialog(Activity activity, int UpdateType, String downloadpath, UpdateVersionListenter listenter) {
        super(activity);
        this.mListenter = listenter;
        this.mActivity = activity;
        this.mUpdateType = UpdateType;
        this.mDownloadPath = downloadpath;
        if (mUpdateType == 1) {
            setCanceledOnTouchOutside(true);
        } else if (mUpdateType == 2) {
            setCanceledOnTouchOutside(false);
        }
        isCancelDown = true;
    }

    public UpdateVersionDialog setContent(String content) {
        this.content = content;
        return this;
    }

    private String version;

    public UpdateVersionDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateVersionDialog setVersionSize(String size) {
        this.size = size;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_update_version, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        initViews();
    }

    private void initViews() {

        txvVersion = findViewById(R.id.tv_update_version);
        mTxvUpdateSize = findViewById(R.id.txv_update_size);
        txvcontent = findViewById(R.id.tv_update_content);
        txvcancel = findViewById(R.id.txv_cancel);
        txvsubmit = findViewById(R.id.txv_ok);
        mProgressBar = findViewById(R.id.pb_download);
        mTvPb = findViewById(R.id.tv_pb_progress);
        llProgress = findViewById(R.id.ll_progress);
        llNoCoerce = findViewById(R.id.ll_no_coerce);
        llCoerce = findViewById(R.id.ll_coerce);
        mTxvCoreceUpdate = findViewById(R.id.txv_coerce_update);
        txvcontent.setText(content);
        txvVersion.setText("版本:" + version);
        mTxvUpdateSize.setText("包大小:" + size);
        if (mUpdateType == 1) {
            llNoCoerce.setVisibility(View.VISIBLE);
            llCoerce.setVisibility(View.GONE);
        } else if (mUpdateType == 2) {
            llNoCoerce.setVisibility(View.GONE);
            llCoerce.setVisibility(View.VISIBLE);
        }


        txvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download itself is not stopped here; only its success handling is
                // suppressed.
                isCancelDown = false;
                mListenter.cancelUpdateVersion();
                dismiss();
            }
        });
        txvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button is hidden after one tap so a second download cannot be started
                // from it.
                llProgress.setVisibility(View.VISIBLE);
                txvsubmit.setVisibility(View.GONE);
                updateVersionDownApp();
            }
        });
        llCoerce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("L-WL", "UpdateVersion:强制更新 ");
                // The forced path posts a VersionDownLoadOkBean event before the download starts,
                // so subscribers are notified as soon as the user commits to the update.
                EventBus.getDefault().post(new VersionDownLoadOkBean());
                llProgress.setVisibility(View.VISIBLE);
                llCoerce.setVisibility(View.GONE);
                updateVersionDownApp();
            }
        });

    }

    /**
     * 调用应用升级
     */
    private void updateVersionDownApp() {
        LogUtil.d("L-WL", "app 更新地址 " + SaveUtil.getPictureDomain() + mDownloadPath);
        // Saves the file as SmartLock.apk under FileUtils.PATH_APK; the callbacks below share this
        // dialog's views and flags.
        DownLoadUtils.downloadFile(mDownloadPath, FileUtils.PATH_APK, "SmartLock.apk", new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                if (isCancelDown) {
                    AppUtils.openFile(file, mActivity);
                    dismiss();
                }
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                LogUtil.d("L-WL", "下载进度：" + throwable.toString());
                mTvPb.setText("下载文件失败");
                dismiss();
            }

            @Override
            public void onProgress(int progress, long total) {
                // Posts only when the percentage changes, so repeated callbacks with the same
                // value do not queue duplicate messages.
                if (mProgress != progress) {
                    mProgress = progress;
                    LogUtil.d("L-WL", "下载进度：" + progress);
                    // The percentage travels in msg.what and is applied after a one-second delay.
                    // For example, progress 37 posts a message that later sets the bar to 37 and
                    // the label to "37%".
                    myHandler.sendEmptyMessageDelayed(mProgress, 1000);
                }

            }
        });
    }


    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = msg.what;
            // At 100 the dialog is closed instead of showing a full bar; this can happen whether
            // or not onDownLoadSuccess has already run.
            if (progress == 100) {
                dismiss();
            } else {
                mProgressBar.setProgress(progress);
                mTvPb.setText(progress + "%");

            }

        }
    }


    /**
     * Notified only from the cancel button, before the dialog is dismissed.
     */
    public interface UpdateVersionListenter {
        void cancelUpdateVersion();
    }
}
