/*
 * Hands a back key release to the owner's dismissProgress and consumes it; other keys fall through
 * unhandled.
 */
package com.norrilio.gevx2016.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the progress dialog, which is otherwise not cancelable.
 */
class ProgressKeyListener implements DialogInterface.OnKeyListener {
    final AppUtils owner;

    ProgressKeyListener(AppUtils owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Matching only ACTION_UP gives one dismissal per tap, not one for the down and one for
        // the up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.dismissProgress();
            return true;
        }
        return false;
    }
}
