/*
 * Builds one single-line, end-ellipsized TextView per message inside a ViewFlipper, which shows
 * one child at a time. Once flipping starts, it advances every three seconds, sliding the new line
 * up from below while the old one slides out the top. A click on a line reaches the listener with
 * that line's index and view.
 */
package com.quaremex.smartlock.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows one line at a time and scrolls the lines up in turn. */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The in animation starts one view-height below (Y fraction 1) and ends in place, while
        // the out animation moves from place to one height above (-1). Together they make the
        // lines travel upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Replaces the lines and starts scrolling when there is more than one. */
    public void startWithList(List<? extends CharSequence> messages) {
        stopFlipping();
        // Stopping and clearing first makes a repeated call replace the lines rather than add to
        // them; an empty list leaves nothing shown.
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(messages.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after startWithList still
                // applies.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
        // A single line is shown without flipping.
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
