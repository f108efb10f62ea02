/*
 * An ImageView that reports its measured size to a DimensionListener after each measure pass, so
 * callers learn its width and height before it is drawn.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	private DimensionListener onMeasureListener;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 绘图之前测量ImageView宽高
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs on every measure pass, which can happen several times with the same size. Without a
		// listener, nothing is reported.
		if (this.onMeasureListener != null) {
			this.onMeasureListener.onSizeChanged(this.getMeasuredWidth(),
					this.getMeasuredHeight());
		}
	}

	// 设置监听器
	public void setOnMeasureListener(DimensionListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}
}
