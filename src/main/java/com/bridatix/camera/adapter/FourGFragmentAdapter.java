/*
 * Pager adapter that shows a given fragment list in order: page n is fragments.get(n), and the
 * page count is the list size.
 */
package com.bridatix.camera.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the 4G screen, one fragment each, in the given order.
 */
public class FourGFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FourGFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so later changes to it change the pages this
        // adapter reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
