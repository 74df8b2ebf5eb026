/*
 * Both constructors end in the two-argument one, which applies the platform's horizontal progress
 * bar style and fixes the maximum at 100.
 */
package com.quaremex.smartlock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A plain horizontal progress bar (0-100), no percentage drawn on it. */
public class CustomHorizontalProgresNoNum extends ProgressBar {

    public CustomHorizontalProgresNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
