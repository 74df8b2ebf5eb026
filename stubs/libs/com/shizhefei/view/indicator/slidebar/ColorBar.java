// Stand-in for ViewPagerIndicator ColorBar: a plain colour bar at the selected tab (height 0 = the tab's height).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    private final Gravity mGravity;

    /**
     * The context is unused here; the library's ColorBar builds its sliding bar view from it.
     */
    public ColorBar(Context context, int color, int height, Gravity gravity) {
        mPaint.setColor(color);
        mHeight = height;
        mGravity = gravity;
    }

    @Override
    public Gravity getGravity() {
        return mGravity;
    }

    @Override
    public void draw(Canvas canvas, Rect tab) {
        int h = mHeight > 0 ? Math.min(mHeight, tab.height()) : tab.height();
        int top;
        switch (mGravity) {
            case TOP: top = tab.top; break;
            case BOTTOM: top = tab.bottom - h; break;
            default: top = tab.top + (tab.height() - h) / 2;
        }
        canvas.drawRect(tab.left, top, tab.right, top + h, mPaint);
    }
}
