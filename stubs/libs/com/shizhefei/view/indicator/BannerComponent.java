// Stand-in for ViewPagerIndicator BannerComponent: an IndicatorViewPager that advances its page on a timer, wrapping round.
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

public class BannerComponent extends IndicatorViewPager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mAutoPlayTime = 3000;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            // From the last page this stub scrolls back to page 0; the library's banner loops to
            // the first page.
            if (count > 0) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            mHandler.postDelayed(this, mAutoPlayTime);
        }
    };

    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager, indicatorClickable);
    }

    public void setAutoPlayTime(long millis) {
        mAutoPlayTime = millis;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, mAutoPlayTime);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mNext);
    }
}
