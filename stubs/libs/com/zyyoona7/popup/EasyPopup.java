// Stand-in for EasyPopup: builds a PopupWindow from a layout, with optional dimmed background, shown at a location or by an anchor.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {
    private Context mContext;
    private int mLayoutId, mAnimationStyle;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutside = true, mDim;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private OnViewListener mOnViewListener;
    private ViewGroupOverlay mDimOverlay;
    private final ColorDrawable mDimDrawable = new ColorDrawable(Color.BLACK);

    public EasyPopup() {
    }

    public EasyPopup(Context context) {
        mContext = context;
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean dim) {
        mDim = dim;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    public EasyPopup apply() {
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutside);
        mPopupWindow.setOutsideTouchable(mFocusAndOutside);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mAnimationStyle != 0) mPopupWindow.setAnimationStyle(mAnimationStyle);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDimOverlay != null) {
                    mDimOverlay.remove(mDimDrawable);
                    mDimOverlay = null;
                }
                if (mOnDismissListener != null) mOnDismissListener.onDismiss();
            }
        });
        if (mOnViewListener != null) mOnViewListener.initViews(mContentView, this);
        return this;
    }

    private void dimBehind(View anchor) {
        if (!mDim) return;
        ViewGroup root = (ViewGroup) anchor.getRootView();
        mDimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDimDrawable.setAlpha(178);
        mDimOverlay = root.getOverlay();
        mDimOverlay.add(mDimDrawable);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBehind(parent);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup by the anchor. vertGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizGravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right. x, y are added.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        int w = getWidth(), h = getHeight();
        switch (vertGravity) {
            case 0: y -= (anchor.getHeight() + h) / 2; break;
            case 1: y -= anchor.getHeight() + h; break;
            case 3: y -= anchor.getHeight(); break;
            case 4: y -= h; break;
        }
        switch (horizGravity) {
            case 0: x += (anchor.getWidth() - w) / 2; break;
            case 1: x -= w; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x += anchor.getWidth() - w; break;
        }
        dimBehind(anchor);
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private void measure() {
        if (mContentView.getMeasuredWidth() == 0) {
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
    }

    public int getWidth() {
        if (mWidth > 0) return mWidth;
        measure();
        return mContentView.getMeasuredWidth();
    }

    private int getHeight() {
        if (mHeight > 0) return mHeight;
        measure();
        return mContentView.getMeasuredHeight();
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
