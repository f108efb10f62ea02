/*
 * Draws a progress arc over a normal button. setProgress stores the value, marks the button
 * selected at exactly 100 and requests a redraw. onDraw then adds the arc for values strictly
 * between 0 and 100.
 */
package com.zentania.locationmanager.widget.circularprogressbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with a progress from 0 (idle) to 100 (done, shown as the selected state); values in
 * between draw a circular arc over it.
 */
public class CircularProgressButton extends Button {
	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public CircularProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		// The text colour is read once here, so later text colour changes do not recolour the arc.
		paint.setColor(getCurrentTextColor());
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		setSelected(progress == 100);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (progress > 0 && progress < 100) {
			// The radius is inset by the stroke width so the stroke stays inside the view's
			// shorter side.
			float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
			oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
			// Starts at the top (−90°) and sweeps clockwise, e.g. progress 25 gives 360*25/100 =
			// 90°.
			canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
		}
	}
}
