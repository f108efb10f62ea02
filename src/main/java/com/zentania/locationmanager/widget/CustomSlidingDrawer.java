/*
 * A SlidingDrawer whose measurement gives the content only the space left after the handle and the
 * top offset, and sizes the drawer to what its children actually measure. The constructor reads
 * orientation and topOffset from the XML attributes once, and onMeasure uses them to pick the
 * sliding axis.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class CustomSlidingDrawer extends SlidingDrawer {

    private int topOffset;
    private boolean vertical;

    /**
     * attrs is dereferenced directly, so this view can only be built from a layout that supplies
     * attributes.
     */
    public CustomSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When an attribute is not found, orientation defaults to 1 (vertical) and the offset to
        // 0. The offset is a dimension, so it is read as one, in pixels.
        int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 1);
        TypedArray offset = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.topOffset });
        topOffset = (int) offset.getDimension(0, 0);
        // The TypedArray is recycled as soon as it has been read, returning it to the framework's
        // pool.
        offset.recycle();
        vertical = (orientation == 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        final View handle = getHandle();
        final View content = getContent();
        // The handle is measured first because its size is subtracted from the content's share.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        int height, width;
        if (vertical) {
            final int switchContentHeight = heightSpecSize - handle.getMeasuredHeight()
                    - topOffset;

            // Example: a height spec of 800, a handle of 60 and an offset of 40 give the content a
            // 700 spec in the parent's mode. If the content measures 500, the drawer height
            // becomes 600, and the width is the larger of the handle and content widths.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(switchContentHeight, heightSpecMode);
            content.measure(widthMeasureSpec, childHeightSpec);
            height = handle.getMeasuredHeight() + topOffset + content.getMeasuredHeight();
            width = content.getMeasuredWidth();
            if (handle.getMeasuredWidth() > width) {
                width = handle.getMeasuredWidth();
            }

        } else {
            // The same split along the horizontal axis, with the offset taken from the width.
            final int switchContentWidth = widthSpecSize - handle.getMeasuredWidth() - topOffset;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(switchContentWidth, widthSpecMode);
            getContent().measure(childWidthSpec, heightMeasureSpec);
            width = handle.getMeasuredWidth() + topOffset
                    + content.getMeasuredWidth();
            height = content.getMeasuredHeight();
            if (handle.getMeasuredHeight() > height) {
                height = handle.getMeasuredHeight();
            }
            
        }
        setMeasuredDimension(width, height);
    }
}
