/*
 * Side-menu fragment showing a grid of feature entries. The list passed to the constructor becomes
 * functions, which GridAdapter reads for display and GridItemClickListener reads for launching.
 * onCreateView caches resources and the login state for those helpers, then wires the grid's
 * adapter and click listener.
 */
package com.zentania.locationmanager.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;

import java.util.ArrayList;

/**
 * 应用侧拉列表，侧拉布局的片段。
 */
@SuppressLint("ValidFragment")
public final class SlidingFragment extends Fragment {

    private View view;
    ArrayList functions = new ArrayList();
    boolean isLoginState;
    Resources resources;
    private GridView gridView;
    private GridAdapter gridAdapter;

    /**
     * The list is kept by reference, so it stays shared with the caller.
     */
    public SlidingFragment(ArrayList data) {
        functions = data;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化左侧侧拉列表项的UI演示
        view = inflater.inflate(R.layout.fragment_sliding_custom, container, false);
        resources = getResources();
        // Login state is read once here; GridItemClickListener uses this value.
        isLoginState = ProjectApplication.getInstance().isLoginState();
        gridView = (GridView) view.findViewById(R.id.fragment_grid);
        gridAdapter = new GridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        return view;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("SlidingFragment", "onHiddenChanged");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SlidingFragment", "onResume");
    }

}
