/*
 * Confirmation dialog showing a caller-supplied message with cancel and OK buttons. Only the
 * three-argument constructor stores the activity, listener and text that onCreate and initViews
 * read. onCreate centers the window at 90% of the screen width. initViews wires cancel to dismiss
 * only, and OK to call refreshVideo on the listener before dismissing.
 */
package cn.sylato.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sylato.R;

public class VideoFailDialog extends Dialog {


    private videoFailListenter mVideoFailListenter;
    private Activity mActivity;
    private TextView mTxvCancel;
    private TextView mTxvOk;
    private TextView mContentOne;
    private String mTextContent;

    public VideoFailDialog(@NonNull Context context) {
        super(context);
    }

    public VideoFailDialog(Activity mActivity, videoFailListenter onclick, String textContent) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mVideoFailListenter = onclick;
        this.mTextContent = textContent;
        // Outside taps do not close the dialog; back-key cancellation stays at the Dialog default.
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_video_fail, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // For a 1080-pixel-wide display the dialog is 972 pixels wide; the cast truncates any
        // fraction.
        lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9，根据实际效果看是否适合项目需求
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        mTxvCancel = findViewById(R.id.txv_cancel);
        mTxvOk = findViewById(R.id.txv_ok);
        mContentOne = findViewById(R.id.content_one);
        mContentOne.setText(mTextContent);
        mTxvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               VideoFailDialog.this.dismiss();
            }
        });
        mTxvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener runs before dismiss and must be non-null, since it is called without
               // a check.
               mVideoFailListenter.refreshVideo();
               VideoFailDialog.this.dismiss();
            }
        });
    }

    /**
     * Single-callback contract for retrying video; VideoThreeFailDialog also takes this type.
     */
    public interface videoFailListenter{
        void refreshVideo();
    }
}
