// Stand-in for NewbieGuide: shows guide pages over an activity, one per tap, remembering the label once shown.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private final Activity mActivity;
    private final List<GuidePage> mPages = new ArrayList<>();
    private String mLabel;
    private boolean mAlwaysShow;

    private NewbieGuide(Activity activity) {
        mActivity = activity;
    }

    public static NewbieGuide with(Activity activity) {
        return new NewbieGuide(activity);
    }

    public NewbieGuide setLabel(String label) {
        mLabel = label;
        return this;
    }

    public NewbieGuide alwaysShow(boolean alwaysShow) {
        mAlwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide addGuidePage(GuidePage page) {
        mPages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences sp = mActivity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        // A missing label is not checked here, while the real library throws when setLabel was
        // never called.
        if (!mAlwaysShow && sp.getBoolean(mLabel, false)) return;
        sp.edit().putBoolean(mLabel, true).apply();
        showPage((ViewGroup) mActivity.getWindow().getDecorView(), 0);
    }

    private void showPage(final ViewGroup decor, final int index) {
        if (index >= mPages.size()) return;
        final GuidePage page = mPages.get(index);
        final GuideLayout layout = new GuideLayout(page);
        LayoutInflater.from(mActivity).inflate(page.layoutRes, layout, true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(layout);
                showPage(decor, index + 1);
            }
        });
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Dims the screen, leaving the highlighted views uncovered. */
    private class GuideLayout extends FrameLayout {
        private final GuidePage mPage;
        private final Paint mPaint = new Paint();

        GuideLayout(GuidePage page) {
            super(mActivity);
            mPage = page;
            mPaint.setColor(0xB0000000);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            int[] me = new int[2], loc = new int[2];
            getLocationInWindow(me);
            for (View v : mPage.highLights) {
                v.getLocationInWindow(loc);
                int left = loc[0] - me[0], top = loc[1] - me[1];
                path.addRect(left, top, left + v.getWidth(), top + v.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(path, mPaint);
        }
    }
}
