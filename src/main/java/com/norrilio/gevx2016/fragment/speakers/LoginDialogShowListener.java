/*
 * Styles the login dialog's two buttons at the moment it appears.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.common.ThemeManager;

/**
 * Colours the login dialog's buttons once shown: "Log In" in the theme colour, "Cancel" black.
 */
class LoginDialogShowListener implements DialogInterface.OnShowListener {
    final PersonDetailFragment fragment;

    LoginDialogShowListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;
        // AlertDialog buttons exist only once the dialog is shown, which is why this runs in
        // onShow. The theme's base colour string goes through Color.parseColor, which throws
        // IllegalArgumentException for a format it does not accept, such as one other than #RRGGBB
        // or #AARRGGBB.
        d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(
                ThemeManager.getInstance().getTheme(ActigageApplication.appContext).getBaseColour()));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
}
