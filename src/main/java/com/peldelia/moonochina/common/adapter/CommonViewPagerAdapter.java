/*
 * Feeds a caller-owned list of fragments to a ViewPager. The position indexes the list directly
 * and the count is its size, so changes to the list must be followed by notifying the adapter.
 * With keepFragments true, destroyItem skips the superclass, so a page that leaves is not detached
 * and keeps its view.
 */
package com.peldelia.moonochina.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments held by the caller; keepFragments keeps pages that leave the pager alive.
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public boolean keepFragments;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, boolean keepFragments) {
        // Uses BEHAVIOR_SET_USER_VISIBLE_HINT, where visibility comes from setUserVisibleHint, not
        // from the current page alone being resumed.
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments, keepFragments);
    }

    public CommonViewPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, boolean keepFragments) {
        super(fm, behavior);
        this.fragments = fragments;
        this.keepFragments = keepFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (!keepFragments) {
            super.destroyItem(container, position, object);
        }
    }
}
