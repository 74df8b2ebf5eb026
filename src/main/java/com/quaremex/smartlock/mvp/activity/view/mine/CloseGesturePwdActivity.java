/*
 * Turns off the gesture password after the user redraws the stored pattern. It reuses the
 * add-gesture layout and attaches a callback to the nine-dot view. Each finished drawing is turned
 * into a digit string and compared with the gesture saved by SaveUtil. A match erases the saved
 * value and closes the screen. The forgot-password link instead signs out through BaseApplication
 * and opens LaunchActivity.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class CloseGesturePwdActivity extends BaseTitleMvpActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.linkage_parent_view)
    LinkageGroup mLinkageParentView;
    @BindView(R.id.hint_tv)
    TextView mHintTv;
    @BindView(R.id.hint_desc_tv)
    TextView mHintDescTv;
    @BindView(R.id.lock_9_view)
    Lock9View mLock9View;


    @BindView(R.id.tv_for_pwd)
    TextView mTvForPwd;

    public static void show(Context context) {
        Intent intent = new Intent(context, CloseGesturePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected int childView() {
        // Shares its layout with AddGesturePwdActivity, so the same view ids are available for
        // binding.
        return R.layout.activity_add_gesture_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("关闭手势密码");
        // Hides the title hint and shows a prompt to draw the old pattern, as the add screen does
        // in its modify mode.
        mHintTv.setVisibility(View.GONE);
        mHintDescTv.setVisibility(View.VISIBLE);
        mHintDescTv.setText("请绘制旧的手势密码");
        mLock9View.setGestureCallback(mChangeListener);
    }



    @OnClick(R.id.tv_for_pwd)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_for_pwd:
                // Signs the user out before opening LaunchActivity. This activity does not call
                // finish() here.
                BaseApplication.getInstance().signOut();
                LaunchActivity.show(CloseGesturePwdActivity.this);
                break;
        }
    }

    Lock9View.GestureCallback mChangeListener = new Lock9View.GestureCallback() {
        @Override
        public void onNodeConnected(@NonNull int[] connectPoint) {
            // Mirrors connected nodes onto the preview only while it is visible.
            if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                mLinkageParentView.autoLinkage(connectPoint, mLock9View.lineColor);
            }
        }

        @Override
        public boolean onGestureFinished(@NonNull int[] connectPoint) {
            // Uses the same encoding as the add screen: node indices concatenated in order, so
            // 1,2,3,6 gives "1236". A match requires the same pattern drawn in the same order.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i : connectPoint) {
                stringBuilder.append(i);
            }
            String s = stringBuilder.toString();
            String gesturePwd = SaveUtil.getGesturePwd();
            // With no saved gesture nothing is checked, no hint changes, and the callback returns
            // false.
            if (!TextUtils.isEmpty(gesturePwd)) {
                if (connectPoint.length < 4) {
                    // A short drawing gets the length hint, not the wrong-password hint, and is
                    // never compared.
                    mHintDescTv.setText("至少链接4个点,请重新绘制");
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                }

                if (!gesturePwd.equals(s)) {
                    // A wrong pattern leaves the saved gesture in place. Nothing here counts
                    // attempts, so the user can retry any number of times.
                    mHintDescTv.setText("手势密码不正确,请重试");
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                } else {
                    // Storing an empty string is how the password is turned off; the empty check
                    // above then treats the gesture as absent.
                    SaveUtil.saveGesturePwd("");
                    ToastUtil.showLayoutToast(CloseGesturePwdActivity.this, "手势密码已关闭");
                    finish();
                }
            }
            return false;
        }
    };
}
