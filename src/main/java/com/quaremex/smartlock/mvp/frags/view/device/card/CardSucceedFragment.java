/*
 * Shows the card-added success screen; its submit button closes the hosting activity.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;

public class CardSucceedFragment extends BaseFragment {

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_succeed;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        getActivity().finish();
    }
}
