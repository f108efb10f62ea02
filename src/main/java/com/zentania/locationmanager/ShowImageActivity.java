/*
 * Shows the image paths from the "data" string-list extra in a grid through ChildGridAdapter. The
 * close and confirm buttons each get their own listener. On Back, the grid's checked positions
 * become paths in selectedItems before the screen closes.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.zentania.locationmanager.adapter.ChildGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends Activity {
	private TextView backButton;
	private TextView saveButton;
	private GridView gridView;

	List dataList;
	ChildGridAdapter gridAdapter;
	List selectedItems = new ArrayList();

	@Override
	public void onBackPressed() {
		// Checked items are Integer positions into dataList. With paths [a, b, c] and checks [0,
		// 2], a and c are added.
		List checkedItems = gridAdapter.getCheckedItems();
		for (int i = 0; i < checkedItems.size(); i++) {
			int selectedId = (Integer) checkedItems.get(i);
			String selectedPath = (String) dataList.get(selectedId);
			selectedItems.add(selectedPath);
		}
		// Paths are collected before super runs, so selectedItems is filled by the time the
		// activity finishes.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		
		backButton = (TextView) findViewById(R.id.show_image_back_button);
		saveButton = (TextView) findViewById(R.id.show_image_save_button);
		gridView = (GridView) findViewById(R.id.show_image_child_grid);
		Intent intent = getIntent();
		// When the extra is missing this is null, and the adapter receives null.
		dataList = intent.getStringArrayListExtra("data");
				
		gridAdapter = new ChildGridAdapter(this, this.dataList, this.gridView);
		gridView.setAdapter(gridAdapter);

		backButton.setOnClickListener(new ShowImageCloseClickListener(this));
		saveButton.setOnClickListener(new ShowImageConfirmClickListener(this));
	}

}
