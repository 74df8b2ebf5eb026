/*
 * Screen base with a shared title bar. setContentView loads the base layout, puts childView() into
 * its content frame and wires the back button to finish. setActivityTitle works only after that.
 */
package com.quaremex.smartlock.base;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;

/** Activity with the common title bar (back button and title); the child layout goes below it. */
public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_title;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        FrameLayout content = findViewById(R.id.fl_base_content);
        // attachToRoot is true, so the child layout is added straight into the frame.
        LayoutInflater.from(this).inflate(childView(), content, true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    protected abstract int childView();

    /**
     * Finds the title view on each call.
     */
    protected void setActivityTitle(String title) {
        ((TextView) findViewById(R.id.tv_base_title)).setText(title);
    }
}
