// Stand-in for MZBannerView (the app's modified copy): a looping ViewPager of holder-built pages; listeners see the data position.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    /** Pages a looping banner repeats its data over; it starts in the middle copy. */
    private static final int LOOP_FACTOR = 500;
    private static final long INTERVAL = 3000;
    /** Pages played automatically since the count was last reset. */
    public static int index;
    private static int sMaxIndex;
    private static boolean sLoop = true;

    private final BannerViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPager.OnPageChangeListener> mPageListeners = new ArrayList<>();
    private List<T> mData = new ArrayList<>();
    private MZHolderCreator mCreator;
    private BannerPageClickListener mClickListener;
    private boolean mNoDevice, mPlay;
    private int mCur = -1, mFirst;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (sMaxIndex > 0 && index >= sMaxIndex) return;
            if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewPager.getAdapter().getCount());
                index++;
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mPageListeners)) l.onPageScrolled(real(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    ((GradientDrawable) mIndicator.getChildAt(i).getBackground()).setColor(i == real(position) ? Color.WHITE : 0x80FFFFFF);
                }
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mPageListeners)) l.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mPageListeners)) l.onPageScrollStateChanged(state);
            }
        });
    }

    private int real(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    private boolean loops() {
        return sLoop && !mNoDevice;
    }

    /** Replaces the pages and shows the item set with setViewPagerCur (else the first page of the middle copy). */
    public void setPages(List<T> data, MZHolderCreator creator) {
        mData = new ArrayList<>(data);
        mCreator = creator;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loops() ? mData.size() * LOOP_FACTOR : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                final int realPos = real(position);
                MZViewHolder<T> holder = mCreator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), realPos, mData.get(realPos));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) mClickListener.onPageClick(v, realPos);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == 0 ? Color.WHITE : 0x80FFFFFF);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            mIndicator.addView(dot, lp);
        }
        mViewPager.setCurrentItem(mCur >= 0 ? mCur : (loops() ? mData.size() * LOOP_FACTOR / 2 : 0), false);
        if (mPlay) setBannerPlay(true);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListeners.add(listener);
    }

    /** Whether the user may swipe between pages. */
    public void setSlideStatus(boolean canSlide) {
        mViewPager.mCanSlide = canSlide;
    }

    /** -1 while the pages are not set up yet: setViewPagerCur then only remembers the item for setPages. */
    public void setFirstViewPager(int first) {
        mFirst = first;
    }

    /** The pager item to show (a raw pager position, i.e. data size * 250 + data position when looping). */
    public void setViewPagerCur(int item) {
        mCur = item;
        if (mFirst != -1 && mViewPager.getAdapter() != null) mViewPager.setCurrentItem(item, false);
    }

    /** true when the only page is the "add device" entry: the pages then do not loop. */
    public void setNoDevice(boolean noDevice) {
        mNoDevice = noDevice;
    }

    /** false makes every banner's pages stop looping (true: there is more than the one entry). */
    public static void setNoDeviceOne(boolean loop) {
        sLoop = loop;
    }

    /** Automatic paging stops after this many pages (0: no limit); index counts them. */
    public static void setSetMaxIndex(int max) {
        sMaxIndex = max;
    }

    public void setBannerPlay(boolean play) {
        mPlay = play;
        mHandler.removeCallbacks(mNext);
        if (play) mHandler.postDelayed(mNext, INTERVAL);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static class BannerViewPager extends ViewPager {
        boolean mCanSlide = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mCanSlide && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mCanSlide && super.onTouchEvent(ev);
        }
    }
}
