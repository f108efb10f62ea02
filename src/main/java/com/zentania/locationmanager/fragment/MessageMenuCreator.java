/*
 * Builds the swipe menu for each message row: a single red-orange item with a delete icon, which
 * MessageMenuItemClickListener receives as index 0.
 */
package com.zentania.locationmanager.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

final class MessageMenuCreator implements SwipeMenuCreator
{
	private SystemMessageFragment fragment;
	
	MessageMenuCreator(SystemMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void create(SwipeMenu menu) 
	{
		SwipeMenuItem openItem = new SwipeMenuItem( fragment.getActivity().getApplicationContext() );
		openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
		// applyDimension turns 90 dp into pixels for the screen density, for example 180 pixels at
		// density 2.0.
		openItem.setWidth( (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, fragment.getResources().getDisplayMetrics()) );
		openItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(openItem);
	}
}
