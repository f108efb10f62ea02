package com.zentania.locationmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.y;

import java.util.ArrayList;

public final class FragmentStateListAdapter extends y {
    private ArrayList fragments;

    public FragmentStateListAdapter(p fm, ArrayList list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public final Fragment a(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int b() {
        return this.fragments.size();
    }

    @Override
    public final int c() {
        return -2;
    }
}
