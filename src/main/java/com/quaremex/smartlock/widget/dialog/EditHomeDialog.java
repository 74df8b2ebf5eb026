/*
 * Shows a centered dialog, 85% of the display wide, with one text field prefilled from setName so
 * the user can rename a home. Pressing OK runs checkIsNull, which rejects an empty name with a
 * toast and records whether the text differs from the original. The listener is called only for a
 * changed name, with an empty string as the address, and the dialog closes on any non-empty input.
 * Cancel and outside touches just close it.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.ralnolor.common.utils.ToastUtil;

/**
 * 编辑家名称
 */
public class EditHomeDialog extends Dialog {
    private EditText mEditHomeName, mEditHomeAddress;
    private TextView mTxvCancel, mTxvOK;
    public EditHomeListenter selectListenter;
    private String editName, editAddress;
    private String edName;
    private String edAddress;
    private Activity mActivity;
    private int type = 0;//内容改变--0，内容没变化--1


    public EditHomeDialog(Activity activity, EditHomeListenter selectListenter) {
        super(activity);
        this.selectListenter = selectListenter;
        this.mActivity = activity;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Must be called before the dialog is first shown, because the value is read only when
     * onCreate builds the views.
     */
    public EditHomeDialog setName(String name) {
        this.editName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_home_edit, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide display gives 1080 * 0.85 = 918 pixels, truncated by the
        // int cast.
        p.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        initViews();
    }

    private void initViews() {
        mEditHomeName = findViewById(R.id.ed_home_name);
        mTxvCancel = findViewById(R.id.txv_cancel);
        mTxvOK = findViewById(R.id.txv_ok);
        if (!TextUtils.isEmpty(editName)) {
            mEditHomeName.setText(editName);
            // Moves the cursor to the end of the prefilled name so typing appends to it.
            mEditHomeName.setSelection(mEditHomeName.getText().length());
        }
        mTxvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTxvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIsNull()) {
                    if (type == 0) {
                        selectListenter.submitSuccess(edName, "");
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns false only when the field is empty, after showing a toast; otherwise it stores the
     * text in edName and sets type. For example, original "Home" and entry "Home" give type 1, so
     * OK closes the dialog without calling the listener.
     */
    public boolean checkIsNull() {
        edName = mEditHomeName.getText().toString();
        if (TextUtils.isEmpty(edName)) {
            ToastUtil.showLayoutToast(mActivity, "请输入修改的名称");
            return false;
        }
        if (edName.equals(editName)) {
            type = 1;
        } else {
            type = 0;
        }
        return true;
    }

    public interface EditHomeListenter {
        void submitSuccess(String name, String address);
    }
}
