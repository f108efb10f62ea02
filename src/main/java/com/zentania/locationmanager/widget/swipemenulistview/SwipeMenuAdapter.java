/*
 * Passes every ListAdapter call to the wrapped adapter except getView, which puts the wrapped row
 * inside a SwipeMenuLayout. A new layout and menu are made only when no recycled view is given.
 * The list's menuCreator then fills that menu once, and recycled rows keep the menu they already
 * have. menuCreator is read only when a row is created, so rows built before it is set carry empty
 * menus.
 */
package com.zentania.locationmanager.widget.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the caller's adapter so that each row carries the menu made by the list's creator.
 */
final class SwipeMenuAdapter implements WrapperListAdapter {
	private SwipeMenuListView listView;
	private ListAdapter adapter;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on the list handing back only views that this method returned.
		SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
		// The wrapped adapter is given the inner content view to recycle, never the outer layout.
		View content = adapter.getView(position, layout == null ? null : layout.content, parent);
		if (layout == null) {
			SwipeMenu menu = new SwipeMenu();
			if (listView.menuCreator != null) {
				listView.menuCreator.create(menu);
			}
			layout = new SwipeMenuLayout(listView, content, menu);
		} else {
			layout.setContent(content);
			// A reused row gets the new content and is closed, since it may have shown another
			// position before.
			layout.close();
		}
		// Set on every call, new or recycled, so it matches the row the layout now shows.
		layout.position = position;
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
