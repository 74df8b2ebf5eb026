/*
 * Shows a failure screen for the add-lock flow. The hint text comes from the ERROR_TEXT argument,
 * and the single button closes the host activity, records the add status and opens MainActivity2.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;

public class AddErrorFragment extends BaseFragment {
    public static final String ERROR_TEXT = "ERROR_TEXT";
    private String mErrStr;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // The argument is read here and later shown by initWidget. A missing key yields null,
        // which TextView displays as empty text.
        mErrStr = bundle.getString(ERROR_TEXT);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mTvHint.setText(mErrStr);
        // The two literals differ, so the test is false and the ug_ failure logo is the one used.
        mIvLogo.setImageResource(("ugogo".equals("smartlock")) ? R.drawable.ic_adddevice_failure_logo : R.drawable.ug_ic_adddevice_failure_logo);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        getActivity().finish();
        // The add status is saved as true before MainActivity2 is started from the finishing
        // activity.
        SaveUtil.saveAddStatue(true);
        MainActivity2.show(getActivity());
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_error;
    }

}
