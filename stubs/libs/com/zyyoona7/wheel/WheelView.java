// Stand-in for zyyoona7 WheelView: a vertical wheel over a list of items (shown by toString);
// a swipe up or down moves the selection by one item.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    private final List<T> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelected;
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        mSelected = Math.min(mSelected, Math.max(0, mData.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < mData.size()) {
            mSelected = position;
            invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (Math.abs(dy) > mPaint.getTextSize()) {
                // Each swipe moves the selection by exactly one item, however long or fast it is,
                // and no listener hears of it; the library's WheelView scrolls and flings across
                // several items and reports the selection to a listener.
                setSelectedItemPosition(mSelected + (dy < 0 ? 1 : -1));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = mPaint.getTextSize() * 2;
        float cy = getHeight() / 2f + mPaint.getTextSize() / 3;
        for (int i = Math.max(0, mSelected - 2); i <= Math.min(mData.size() - 1, mSelected + 2); i++) {
            mPaint.setColor(i == mSelected ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, cy + (i - mSelected) * line, mPaint);
        }
    }
}
