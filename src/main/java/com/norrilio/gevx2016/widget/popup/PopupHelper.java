package com.norrilio.gevx2016.widget.popup;

import android.content.Context;

/**
 * The popup the main screen keeps for its progress; ProgressDismissTask dismisses it.
 */
public class PopupHelper extends ProgressPopup {

    public PopupHelper(Context context) {
        super(context);
    }
}
