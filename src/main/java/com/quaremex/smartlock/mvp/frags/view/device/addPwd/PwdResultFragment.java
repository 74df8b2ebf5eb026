/*
 * Shows a result message passed in under the HINT argument, and closes the hosting activity when
 * the submit button is pressed.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addPwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class PwdResultFragment extends BaseFragment {

    public static final String HINT = "HINT";
    private String mHint;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pwd_result;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
         // The string is read here in initArgs and applied to mTvHint in initWidget, so HINT must
         // be in the arguments before the view is built.
         mHint = bundle.getString(HINT);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTvHint.setText(mHint);
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        getActivity().finish();
    }
}
