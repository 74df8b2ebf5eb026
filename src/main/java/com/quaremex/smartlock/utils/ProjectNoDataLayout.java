/*
 * Empty-state view built entirely in code: a vertical, centered stack of an image over gray text.
 * It is shown with a given icon and message and hidden by collapsing it.
 */
package com.quaremex.smartlock.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Empty-state view: an icon over a line of text. */
public class ProjectNoDataLayout extends LinearLayout {
    private final ImageView mIvIcon;
    private final TextView mTvText;

    public ProjectNoDataLayout(Context context) {
        this(context, null);
    }

    /**
     * Both children are created and added here, so the view works without a layout resource and
     * the final fields are always set.
     */
    public ProjectNoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIvIcon = new ImageView(context);
        mTvText = new TextView(context);
        mTvText.setTextColor(Color.GRAY);
        mTvText.setGravity(Gravity.CENTER);
        addView(mIvIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Also makes the view visible, so a call after hideNoData brings it back.
     */
    public void showNoData(int iconRes, String text) {
        mIvIcon.setImageResource(iconRes);
        mTvText.setText(text);
        setVisibility(VISIBLE);
    }

    public void hideNoData() {
        // GONE rather than INVISIBLE, so the empty state takes no space in the layout.
        setVisibility(GONE);
    }
}
