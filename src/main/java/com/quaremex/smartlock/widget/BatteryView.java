/*
 * Draws a battery outline, a terminal nub and a fill bar sized to a power value clamped to 0 to
 * 100; setPower triggers the redraw.
 */
package com.quaremex.smartlock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal battery icon filled to the power level (%); red at 20 % and below. */
public class BatteryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPower;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The outline stroke is a tenth of the height but at least 2 px, and the nub takes a
        // twelfth of the width.
        float stroke = Math.max(2f, h / 10f);
        float head = w / 12f;
        mPaint.setStrokeWidth(stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        // The body is inset by half the stroke so the outline lies fully inside the view.
        RectF body = new RectF(stroke / 2, stroke / 2, w - head - stroke / 2, h - stroke / 2);
        canvas.drawRoundRect(body, stroke, stroke, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - head, h / 3, w, h * 2 / 3, mPaint);
        mPaint.setColor(mPower <= 20 ? Color.RED : Color.GREEN);
        float inner = body.width() - 2 * stroke;
        // Example: width 120 and height 40 give stroke 4, head 10, body from 2 to 108 and inner
        // width 98, so power 50 fills from 6 to 55.
        canvas.drawRect(body.left + stroke, body.top + stroke, body.left + stroke + inner * mPower / 100f,
                body.bottom - stroke, mPaint);
    }
}
