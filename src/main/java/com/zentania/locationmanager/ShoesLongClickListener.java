/*
 * Long presses on list items are left unhandled: the method returns false and does nothing else.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.AdapterView;

final class ShoesLongClickListener implements AdapterView.OnItemLongClickListener{
    ShoesLongClickListener(FriendsShareShoesListActivity activity) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
