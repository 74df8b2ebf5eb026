/*
 * Asks the user whether to retry a failed video; on OK it calls the listener's refreshVideo before
 * closing, while Cancel only closes. The dialog is centered and 90% of the display wide.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaremex.smartlock.R;

/**
 * 视频失败刷新提醒
 */
public class VideoFailRefreshDialog extends Dialog {
    private TextView mTxvCancel, mTxvOk;
    private Activity mActivity;
    private videoFailListenter mVideoFailListenter;

    /**
     * Leaves the listener and activity unset and keeps the default outside-touch setting; OK then
     * just closes the dialog.
     */
    public VideoFailRefreshDialog(@NonNull Context context) {
        super(context);
    }

    public VideoFailRefreshDialog(Activity activity, videoFailListenter listenter) {
        super(activity);
        this.mActivity = activity;
        this.mVideoFailListenter = listenter;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_video_fail, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Uses the window's own WindowManager rather than mActivity, so sizing also works with the
        // context-only constructor. For example, a 1080-pixel-wide display gives 972 pixels.
        p.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        initViews();
    }


    private void initViews() {
        mTxvCancel = findViewById(R.id.txv_cancel);
        mTxvOk = findViewById(R.id.txv_ok);

        mTxvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTxvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is null when the context-only constructor was used, hence the
                // check.
                if (mVideoFailListenter != null) {
                    mVideoFailListenter.refreshVideo();
                }
                dismiss();
            }
        });
    }


    /**
     * Callback invoked only when OK is tapped and a listener was supplied.
     */
    public interface videoFailListenter {
        void refreshVideo();
    }
}
