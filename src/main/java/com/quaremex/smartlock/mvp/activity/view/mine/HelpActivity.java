/*
 * Help menu whose two rows open the written usage guide (UseHelpActivity) and the video guide
 * (VideoHelpActivity).
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;

/** Help: the written guide and the operation videos. */
public class HelpActivity extends BaseTitleActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("帮助");
        findViewById(R.id.tv_help_use).setOnClickListener(v -> startActivity(new Intent(this, UseHelpActivity.class)));
        findViewById(R.id.tv_help_video).setOnClickListener(v -> startActivity(new Intent(this, VideoHelpActivity.class)));
    }
}
