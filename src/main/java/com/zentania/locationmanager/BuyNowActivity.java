/*
 * Builds a purchase screen: a size grid and a color grid fed by their own adapters, a quantity
 * counter with minus and plus views, and a cover-flow of shoe images. Clicks, color picks and
 * cover-flow selections go to listener objects constructed with this activity. The package-visible
 * fields quantity, quantityText, colors and images are therefore reachable by those helper
 * classes.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.widget.CustomWithoutMoveGrid;
import com.zentania.locationmanager.widget.fancycoverflow.FancyCoverFlow;

public class BuyNowActivity extends Activity {
	private TextView backButton;
	private CustomWithoutMoveGrid sizeGrid;
	private CustomWithoutMoveGrid colorGrid;
	private ShoeSizeTextAdapter sizeAdapter;
	private ShoeSizeColorAdapter colorAdapter;
	private TextView reduceButton;
	private TextView addButton;
	TextView quantityText;
	int[] colors = new int[] { 0xf00f0ff0, 0xffff00ff, 0xffff0000,
			0xffff0000, 0xff00000f,

	};
	/**
	 * Six image ids, with shoes_1 and shoes_2 repeated at the end.
	 */
	int[] images = new int[] { R.drawable.shoes_1,R.drawable.shoes_2,R.drawable.shoes_3,R.drawable.shoes_4,R.drawable.shoes_1,R.drawable.shoes_2};
	/**
	 * The counter value starts at 1 before any add or reduce click.
	 */
	int quantity = 1;

	private View.OnClickListener clickListener = new BuyNowClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_now);
		getResources();
		backButton = (TextView)findViewById(R.id.buy_now_back_btn);
		backButton.setOnClickListener(clickListener);
		sizeGrid = (CustomWithoutMoveGrid)findViewById(R.id.buy_now_shoes_size_grid);
		sizeAdapter = new ShoeSizeTextAdapter(this);
		sizeGrid.setAdapter(sizeAdapter);
		colorGrid = (CustomWithoutMoveGrid)findViewById(R.id.buy_now_shoes_color_grid);
		colorAdapter = new ShoeSizeColorAdapter(this);
		colorGrid.setAdapter(colorAdapter);
		// Only the color grid gets an item-click listener; the size grid has its adapter but no
		// listener set here.
		colorGrid.setOnItemClickListener(new BuyNowItemClickListener(this));
		reduceButton = (TextView)findViewById(R.id.view_quantity_reduce);
		quantityText = (TextView)findViewById(R.id.view_quantity_number);
		addButton = (TextView)findViewById(R.id.view_quantity_add);
		reduceButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		FancyCoverFlow fancyCoverFlow = (FancyCoverFlow)findViewById(R.id.buy_now_fancyCoverFlow);
		 fancyCoverFlow.setAdapter(new BuyNowImageAdapter(this));
		 // Opens the cover-flow on position 1, the second item, rather than the first.
		 fancyCoverFlow.setSelection(1);
		 fancyCoverFlow.setOnItemSelectedListener(new BuyNowItemSelectedListener(this));
	}
}
