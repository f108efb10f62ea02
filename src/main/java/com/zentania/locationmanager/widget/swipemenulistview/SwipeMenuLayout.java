package com.zentania.locationmanager.widget.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row: the adapter's view at full width with the menu laid out to its right. Scrolling the row
 * left by the menu's width reveals the menu.
 */
final class SwipeMenuLayout extends ViewGroup {
	View content;
	final LinearLayout menuView;
	int position;

	SwipeMenuLayout(SwipeMenuListView listView, View content, SwipeMenu menu) {
		super(listView.getContext());
		this.content = content;
		menuView = new LinearLayout(getContext());
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			LinearLayout itemView = new LinearLayout(getContext());
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setGravity(Gravity.CENTER);
			itemView.setBackgroundDrawable(item.background);
			if (item.icon != null) {
				ImageView icon = new ImageView(getContext());
				icon.setImageDrawable(item.icon);
				itemView.addView(icon);
			}
			if (item.title != null && item.title.length() > 0) {
				TextView title = new TextView(getContext());
				title.setText(item.title);
				title.setTextSize(item.titleSize);
				title.setTextColor(item.titleColor);
				itemView.addView(title);
			}
			itemView.setOnClickListener(new SwipeMenuItemViewClickListener(listView, this, i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
		}
		addView(content);
		addView(menuView);
	}

	void setContent(View view) {
		if (view != content) {
			removeView(content);
			content = view;
			addView(view, 0);
		}
	}

	/** Scrolls the row to x, kept between closed (0) and fully open (the menu's width). */
	void scrollMenu(int x) {
		scrollTo(Math.max(0, Math.min(x, menuView.getMeasuredWidth())), 0);
	}

	/** Snaps to open or closed, whichever is nearer, and tells whether it is open. */
	boolean settle() {
		boolean open = getScrollX() > menuView.getMeasuredWidth() / 2;
		scrollTo(open ? menuView.getMeasuredWidth() : 0, 0);
		return open;
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup.LayoutParams params = content.getLayoutParams();
		int heightSpec = params != null && params.height > 0
				? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		int height = content.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		content.layout(0, 0, width, b - t);
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
	}
}
