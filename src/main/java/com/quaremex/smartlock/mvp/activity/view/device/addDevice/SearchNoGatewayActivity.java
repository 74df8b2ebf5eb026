/*
 * Shows the page reached when the scan finds no gateway, offering to add a gateway or to skip
 * straight to lock setup. initArgs reads the KIND_LOCK string from the caller's bundle and logs
 * it. The skip action passes that string unchanged, under the same key, to StartAddLockActivity.
 * initData sets the app-bar padding and loads the saved home id.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;

/**
 * 扫一扫  --》 未搜到网关
 */
@BindEventBus
public class SearchNoGatewayActivity extends BaseActivity {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    /**
     * Lock kind received under KIND_LOCK; it is only carried through to the skip target and is
     * null if the key is absent.
     */
    private String mSC;
    private long mHomeId;

    public static void show(Context context, Bundle bundle){
        Intent intent = new Intent(context, SearchNoGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected boolean initArgs(Bundle bundle) {
        mSC = bundle.getString("KIND_LOCK");
        LogUtil.d("L-WL","没网关 LWL_SC === "+mSC);
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
        mHomeId = SaveUtil.loadHomeId();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_no_gateway;
    }

    @OnClick({R.id.fl_back, R.id.tv_add_gateway, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                // Back closes the page directly, without the fast-click check used by the other
                // two actions.
                finish();
                break;
            case R.id.tv_add_gateway:
                if (CustomClickUtil.isFastClick()){
                    // Neither add-gateway nor skip finishes this page, so returning from either
                    // screen lands back here.
                    AddGatewayHintActivity.show(this);
                }
                break;
            case R.id.tv_skip:
                if (CustomClickUtil.isFastClick()){
                    Bundle bundle = new Bundle();
                    // The key name must match what StartAddLockActivity reads, because the value
                    // is forwarded as-is.
                    bundle.putString("KIND_LOCK",mSC);
                    StartAddLockActivity.show(this,bundle);
                }
                break;
        }
    }
}
