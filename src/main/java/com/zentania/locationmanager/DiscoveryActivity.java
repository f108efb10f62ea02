/*
 * Shows the discovery tiles in a grid. onCreate gets the application singleton, has
 * FunctionListLoader fill its tiles list and adopts that list, then attaches a
 * DiscoveryGridAdapter and a back listener. selectItem and deselectItem write one of five function
 * flags by grid position. A "flag" extra of "1" reveals the back button.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.FunctionListLoader;

import java.util.ArrayList;

/**
 * Grid of discovery functions whose per-item selection is kept on ProjectApplication rather than in
 * this activity.
 */
public class DiscoveryActivity extends FragmentActivity {
	private GridView gridView;
	private DiscoveryGridAdapter adapter;
	ArrayList functions = new ArrayList();
	ProjectApplication app;
	private TextView backButton;//返回
	private FunctionListLoader functionListLoader;
	private String flag="";

	// 按位置将对应项标记为选中
	void selectItem(int position) {
		// Positions 0 to 4 map to five flags, e.g. position 2 sets the medical flag; any other
		// position changes nothing. app must already be set by onCreate.
		switch (position) {
			case 0:
				app.setShoppingFunction(true);
				break;
			case 1:
				app.setInsuranceFunction(true);
				break;
			case 2:
				app.setMedicalFunction(true);
				break;
			case 3:
				app.setCateFunction(true);
				break;
			case 4:
				app.setNearbyFunction(true);
				break;
			default:
				break;
		}
	}

	// 按位置取消对应项的选中
	void deselectItem(int position) {
		// Mirror of selectItem: the same position clears the flag that selectItem sets.
		switch (position) {
			case 0:
				app.setShoppingFunction(false);
				break;
			case 1:
				app.setInsuranceFunction(false);
				break;
			case 2:
				app.setMedicalFunction(false);
				break;
			case 3:
				app.setCateFunction(false);
				break;
			case 4:
				app.setNearbyFunction(false);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery);
		this.getResources();
		functionListLoader = new FunctionListLoader(DiscoveryActivity.this);
		app = ProjectApplication.getInstance();
		Intent intent = this.getIntent();
		// null when the extra is absent; "1".equals(flag) is then false, so no null check is
		// needed.
		flag=intent.getStringExtra("flag");
		this.functions = new ArrayList();
		functionListLoader.loadDiscoveryTiles();
		// After this, functions is the loader's own list object, not a copy, so changes through
		// either name are shared.
		functions = functionListLoader.tiles;
		adapter = new DiscoveryGridAdapter(this);
		gridView = (GridView) this.findViewById(R.id.activity_discovery_grid);
		gridView.setAdapter(adapter);		
		backButton= (TextView) this.findViewById(R.id.activity_discovery_back_btn);
		if("1".equals(flag)){//flag 为 1 时显示返回按钮
			backButton.setVisibility(View.VISIBLE);
			backButton.setEnabled(true);
		}
		/*
		 * 返回按钮点击事件
		 * */
		backButton.setOnClickListener(new DiscoveryBackClickListener(this));
	}



	@Override
	protected void onResume() {
		super.onResume();
	}
}
