/*
 * Each time it is drawn, it builds a three-point path inside the current bounds, chosen by
 * mDirection, and fills it with one anti-aliased paint whose colour is set at construction. Alpha
 * and colour filter are passed to that paint and trigger a redraw.
 */
package com.quaremex.smartlock.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A filled triangle filling its bounds, pointing at a clock hour: 12 up, 3 right, 6 down, 9 left. */
public class TriangleDrawable extends Drawable {
    private final int mDirection;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int direction, int color) {
        mDirection = direction;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path path = new Path();
        // Each case puts the base on one edge and the tip at the centre of the opposite edge. For
        // example, bounds 0,0-20,10 with direction 3 give (0,0), (20,5), (0,10). Any value other
        // than 3, 6 or 9, not only 12, draws the upward triangle.
        switch (mDirection) {
            case 3:
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.exactCenterY());
                path.lineTo(b.left, b.bottom);
                break;
            case 6:
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
                break;
            case 9:
                path.moveTo(b.right, b.top);
                path.lineTo(b.left, b.exactCenterY());
                path.lineTo(b.right, b.bottom);
                break;
            default:
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.exactCenterX(), b.top);
                path.lineTo(b.right, b.bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent whatever the paint's alpha, since the area outside the triangle is
        // never painted.
        return PixelFormat.TRANSLUCENT;
    }
}
