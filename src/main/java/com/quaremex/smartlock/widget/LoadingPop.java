/*
 * Shows a fixed 100 by 100 dp loading popup by building an inner EasyPopup and forwarding show,
 * visibility checks and dismissal to it, so the popup created by super(context) is not itself
 * shown through these methods. Each constructor picks one of two layouts with the same string
 * comparison. In the branch that uses layout_ug_loading, it also looks up the CircleAnimateLoading
 * view and hooks the inner popup's dismissal back into dismiss(). showAtLocation starts that
 * animation and dismiss stops it, each behind the same comparison, so the animation view is only
 * touched in the branch where it was looked up.
 */
package com.quaremex.smartlock.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quaremex.smartlock.R;
import com.ralnolor.common.widget.CircleAnimateLoading;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

/**
 * 加载使用pop
 */
public class LoadingPop extends EasyPopup {

    private CircleAnimateLoading mCircleAnimateLoading;
    private Animation roAnim;
    private ImageView mLoading;
    /**
     * Inner popup that is actually displayed; the overridden methods below delegate to it.
     */
    private EasyPopup pop;

    public LoadingPop(Context context) {
        super(context);
        if ("ugogo".equals("smartlock")) {
            pop = EasyPopup.create()
                    .setContentView(context, R.layout.layout_loading)
                    .setWidth((int) Ui.dipToPx(context.getResources(), 100))
                    .setHeight((int) Ui.dipToPx(context.getResources(), 100))
                    .setBackgroundDimEnable(false)
                    .setFocusAndOutsideEnable(true)
                    .apply();
        } else {
            // Besides the layout, this branch registers a dismiss listener, so a close caused by
            // the outside touch that setFocusAndOutsideEnable(true) allows still runs dismiss()
            // and stops the animation.
            pop = EasyPopup.create()
                    .setContentView(context, R.layout.layout_ug_loading)
                    .setWidth((int) Ui.dipToPx(context.getResources(), 100))
                    .setHeight((int) Ui.dipToPx(context.getResources(), 100))
                    .setBackgroundDimEnable(false)
                    .setFocusAndOutsideEnable(true)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            LoadingPop.this.dismiss();
                        }
                    })
                    .apply();
            // Looked up only in this branch; any code calling startAnim or stopAnim must be
            // guarded by the same condition, or this field is null.
            mCircleAnimateLoading = pop.findViewById(R.id.cal);
        }
    }


    /**
     * Same as the one-argument constructor except that focusable is passed to
     * setFocusAndOutsideEnable instead of the fixed true.
     */
    public LoadingPop(Context context, boolean focusable) {
        super(context);
        if ("ugogo".equals("smartlock")) {
            pop = EasyPopup.create()
                    .setContentView(context, R.layout.layout_loading)
                    .setWidth((int) Ui.dipToPx(context.getResources(), 100))
                    .setHeight((int) Ui.dipToPx(context.getResources(), 100))
                    .setBackgroundDimEnable(false)
                    .setFocusAndOutsideEnable(focusable)
                    .apply();
        } else {
            pop = EasyPopup.create()
                    .setContentView(context, R.layout.layout_ug_loading)
                    .setWidth((int) Ui.dipToPx(context.getResources(), 100))
                    .setHeight((int) Ui.dipToPx(context.getResources(), 100))
                    .setBackgroundDimEnable(false)
                    .setFocusAndOutsideEnable(focusable)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            LoadingPop.this.dismiss();
                        }
                    })
                    .apply();
            mCircleAnimateLoading = pop.findViewById(R.id.cal);
        }
    }


    @Override
    public void showAtLocation(View anchor, int gravity, int offsetX, int offsetY) {
        pop.showAtLocation(anchor, gravity, offsetX, offsetY);
        if (!"ugogo".equals("smartlock")) {
            mCircleAnimateLoading.startAnim();

        }
    }


    /** The inner popup is the one shown. */
    @Override
    public boolean isShowing() {
        return pop.isShowing();
    }

    @Override
    public void dismiss() {
        // Closes the underlying PopupWindow directly, then stops the animation so it does not keep
        // running after the window is gone.
        pop.getPopupWindow().dismiss();
        if (!"ugogo".equals("smartlock")) {
            mCircleAnimateLoading.stopAnim();
        }
    }
}
