/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties the text when a touch is released over that icon. The constructor registers the view as
 * its own focus and text listener, so both kinds of event drive setClearIconVisible. A separate
 * setOnFocusChangeListener call would replace the focus half of this.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zentania.locationmanager.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable clearIcon;
	private boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// An XML right drawable (index 2 of left, top, right, bottom) is used as the icon if one
		// is present. Its bounds are set because setCompoundDrawables draws drawables at their
		// existing bounds.
		clearIcon=getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.clear_edit);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Typing while unfocused does not show the icon. Emptying the text, including through
		// onTouchEvent, hides it.
		if (this.focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1],
				right, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Acts only while the icon is showing. Example: with width 400, total right padding 60
			// and right padding 10, a release at x between 340 and 390 clears the text.
			if (getCompoundDrawables()[2] != null) {

				// A release over the clear icon empties the text
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}

		}

		return super.onTouchEvent(event);
	}

}
