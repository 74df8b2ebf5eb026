/*
 * Plays a looping loading animation for the lock-adding step. initWidget builds Glide options that
 * fit the GIF inside an 80dp square and loads it into mIvLoading. Because the branch test compares
 * two different literals, the else branch is the one that runs, and it also lays out and fills the
 * state text through initText.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.qiujuer.genius.ui.Ui;

public class AddLockNetFragment extends BaseFragment {

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_state)
    TextView mTvState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // CheckResult is suppressed because the option builder calls below are chained for their
        // effect on this object and their return values are dropped.
        RequestOptions options=new RequestOptions();
        if("ugogo".equals("smartlock")){
                options .centerInside()
                        .override((int)Ui.dipToPx(getResources(),80),(int)Ui.dipToPx(getResources(),80));
        }else {
             // dipToPx turns 80dp into pixels for the screen density, so at density 2.0 both width
             // and height become 160px.
             options.centerInside()
                    .override((int)Ui.dipToPx(getResources(),80),(int)Ui.dipToPx(getResources(),80));
             initText();

        }

        // asGif makes Glide decode the resource as an animated GIF. The literal test is false, so
        // the ug_ loading GIF is chosen.
        Glide
                .with(this)
                .asGif()
                .load(("ugogo".equals("smartlock")) ? R.drawable.gif_addlock_loading :R.drawable.gif_ug_addlock_loading)
                .apply(options)
                .into(mIvLoading);
    }

    private void initText(){
        LinearLayout.LayoutParams layoutParams1 ;
        LinearLayout ll=new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        layoutParams1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 20dp margin is converted to pixels. LayoutParams.gravity places the view inside its
        // parent rather than aligning its text.
        layoutParams1.topMargin=(int)Ui.dipToPx(getResources(),20);
        layoutParams1.gravity=Gravity.CENTER;
        mTvState.setLayoutParams(layoutParams1);
        mTvState.setText("正在与网关连接中");


    }
    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_adding_lock;
    }

}
