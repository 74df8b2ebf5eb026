/*
 * First step of adding a lock. It shows a guide animation for the kind passed as KIND_LOCK, or an
 * unknown-kind panel when none was given, and makes sure Bluetooth is on. The host activity must
 * implement AddLockTrigger. The submit button calls its adding() only once BleManager reports
 * Bluetooth open, and otherwise asks to open it again.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

public class AddStartFragment extends BaseFragment {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.rl_unknown)
    RelativeLayout mRlUnknown;

    private String imgUrl;
    private String mSC;

    /**
     * Set in onAttach from the host context. A host that does not implement AddLockTrigger makes
     * that cast throw ClassCastException.
     */
    private AddLockTrigger mAddLockTrigger;

    public AddStartFragment() {
        // The picture domain is read once, at construction, and used as the prefix of the guide
        // URL.
        imgUrl= SaveUtil.getPictureDomain();
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        mSC = bundle.getString("KIND_LOCK");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAddLockTrigger = (AddLockTrigger) context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        if (mSC != null ) {
            mIvLogo.setVisibility(View.VISIBLE);
            mRlUnknown.setVisibility(View.GONE);
            // For example, with mSC "X" the URL becomes the domain followed by
            // "lock_guide_X_1.gif".
            imgUrl=imgUrl+"lock_guide_" + mSC + "_1.gif";
            LogUtil.d("L-WL","图片地址==== "+imgUrl);
            // The same default drawable is shown while loading and on failure. Since the literal
            // test is false, the ug_ variant is used. DiskCacheStrategy.ALL keeps both the
            // downloaded data and the decoded result.
            RequestOptions options = new RequestOptions().fitCenter()
                    .placeholder(("ugogo".equals("smartlock")) ? R.drawable.ic_addlock_default : R.drawable.ug_ic_addlock_default)
                    .error(("ugogo".equals("smartlock")) ? R.drawable.ic_addlock_default : R.drawable.ug_ic_addlock_default)
                     .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(this)
                    .load(imgUrl)
                    .apply(options)
                    .into(mIvLogo);
        } else {
            mIvLogo.setVisibility(View.GONE);
            mRlUnknown.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Opening is requested only when Bluetooth is off. The click handler repeats the same
        // check before it proceeds.
        if (!BleManager.getManager().isBleOpen()) {
            BleManager.getManager().openBle();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (BleManager.getManager().isBleOpen()) {
            mAddLockTrigger.adding();
        } else {
            // While Bluetooth is still off, a tap only requests it again and does not advance, so
            // the user must tap submit once more.
            BleManager.getManager().openBle();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_start;
    }

}
