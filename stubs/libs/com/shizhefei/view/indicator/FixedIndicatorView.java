// Stand-in for ViewPagerIndicator FixedIndicatorView: tabs of equal width from the adapter, the selected one marked by the scroll bar.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private ScrollBar mScrollBar;
    private int mCurrent;
    private OnItemSelectedListener mListener;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            final int item = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onItemSelected(item);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(Math.min(mCurrent, Math.max(0, adapter.getCount() - 1)));
    }

    @Override
    public void setCurrentItem(int item) {
        mCurrent = item;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == item);
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // This stub draws the bar at the selected tab only; the library's indicator slides it
        // between tabs as the pager scrolls.
        View tab = getChildAt(mCurrent);
        boolean behind = mScrollBar != null && mScrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (tab != null && behind) mScrollBar.draw(canvas, new Rect(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom()));
        super.dispatchDraw(canvas);
        if (tab != null && mScrollBar != null && !behind) mScrollBar.draw(canvas, new Rect(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom()));
    }
}
