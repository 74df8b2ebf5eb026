/*
 * Nodes are numbered 0-8 row by row. autoLinkage adds nodes to the lit set without clearing
 * earlier ones, so clearLinkage is needed first for a fresh pattern. All lit nodes share the
 * colour most recently passed.
 */
package com.quaremex.smartlock.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Small 3x3 preview that lights the nodes of the gesture being drawn. */
public class LinkageGroup extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] mLit = new boolean[9];
    private int mColor;

    public LinkageGroup(Context context) {
        this(context, null);
    }

    public LinkageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lights the given nodes (0-8) in the given colour. */
    public void autoLinkage(int[] nodes, int color) {
        mColor = color;
        for (int node : nodes) {
            // A node outside 0-8 throws ArrayIndexOutOfBoundsException.
            mLit[node] = true;
        }
        invalidate();
    }

    public void clearLinkage() {
        for (int i = 0; i < 9; i++) {
            mLit[i] = false;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is square and centred in the view. For example, 300x240 gives cell 80, left 30,
        // top 0, and node 4 at (150,120) with radius 20.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            mPaint.setColor(mLit[i] ? mColor : Color.LTGRAY);
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell / 4, mPaint);
        }
    }
}
