package com.quaremex.smartlock.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/** The "get code" button: counts the seconds down, disabled, then returns to its text. */
public class CountDownButton extends AppCompatButton {
    private CharSequence mText;
    private int mSecond;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecond--;
            if (mSecond <= 0) {
                reset();
            } else {
                setText(mSecond + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from {@code second} seconds. */
    public void setCountDown(int second) {
        if (!mCounting) {
            mText = getText();
        }
        removeCallbacks(mTick);
        mCounting = true;
        mSecond = second;
        setText(mSecond + "s");
        super.setEnabled(false);
        postDelayed(mTick, 1000);
    }

    /** Sets the seconds left; 0 ends the count. */
    public void setSecond(int second) {
        mSecond = second;
        if (second <= 0) {
            reset();
        }
    }

    /** Stops the count and shows the button's own text again. */
    public void reset() {
        removeCallbacks(mTick);
        if (mCounting) {
            mCounting = false;
            setText(mText);
        }
        super.setEnabled(true);
    }

    /** Stays disabled while counting. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !mCounting);
    }
}
