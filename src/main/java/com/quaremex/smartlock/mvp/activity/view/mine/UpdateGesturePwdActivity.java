/*
 * Checks the gesture password before the home screen opens, reusing the add-gesture layout with
 * its top hint hidden. The drawn nodes are turned into a string and compared with
 * SaveUtil.getGesturePwd. A match opens MainActivity2 and closes this screen, while a mismatch
 * shows an error and clears the preview for another try. The forgot-password link signs the user
 * out and returns to the launch screen instead.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

/** Asks for the gesture password ("gesture" 0: when the app starts) before the home screen opens. */
public class UpdateGesturePwdActivity extends BaseTitleActivity {

    private LinkageGroup mLinkageParentView;
    private TextView mHintDescTv;
    private Lock9View mLock9View;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UpdateGesturePwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_gesture_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("验证手势密码");
        mLinkageParentView = findViewById(R.id.linkage_parent_view);
        mHintDescTv = findViewById(R.id.hint_desc_tv);
        mLock9View = findViewById(R.id.lock_9_view);
        findViewById(R.id.hint_tv).setVisibility(View.GONE);
        mHintDescTv.setVisibility(View.VISIBLE);
        mHintDescTv.setText("请绘制手势密码");
        // Forgetting the gesture means signing out completely. finish keeps Back from returning
        // here.
        findViewById(R.id.tv_for_pwd).setOnClickListener(v -> {
            BaseApplication.getInstance().signOut();
            LaunchActivity.show(this);
            finish();
        });
        mLock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] connectPoint) {
                // Mirrors each connected node onto the small preview grid in the drawing's line
                // colour.
                mLinkageParentView.autoLinkage(connectPoint, mLock9View.lineColor);
            }

            @Override
            public boolean onGestureFinished(@NonNull int[] connectPoint) {
                // The node indexes are joined with no separator. For example, nodes 1, 2, 3, 6
                // give "1236", which must match the saved string exactly.
                StringBuilder s = new StringBuilder();
                for (int i : connectPoint) {
                    s.append(i);
                }
                if (s.toString().equals(SaveUtil.getGesturePwd())) {
                    // The home screen is opened and this screen closed only on a match.
                    MainActivity2.show(UpdateGesturePwdActivity.this);
                    finish();
                    return false;
                }
                mHintDescTv.setText("手势密码不正确,请重试");
                // Clears the preview so the next attempt starts empty.
                mLinkageParentView.clearLinkage();
                return true;
            }
        });
    }
}
