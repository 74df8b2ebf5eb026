// Stand-in for ViewPagerIndicator ScrollBar: the marker drawn at the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {
    enum Gravity {
        TOP, CENTENT, CENTENT_BACKGROUND, BOTTOM
    }

    Gravity getGravity();

    /** Draws the bar for the selected tab whose bounds are given. */
    void draw(Canvas canvas, Rect tab);
}
