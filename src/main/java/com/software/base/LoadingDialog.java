/*
 * Builds its content in code: a padded TextView is the whole view, and setMessage only changes its
 * text.
 */
package com.software.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A dialog that shows a loading message.
 */
public class LoadingDialog extends Dialog {

    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        message = new TextView(context);
        message.setPadding(48, 48, 48, 48);
        setContentView(message);
        // Back presses and outside taps cannot close it, so whoever shows it must also dismiss it.
        setCancelable(false);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
