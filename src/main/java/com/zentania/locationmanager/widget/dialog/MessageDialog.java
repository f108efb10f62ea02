/*
 * A Dialog subclass for MessageDialogBuilder, constructed with the CustomDialog style from the
 * app's resources.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

public final class MessageDialog extends Dialog {
    
    public MessageDialog(Context context, int theme) {
        super(context, R.style.CustomDialog);
    }
    
}
