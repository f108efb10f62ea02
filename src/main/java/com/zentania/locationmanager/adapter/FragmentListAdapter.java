/*
 * Serves pager pages from a caller-owned fragment list, where page i is element i.
 */
package com.zentania.locationmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so list changes show up after notifyDataSetChanged.
     */
    private ArrayList fragments;

    public FragmentListAdapter(FragmentManager fm, ArrayList list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so on each data change every page is treated as removed and rebuilt
        // from the list.
        return -2;
    }
}
