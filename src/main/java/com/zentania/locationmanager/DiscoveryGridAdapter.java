/*
 * Feeds a grid of feature cells from the activity's functions list. Each entry is a map holding a
 * name, a bitmap and a Boolean state. getView recycles cells through a GridViewHolder stored as
 * the view's tag, fills the cell from that map, and shows the state as a full or empty circular
 * progress button. Each bind attaches a GridItemClickListener that holds this adapter, the holder
 * and the position, and that listener calls back into the activity to select or deselect the item.
 */
package com.zentania.locationmanager;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.widget.circularprogressbutton.CircularProgressButton;

import java.util.HashMap;

/**
 * GridView适配器
 */
final class DiscoveryGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final DiscoveryActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            操作Activity
	 */
	DiscoveryGridAdapter(DiscoveryActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		// The cell count follows activity.functions, so the adapter must be notified when that
		// list changes.
		return activity.functions.size();
	}

	@Override
	public final Object getItem(int position) {
		// Cells read activity.functions directly, and getItem always returns null.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;

		if (convertView == null) {
			holder = new GridViewHolder();
			// With a null parent the layout's own layout params are not applied. The holder is
			// stored as the tag so that recycled cells skip findViewById.
			convertView = inflater.inflate(R.layout.adapter_grid_view_find, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_grid_find_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_grid_find);
			holder.progressButton = (CircularProgressButton) convertView.findViewById(R.id.circularButton);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		holder.nameText.setText(((HashMap) activity.functions.get(position)).get("functions_name").toString());

		holder.imageView.setImageBitmap((Bitmap) ((HashMap) activity.functions.get(position)).get("functions_view"));
		// The state must be a non-null Boolean, because unboxing null in the if throws. True draws
		// progress 100 and false draws 0.
		Boolean functionState = (Boolean) ((HashMap) activity.functions.get(position)).get("functions_state");
		if (functionState) {
			holder.progressButton.setProgress(100);
		} else {
			holder.progressButton.setProgress(0);
		}

		// A new listener is attached on every bind, so a recycled cell acts on its current
		// position rather than the one it was first created for.
		holder.progressButton.setOnClickListener(new GridItemClickListener(this, holder, position));
		return convertView;
	}

}
