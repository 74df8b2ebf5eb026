/*
 * Adapts PagerAdapter to a holder-based API. Subclasses create and bind a ViewHolder; the adapter
 * adds its itemView to the pager and uses that view as the page key, which isViewFromObject
 * compares by identity.
 */
package com.quaremex.smartlock.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Pager adapter of the cover-flow banner, written against view holders. */
public abstract class ACoverFlowAdapter<VH extends ACoverFlowAdapter.ViewHolder> extends PagerAdapter {

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container, getItemViewType(position));
        onBindViewHolder(holder, position);
        // ViewPager does not attach page views itself, so the view must be added to the container
        // here.
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the itemView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /** Rebuilds every page on notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
