/*
 * Shows the activity_mine menu screen and sends taps on its rows to other screens. A tap on the
 * home-management, account-settings or about row opens that screen through its static show helper,
 * passing this activity as the Context.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;

public class MineActivity extends BaseActivity {


    /**
     * Starts the screen from any Context; callers supply no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine;
    }


    /**
     * Picks the target screen by the tapped view's id; the listeners that call this are attached
     * by MineActivity_ViewBinding.
     */
    @OnClick({R.id.ll_home_manage, R.id.ll_about, R.id.ll_contact, R.id.ll_shop, R.id.ll_update, R.id.ll_account_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_manage:
                HomeManageActivity.show(this);
                break;
            case R.id.ll_account_setting:
                AccountSettingActivity.show(this);
                break;
            case R.id.ll_about:
                AboutActivity.show(this);
                break;
        }
    }
}
