/*
 * Builds a message dialog with a title, an optional detail message and up to two buttons, returned
 * as a MessageDialog sized to wrap its content. Setters only store values and return the builder
 * for chaining; create reads them once, so they must be set before it. Button clicks go through
 * MessagePositiveListener and MessageNegativeListener, which call the builder's callback fields at
 * click time and leave dismissing the dialog to those callbacks.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentania.locationmanager.R;

public final class MessageDialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Package-visible so the listener classes can call it; it must be non-null at create time for
     * the button to get a click handler.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    
    public MessageDialogBuilder(Context context) {
        this.context = context;
    }
    
    public final MessageDialog create() {
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        final MessageDialog dialog = new MessageDialog(context, R.style.CustomDialog);
        
        // inflate the layout
        View layout = inflater.inflate(R.layout.dialog_message, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        ((TextView) layout.findViewById(R.id.dialog_message_title)).setText(title);

        // With no message the detail text view keeps whatever the layout itself defines.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.dialog_message_detail_info)).setText(message);
        }
        
        // set the confirm button
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.dialog_message_positiveButton)).setText(positiveText);
            // A label with no listener yields a visible button that ignores clicks.
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.dialog_message_positiveButton))
                        .setOnClickListener(new MessagePositiveListener(this, dialog));
            }
        } else {
            // A null label hides the button with GONE, so it takes no space in the layout.
            layout.findViewById(R.id.dialog_message_positiveButton).setVisibility(View.GONE);
        }
        
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.dialog_message_negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.dialog_message_negativeButton))
                        .setOnClickListener(new MessageNegativeListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.dialog_message_negativeButton).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }
    
    public final MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }
    
    public final MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }
    
    public final MessageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
    
    public final MessageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }
}
