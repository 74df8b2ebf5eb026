/*
 * Lets the user draw a new gesture pattern twice and saves it once both drawings match. Each
 * finished gesture is turned into a digit string. The first accepted drawing is parked in
 * SaveUtil's copy slot, and the second drawing is compared against it. That copy slot is the only
 * state shared between draws. It is cleared on a short second draw, on a mismatch, on success and
 * in onDestroy, so a half-finished setup does not carry into the next visit. The "add_gesture" int
 * changes only the title, hints and link visibility, not the matching.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.mvp.activity.presenter.mine.GesturePwdPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class AddGesturePwdActivity extends BaseTitleMvpActivity<GesturePwdPresenter> {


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

    /**
     * The bundle should carry an "add_gesture" int. If the key is absent, getInt yields 0, which
     * selects add mode.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddGesturePwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * 0 添加手势密码 1 修改手势密码
     */
    private int mAddGesture;


    @Override
    protected boolean initArgs(Bundle bundle) {
        mAddGesture = bundle.getInt("add_gesture");
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_gesture_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mLock9View.setGestureCallback(mChangeListener);
        // Mode 0 hides the forgot-password link. Mode 1 shows it and prompts for a new pattern.
        // Any other value takes neither branch and leaves the layout defaults and title as they
        // are.
        if (mAddGesture == 0) {
            mHintTv.setVisibility(View.VISIBLE);
            mTvForPwd.setVisibility(View.GONE);
            setActivityTitle("设置手势密码");
        } else if (mAddGesture == 1) {
            mHintTv.setVisibility(View.GONE);
            mHintDescTv.setVisibility(View.VISIBLE);
            mHintDescTv.setText("请绘制新的手势密码");
            mTvForPwd.setVisibility(View.VISIBLE);
            setActivityTitle("修改手势密码");
        }
    }


    /**
     * One callback serves both draws. It reads and writes the copy slot in SaveUtil, so how it
     * handles a drawing depends on whether a first drawing is already stored.
     */
    Lock9View.GestureCallback mChangeListener = new Lock9View.GestureCallback() {
        @Override
        public void onNodeConnected(@NonNull int[] connectPoint) {
            // Mirrors each newly connected node onto the linkage preview in the pattern view's
            // line colour, but only while that preview is visible.
            if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                mLinkageParentView.autoLinkage(connectPoint, mLock9View.lineColor);
            }
        }

        @Override
        public boolean onGestureFinished(@NonNull int[] connectPoint) {
            // Concatenates the node indices in drawing order with no separator, so nodes 1,2,3,6
            // give "1236". The same dots drawn in another order give a different string and do not
            // match.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i : connectPoint) {
                stringBuilder.append(i);
            }
            String s = stringBuilder.toString();
            mHintDescTv.setVisibility(View.VISIBLE);
            String gesturePwdCopy = SaveUtil.getGesturePwdCopy();
            // An empty copy slot means this is the first drawing. Under four nodes it is rejected.
            // Otherwise it is stored as the copy and the user is asked to draw again.
            if (TextUtils.isEmpty(gesturePwdCopy)) {
                if (connectPoint.length < 4) {
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    mHintDescTv.setText("至少链接4个点,请重新绘制");
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                }

                if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                    mLinkageParentView.clearLinkage();
                }
                mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                mHintDescTv.setText("请再次绘制手势密码");
                SaveUtil.saveGesturePwdCopy(s);
            } else {
                // On the second drawing, a short pattern also discards the stored first drawing,
                // so the user restarts from step one instead of retrying only the confirmation.
                if (connectPoint.length < 4) {
                    SaveUtil.saveGesturePwdCopy("");
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    mHintDescTv.setText("至少链接4个点,请重新绘制");
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                } else {
                    // A mismatch clears the copy too. For example, a first drawing of "1236"
                    // followed by "1254" sends the user back to the first step.
                    if (!gesturePwdCopy.equals(s)) {
                        if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                            mLinkageParentView.clearLinkage();
                        }
                        mHintDescTv.setText("两次绘制不一致,请重新绘制");
                        mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                        SaveUtil.saveGesturePwdCopy("");
                        return true;
                    } else {
                        ToastUtil.showLayoutToast(AddGesturePwdActivity.this, "手势密码设置成功");
                        // The copy is cleared before the real password is written, and then the
                        // screen closes. Both this path and the accepted first drawing fall
                        // through to return false, while each rejection returns true.
                        SaveUtil.saveGesturePwdCopy("");
                        SaveUtil.saveGesturePwd(s);
                        if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                            mLinkageParentView.clearLinkage();
                        }
                        finish();
                    }
                }

            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any stored first drawing when the screen is destroyed, so leaving mid-setup does
        // not make the next visit treat a fresh drawing as the confirmation.
        SaveUtil.saveGesturePwdCopy("");
    }
}
