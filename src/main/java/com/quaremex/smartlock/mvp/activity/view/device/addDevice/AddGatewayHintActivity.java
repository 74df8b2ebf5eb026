/*
 * A screen with one submit button that opens ScanCodeActivity with KEY_STATE set to 1.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.ralnolor.common.utils.CustomClickUtil;

@BindEventBus
public class AddGatewayHintActivity extends BaseTitleActivity {

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, AddGatewayHintActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddGatewayHintActivity_title));
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_gateway_hint;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Goes on only when CustomClickUtil.isFastClick() returns true. The bound listener
            // also debounces, so both checks must let the click through.
            if(CustomClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                // The two lock screens in this package send KEY_STATE 0, so among these screens
                // ScanCodeActivity gets 1 only from here.
                bundle.putInt("KEY_STATE", 1);
                ScanCodeActivity.show(AddGatewayHintActivity.this, bundle);
            }
        }
    }
}
