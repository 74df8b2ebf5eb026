// Stand-in for SmartRefreshLayout: wraps one content view; pulling down at its top refreshes, pulling up at its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final float mTrigger;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ProgressBar mProgress;
    private boolean mRefreshing, mLoading;
    private float mDownY, mPull;
    private int mDirection; // 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A single ProgressBar serves for both directions, moved to the top or bottom edge, where
        // SmartRefreshLayout lays out separate header and footer views.
        mProgress = new ProgressBar(getContext());
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDirection = 0;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev);
    }

    private boolean startPull(MotionEvent ev) {
        if (mRefreshing || mLoading) return false;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !content().canScrollVertically(-1)) mDirection = 1;
        else if (dy < -mTouchSlop && mLoadMoreListener != null && !content().canScrollVertically(1)) mDirection = -1;
        if (mDirection != 0) mDownY = ev.getY();
        return mDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDirection = 0;
        }
        if (mDirection == 0 && !(ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev))) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mPull = (ev.getY() - mDownY) * mDirection;
                content().setTranslationY(Math.max(0, mPull) * mDirection / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content springs back on every release, even when a refresh starts, while
                // SmartRefreshLayout keeps its header open until finishRefresh.
                content().animate().translationY(0).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPull > mTrigger) {
                    showProgress(mDirection == 1 ? Gravity.TOP : Gravity.BOTTOM);
                    if (mDirection == 1) {
                        mRefreshing = true;
                        mRefreshListener.onRefresh(this);
                    } else {
                        mLoading = true;
                        mLoadMoreListener.onLoadMore(this);
                    }
                }
                mDirection = 0;
                mPull = 0;
                return true;
        }
        return true;
    }

    private void showProgress(int gravity) {
        ((LayoutParams) mProgress.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | gravity;
        mProgress.setVisibility(VISIBLE);
        mProgress.requestLayout();
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored here and the spinner only hides, whereas SmartRefreshLayout's
     * header first shows a success or failure state.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        if (!mLoading) mProgress.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        if (!mRefreshing) mProgress.setVisibility(GONE);
        return this;
    }
}
