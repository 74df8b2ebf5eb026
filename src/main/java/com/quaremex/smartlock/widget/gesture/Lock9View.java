package com.quaremex.smartlock.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The 3x3 gesture pad. Nodes are numbered 0-8, row by row. */
public class Lock9View extends View {
    private static final int ERROR_COLOR = Color.RED;
    private static final int NODE_COLOR = Color.LTGRAY;

    public int lineColor = Color.parseColor("#2DA7F4");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mNodes = new ArrayList<>();
    private float mTouchX, mTouchY;
    private boolean mDrawing;
    private boolean mError;
    private GestureCallback mCallback;

    private final Runnable mClear = new Runnable() {
        @Override
        public void run() {
            mNodes.clear();
            mError = false;
            invalidate();
        }
    };

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureCallback(GestureCallback callback) {
        mCallback = callback;
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int node) {
        return (getWidth() - cell() * 3) / 2 + cell() * (node % 3 + 0.5f);
    }

    private float centerY(int node) {
        return (getHeight() - cell() * 3) / 2 + cell() * (node / 3 + 0.5f);
    }

    private int nodeAt(float x, float y) {
        float radius = cell() / 3;
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
                return i;
            }
        }
        return -1;
    }

    private void connect(int node) {
        if (node < 0 || mNodes.contains(node)) {
            return;
        }
        if (!mNodes.isEmpty()) {
            // A node lying straight between the last one and this one is passed over, so it joins too.
            int last = mNodes.get(mNodes.size() - 1);
            int middle = (last + node) / 2;
            if ((last / 3 + node / 3) % 2 == 0 && (last % 3 + node % 3) % 2 == 0 && !mNodes.contains(middle)) {
                mNodes.add(middle);
            }
        }
        mNodes.add(node);
        if (mCallback != null) {
            mCallback.onNodeConnected(nodes());
        }
    }

    private int[] nodes() {
        int[] result = new int[mNodes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mNodes.get(i);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mClear);
                mNodes.clear();
                mError = false;
                mDrawing = true;
                connect(nodeAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_MOVE:
                connect(nodeAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                if (!mNodes.isEmpty() && mCallback != null && mCallback.onGestureFinished(nodes())) {
                    // A rejected drawing stays red for a moment.
                    mError = true;
                    postDelayed(mClear, 1000);
                } else {
                    mClear.run();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() / 3;
        int color = mError ? ERROR_COLOR : lineColor;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(radius / 6);
        for (int i = 0; i < 9; i++) {
            mPaint.setColor(mNodes.contains(i) ? color : NODE_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), radius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        for (int i = 0; i < mNodes.size(); i++) {
            int node = mNodes.get(i);
            canvas.drawCircle(centerX(node), centerY(node), radius / 3, mPaint);
            if (i > 0) {
                int prev = mNodes.get(i - 1);
                canvas.drawLine(centerX(prev), centerY(prev), centerX(node), centerY(node), mPaint);
            }
        }
        if (mDrawing && !mNodes.isEmpty()) {
            int last = mNodes.get(mNodes.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
        }
    }

    public interface GestureCallback {
        /** The drawing so far, each time a node joins. */
        void onNodeConnected(@NonNull int[] connectPoint);

        /** The finished drawing; return true to show it as wrong before it clears. */
        boolean onGestureFinished(@NonNull int[] connectPoint);
    }
}
