/*
 * Shows the add-card failure screen with a failure logo and closes the hosting activity when the
 * submit button is pressed.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;

public class AddCardErrorFragment extends BaseFragment {
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv_succ_logo)
    ImageView mIvSuccLogo;

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The literals differ, so ug_ic_adddevice_failure_logo is the drawable shown.
        mIvSuccLogo.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_adddevice_failure_logo : R.drawable.ug_ic_adddevice_failure_logo);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_card_error;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Closes the hosting activity, not only this fragment.
        getActivity().finish();
    }
}
