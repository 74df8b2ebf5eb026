// Stand-in for ViewPagerIndicator IndicatorViewPager: keeps an Indicator and a ViewPager on the same page.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    protected final Indicator mIndicator;
    protected final ViewPager mViewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        mIndicator = indicator;
        mViewPager = viewPager;
        if (indicatorClickable) {
            indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int select) {
                    mViewPager.setCurrentItem(select);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(final IndicatorViewPagerAdapter adapter) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This stub always passes a null convertView and builds each page anew; the
                // library's adapter hands back recycled views.
                View page = adapter.getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.setAdapter(adapter);
        mIndicator.setCurrentItem(mViewPager.getCurrentItem());
    }

    public abstract static class IndicatorViewPagerAdapter {
        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);
    }
}
