/*
 * Progress dialog showing the app's loading string; setCancelable(false) blocks back-key
 * dismissal, so callers must dismiss it themselves.
 */
package com.norrilio.gevx2016.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.actigage.leads.R;

/**
 * Blocking "Loading..." spinner dialog.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.loading));
        setCancelable(false);
    }
}
