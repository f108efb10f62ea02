/*
 * Builds a confirmation dialog with a title, an optional message and up to two buttons, returning
 * it as an EditChoiceDialog in the CustomDialog style. Setters store values and return the builder
 * for chaining; create reads them once, so they must be set first. Each button click is forwarded
 * through MakeSureFinishPositiveListener or MakeSureFinishNegativeListener, which read the
 * builder's callback fields when clicked and do not dismiss the dialog themselves.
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

public final class MakeSureFinishDialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Package-visible so the listener classes can call it; a null value at create time leaves the
     * button without a click handler.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    
    public MakeSureFinishDialogBuilder(Context context) {
        this.context = context;
    }
    
    public final MakeSureFinishDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }
    
    public final MakeSureFinishDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }
    
    public final MakeSureFinishDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
    
    public final MakeSureFinishDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }
    
    public final EditChoiceDialog create() {
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        final EditChoiceDialog dialog = new EditChoiceDialog(context, R.style.CustomDialog);
        
        // inflate the layout
        View layout = inflater.inflate(R.layout.dialog_make_sure_finish, null);
        // Sized to wrap its content, unlike the edit-choice dialog which fills its parent.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        ((TextView) layout.findViewById(R.id.title)).setText(title);

        // With no message the text view keeps whatever the layout itself defines.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        }
        
        // set the confirm button
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            // A label with no listener yields a visible button that ignores clicks.
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new MakeSureFinishPositiveListener(this, dialog));
            }
        } else {
            // A null label hides the button entirely; GONE also frees its space.
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new MakeSureFinishNegativeListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }
}
