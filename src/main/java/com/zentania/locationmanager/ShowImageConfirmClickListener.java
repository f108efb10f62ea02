/*
 * Returns the checked images to the caller. Each checked position is mapped through dataList to a
 * string and appended to selectedItems, and the list is sent back as a string-list extra with
 * result code 122 before the picker finishes.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class ShowImageConfirmClickListener implements View.OnClickListener {
    private ShowImageActivity activity;

    ShowImageConfirmClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        List checkedItems = this.activity.gridAdapter.getCheckedItems();
        // Up to three checked items pass; four or more show a toast and keep the picker open.
        if (checkedItems.size() < 4) {
            for (int index = 0; index < checkedItems.size(); ++index) {
                int position = ((Integer) checkedItems.get(index)).intValue();
                String item = (String) this.activity.dataList.get(position);
                // selectedItems is appended to and never cleared here, so anything already in it
                // is returned as well.
                this.activity.selectedItems.add(item);
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra("com.bigbangtech.locationshoes.add_body_view", (ArrayList) this.activity.selectedItems);
            this.activity.setResult(122, intent);
            this.activity.finish();
        } else {
            Toast.makeText(this.activity, "最多添加3张图片...", Toast.LENGTH_LONG).show();
        }

    }
}
