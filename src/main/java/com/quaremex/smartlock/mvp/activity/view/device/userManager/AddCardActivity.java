/*
 * Hosts the card-adding steps as fragments in one container, and switches between them when a
 * fragment calls back through CardTrigger. It starts with the adding step. triggerMessage moves to
 * the message step, triggerSucceed to the success step and triggerError to the error step, and
 * each move replaces the container's content. The screen stays on from initData until onDestroy.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.mvp.frags.view.device.card.AddCardErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.AddingCardFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardMessageFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardTrigger;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;

public class AddCardActivity extends BaseActivity implements CardTrigger {
    public final static String STATE_ERROR = "STATE_ERROR";
    public final static String STATE_RESULT = "STATE_RESULT";
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    /**
     * Both ids are read from the launching bundle. The adding step receives both ids, and the
     * success step receives the lock-user id.
     */
    private Long mLockUserId;
    private Long mLockId;
    private Fragment mAddingCardFragment;
    private Fragment mCardMessageFragment;
    private Fragment mCardSucceedFragment;
    private Fragment mAddErrorFragment;
    /**
     * The fragment now in the container; the trigger methods compare against it to decide whether
     * to create the next step.
     */
    private Fragment mCurFragment;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong gives 0 for a missing key, and that value is then boxed into the Long
        // fields.
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mLockId = bundle.getLong("LOCK_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mAddingCardFragment = new AddingCardFragment();
        Bundle args = new Bundle();
        args.putLong("LOCK_ID", mLockId);
        args.putLong("LOCK_USER_ID", mLockUserId);
        mAddingCardFragment.setArguments(args);

        // The first step is added rather than replaced, because the container is empty at this
        // point.
        mCurFragment = mAddingCardFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, mCurFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        //获取不变暗模式
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void triggerMessage(Bundle args) {
        // Only a move from the adding step creates the message fragment. Any other path reuses the
        // instance kept from before, giving it new arguments each time.
        if (mCurFragment == mAddingCardFragment) {
            if (mCardMessageFragment == null) {
                mCardMessageFragment = new CardMessageFragment();
            }
            mCardMessageFragment.setArguments(args);
            mCurFragment = mCardMessageFragment;
        } else {
            mCardMessageFragment.setArguments(args);
            mCurFragment = mCardMessageFragment;
        }
        LogUtil.d("AppLog", "triggerMessage: 卡片界面跳转");

        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, mCurFragment).commit();
    }

    @Override
    public void triggerSucceed() {
        // The success step gets a fresh bundle that holds only the lock-user id. The fragment is
        // created on the first move from the message step and reused after that.
        Bundle args = new Bundle();
        args.putLong("LOCK_USER_ID", mLockUserId);
        if (mCurFragment == mCardMessageFragment) {
            if (mCardSucceedFragment == null) {
                mCardSucceedFragment = new CardSucceedFragment();
            }
            mCardSucceedFragment.setArguments(args);
            mCurFragment = mCardSucceedFragment;
        } else {
            mCardSucceedFragment.setArguments(args);
            mCurFragment = mCardSucceedFragment;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, mCurFragment).commit();
    }

    @Override
    public void triggerError(Bundle args) {
        // Works like triggerMessage: the error fragment is created on the first move from the
        // adding step, and it is given the caller's arguments.
        if (mCurFragment == mAddingCardFragment) {
            if (mAddErrorFragment == null) {
                mAddErrorFragment = new AddCardErrorFragment();
            }
            mAddErrorFragment.setArguments(args);
            mCurFragment = mAddErrorFragment;
        } else {
            mAddErrorFragment.setArguments(args);
            mCurFragment = mAddErrorFragment;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, mCurFragment).commit();
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_card;
    }
}
