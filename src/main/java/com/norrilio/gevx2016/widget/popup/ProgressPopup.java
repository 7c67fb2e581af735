package com.norrilio.gevx2016.widget.popup;

import android.content.Context;

import com.norrilio.gevx2016.widget.dialog.LoadingDialog;

/**
 * Progress popup of the main screen, dismissed once its work is done.
 */
public class ProgressPopup extends LoadingDialog {

    public ProgressPopup(Context context) {
        super(context);
    }
}
