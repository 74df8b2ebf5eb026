// Stand-in for Genius-Android Ui: dp / sp to pixel conversion.
package net.qiujuer.genius.ui;

import android.content.res.Resources;
import android.util.TypedValue;

public class Ui {
    public static float dipToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
