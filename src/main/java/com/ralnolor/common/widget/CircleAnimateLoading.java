/*
 * Draws a grey ring with a looping loading animation painted over it in a configurable colour. An
 * RxJava interval ticker raises mProgress once every mSpeed milliseconds and calls
 * postInvalidate(). onDraw reads mProgress to size the coloured arcs, and when a phase ends it
 * resets mProgress and moves mDrawWhat on. The ticker is started when the view is attached and
 * disposed when it is detached.
 */
package com.ralnolor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralnolor.common.R;
import com.ralnolor.common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CircleAnimateLoading extends View {

    private int mFirstColor = Color.WHITE;
    // 圆环的宽度
    private int mCircleWidth = 20;
    /**
     * Tick counter for the current phase. One tick stands for one degree of arc sweep.
     */
    private int mProgress;
    private boolean isDrawCircle = true;
    private Paint mPaint;
    /**
     * Milliseconds between ticks. With the default of 20, one full cycle of 90 + 120 + 90 = 300
     * ticks lasts about 6 seconds.
     */
    private int mSpeed = 20;
    /**
     * Phase selector. It cycles 0 → 1 → 2 → 0, and only onDraw changes it.
     */
    private int mDrawWhat = 0;
    private Disposable mDisposable;

    public CircleAnimateLoading(Context context) {
        this(context, null);
    }

    public CircleAnimateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAnimateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleAnimateLoading, defStyleAttr, 0);

        int indexCount = array.getIndexCount();
        // Only attributes set in XML are visited. Any that are missing keep the field's default.
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.CircleAnimateLoading_color) {
                mFirstColor = array.getColor(array.getIndex(i), Color.WHITE);
            } else if (index == R.styleable.CircleAnimateLoading_drawSpeed) {
                mSpeed = array.getInt(array.getIndex(i), 20);
            } else if (index == R.styleable.CircleAnimateLoading_circleWidthOne) {
                // COMPLEX_UNIT_PX leaves 20 unchanged, so the fallback width is 20 px.
                mCircleWidth = array.getDimensionPixelOffset(array.getIndex(i), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
            }
        }
        array.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // The ticker runs while the view is attached, so a closed screen does not keep it going.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int centre = getWidth() / 2;
        // Pulls the path in by half the stroke so the ring stays inside the width. For example, a
        // width of 200 and a stroke of 20 give centre 100, radius 90 and an outer edge at 100.
        int radius = centre - mCircleWidth / 2;

        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        RectF rectF = new RectF(centre - radius, centre - radius,
                centre + radius, centre + radius);

        mPaint.setColor(Color.parseColor("#999999"));
        // 先绘制一个正圆
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, mPaint);
        mPaint.setColor(mFirstColor);

        // 利用迭代画外边圆圈
        if (mDrawWhat == 0) {
            // Two arcs start at the top (-90) and bottom (90) and grow clockwise. At 90 ticks they
            // cover half of the ring between them.
            canvas.drawArc(rectF, -90, mProgress, false, mPaint);
            canvas.drawArc(rectF, 90, mProgress, false, mPaint);
            if (mProgress >= 90) {
                mProgress = 0;
                mDrawWhat = 1;
            }
        } else if (mDrawWhat == 1) {
            if (mProgress <= 90) {
                // Arcs from 0 and -180 fill the two remaining quarters, which completes the ring.
                canvas.drawArc(rectF, 0, mProgress, false, mPaint);
                canvas.drawArc(rectF, -180, mProgress, false, mPaint);
            } else {
                // Ticks 91 to 120 hold the full ring as a pause before phase 2.
                canvas.drawArc(rectF, 0, 90, false, mPaint);
                canvas.drawArc(rectF, -180, 90, false, mPaint);
            }
            if (mProgress >= 120) {
                mProgress = 0;
                mDrawWhat = 2;
            }
        } else {
            // Phase 2 shows the whole coloured ring for 90 ticks, then the cycle restarts.
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, mPaint);
            if (mProgress >= 90) {
                mProgress = 0;
                mDrawWhat = 0;
            }
        }

    }

    public void startAnim(){
        // Stop the running ticker so it is not leaked and stopAnim() can still end it
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // interval() emits on a background scheduler, so the callback uses postInvalidate() rather
        // than invalidate(). The first tick arrives after one mSpeed delay.
        mDisposable = Observable.interval(mSpeed, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        LogUtil.d("L-WL", "run: +++++");
                        mProgress++;
                        postInvalidate();
                    }
                });
    }

    public void stopAnim(){
        // Disposing twice has no effect, so no isDisposed() check is needed here.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
