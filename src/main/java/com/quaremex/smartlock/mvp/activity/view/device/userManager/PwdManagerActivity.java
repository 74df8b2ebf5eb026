/*
 * Hosts the keypad-password steps for one lock user. The lock id, user id and group type from the
 * extras are passed to a PwdFragment placed in lay_container. When that flow calls triggerSucceed,
 * the fragment is replaced by PwdResultFragment showing the given text.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.mvp.frags.view.device.addPwd.PwdFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addPwd.PwdResultFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addPwd.PwdTrigger;
import com.ralnolor.common.utils.AndroidBarUtils;

/** 密码管理: hosts PwdFragment (set / delete the keypad password), then PwdResultFragment. */
public class PwdManagerActivity extends BaseActivity implements PwdTrigger {

    private long mLockId;
    private long mLockUserId;
    private int mGroupType;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PwdManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mGroupType = bundle.getInt("GROUPTYPE");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pwd_manager;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, findViewById(R.id.appbar));
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        Bundle args = new Bundle();
        args.putLong("LOCK_ID", mLockId);
        args.putLong("LOCK_USER_ID", mLockUserId);
        args.putInt("GROUPTYPE", mGroupType);
        Fragment fragment = new PwdFragment();
        fragment.setArguments(args);
        // After a recreation, the fragment manager already holds the restored fragment in
        // lay_container. A new PwdFragment is therefore added only when the container is empty;
        // otherwise two would be stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.lay_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.lay_container, fragment).commit();
        }
    }

    @Override
    public void triggerSucceed(String result) {
        // The text becomes the hint of the result page; replace is used rather than add so the
        // password step is removed.
        Bundle args = new Bundle();
        args.putString(PwdResultFragment.HINT, result);
        Fragment fragment = new PwdResultFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment).commit();
    }
}
