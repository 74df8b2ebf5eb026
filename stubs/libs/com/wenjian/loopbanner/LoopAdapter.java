// Stand-in for LoopBanner LoopAdapter: one page per data item, inflated from a layout and bound by the subclass.
package com.wenjian.loopbanner;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopAdapter<T> extends PagerAdapter {
    private final int mLayoutId;
    private List<T> mData = new ArrayList<>();

    public LoopAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public void setNewData(List<T> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    protected abstract void onBindView(ViewHolder holder, T data, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(mLayoutId, container, false);
        onBindView(new ViewHolder(view), mData.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View v = mViews.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                mViews.put(id, v);
            }
            return v;
        }

        public ViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }
    }
}
