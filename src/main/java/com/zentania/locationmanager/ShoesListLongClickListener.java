/*
 * Leaves long presses on list rows to other handlers: returning false marks the event as not
 * consumed.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.AdapterView;

final class ShoesListLongClickListener implements AdapterView.OnItemLongClickListener {
    ShoesListLongClickListener(MyLocationShoesListActivity activity) {
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        return false;
    }
}
