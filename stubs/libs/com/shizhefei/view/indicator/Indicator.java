// Stand-in for ViewPagerIndicator Indicator: a row of tabs with one selected.
package com.shizhefei.view.indicator;

public interface Indicator {
    void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(int select);
    }
}
