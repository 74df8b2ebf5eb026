/*
 * Shows a centered, non-cancelable message dialog that either displays text or, when isEdit is
 * set, replaces the message with an input field. Setters store the title, content, hint and input
 * type before onCreate, which inflates the layout and applies them in initViews. Hint and input
 * type are also applied immediately if the field already exists. Button clicks only call the
 * listener and never close the dialog, so the caller decides when to dismiss it.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.ralnolor.common.utils.LogUtil;

/**
 * 提示或输入内容的dialog
 */
public class EditProjectDialog extends Dialog {

    public onClickListenter selectListenter;
    private String mContent, mTitle;
    private TextView tvMessage, tvTitle;
    private Activity mActivity;
    private Button mBtnOk, mBtnCancel;
    private boolean mSingleButton, mIsEdit;
    private EditText mEtContent;
    private String mHint;
    /**
     * Boxed so that null means no input type was set, leaving the layout's own type in place.
     */
    private Integer mInputType;
    View mView;

    /**
     * @param singleButton 是否只显示确定按钮
     * @param isEdit       是否显示输入框
     */
    public EditProjectDialog(Activity activity, boolean singleButton, boolean isEdit, onClickListenter listenter) {
        super(activity);
        this.mActivity = activity;
        this.selectListenter = listenter;
        this.mSingleButton = singleButton;
        this.mIsEdit = isEdit;
        // With both outside touches and back-key cancel disabled, the dialog stays open until code
        // calls dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Read only in initViews, so calling it after the dialog is first shown does not change the
     * text; getContent() returns the view for later changes.
     */
    public EditProjectDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public EditProjectDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Before creation this only stores the hint for initViews; afterwards it also updates the
     * field directly.
     */
    public EditProjectDialog setHint(String hint) {
        this.mHint = hint;
        if (mEtContent != null) {
            this.mEtContent.setHint(hint);
        }
        return this;
    }

    public EditProjectDialog setInputType(int InputType) {
        this.mInputType = InputType;
        if (mEtContent != null) {
            this.mEtContent.setInputType(InputType);
        }
        return this;
    }

    /**
     * Returns the message TextView, which is null until onCreate has run.
     */
    public TextView getContent() {
        return tvMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("L-WL", "Dialog onCreate");
        mView = mActivity.getLayoutInflater().inflate(R.layout.layout_message_dialog, null);
        setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        initViews(mView);
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("L-WL", "Dialog onStart");
    }


    private void initViews(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        mBtnOk = view.findViewById(R.id.btn_submit);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mEtContent = view.findViewById(R.id.et_content);
        if (mHint != null) {
            mEtContent.setHint(mHint);
        }
        if (mInputType != null) {
            mEtContent.setInputType(mInputType);
        }
        tvTitle.setText(mTitle);
        tvMessage.setText(mContent);
        mBtnOk.setText("确定");
        // singleButton hides Cancel and attaches no click listener to it, so onCancel is never
        // called in that mode.
        if (mSingleButton) {
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnCancel.setText("取消");
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListenter.onCancel();

                }
            });
        }
        // In edit mode OK passes the field's current text, which may be empty, to
        // submitTXTSuccess; otherwise OK calls submitSuccess with no argument.
        if (mIsEdit) {
            tvMessage.setVisibility(View.GONE);
            mEtContent.setVisibility(View.VISIBLE);
            mBtnOk.setOnClickListener(v -> selectListenter.submitTXTSuccess(mEtContent.getText().toString()));
        } else {

            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setGravity(Gravity.CENTER);
            mEtContent.setVisibility(View.GONE);
            mBtnOk.setOnClickListener(v -> selectListenter.submitSuccess());
        }
    }


    /**
     * Adapter with empty bodies for all three callbacks, so a caller overrides only the ones its
     * mode can trigger.
     */
    public abstract static class EditProjectListenter implements onClickListenter {
        public void submitSuccess() {
        }

        public void submitTXTSuccess(String content) {
        }

        public void onCancel() {
        }
    }

    /**
     * Callbacks for the two OK variants and for Cancel; which OK method fires depends on isEdit.
     */
    public interface onClickListenter {
        void submitSuccess();

        void submitTXTSuccess(String content);

        void onCancel();
    }
}
