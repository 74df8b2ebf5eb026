/*
 * Serves the message centre's tab fragments and titles from two lists at the same index, both kept
 * by reference. The count comes from the fragments only, so the titles list needs at least as many
 * entries.
 */
package com.quaremex.smartlock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaremex.smartlock.base.BaseFragment;

import java.util.List;

/** The message centre's tabs: one fragment and one title each. */
public class VpMessageAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;
    private final List<String> mTitles;

    public VpMessageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when the manager holds no fragment for that
        // position yet; the instance from the list is then attached.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
