/*
 * Records a grid cell's check box changes in the adapter's position-keyed map and plays the
 * adapter's scale animation, using the position and holder captured at bind time.
 */
package com.zentania.locationmanager.adapter;

import android.widget.CompoundButton;

final class ChildCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private ChildGridAdapter adapter;
    private ChildViewHolder holder;
    private int position;

    ChildCheckedListener(ChildGridAdapter adapter, int position, ChildViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Animate unless the item was already stored as checked
        if (!this.adapter.checkedStates.containsKey(this.position) || !(Boolean) this.adapter.checkedStates.get(this.position)) {
            ChildGridAdapter.animateCheck(this.adapter, this.holder.checkBox);
        }
        // Written after the test above, so the test sees the old value, and unchecking a
        // stored-true item skips the animation.
        this.adapter.checkedStates.put(this.position, isChecked);
    }
}
