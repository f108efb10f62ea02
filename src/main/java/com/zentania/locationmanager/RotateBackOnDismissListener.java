/*
 * Closes the dialog, then turns the given view around its Y axis from 180 back to 0 degrees over
 * 500 ms, whichever button was pressed.
 */
package com.zentania.locationmanager;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;

final class RotateBackOnDismissListener
        implements DialogInterface.OnClickListener {

    private  View view;

    RotateBackOnDismissListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ObjectAnimator o = ObjectAnimator
                .ofFloat(view, "rotationY", 180f, 0.0f);
        o.setDuration(500).start();
    }
}
