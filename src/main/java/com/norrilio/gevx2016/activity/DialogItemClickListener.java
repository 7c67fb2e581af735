/*
 * Handles row taps from a DialogPlus list for MainActivity. The tapped position is tied to the
 * current state of the activity's private app state machine and to the event logout dialog that
 * the activity holds.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

class DialogItemClickListener implements com.orhanobut.dialogplus.OnItemClickListener {
    final MainActivity activity;

    DialogItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.orhanobut.dialogplus.DialogPlus dialog, Object itemView, View v, int position) {
        // Position 0 confirms through the state machine; eventLogoutDialog.dismiss() runs for every
        // position.
        if (position == 0) {
            // getState() is read at tap time, so the confirm goes to whichever state is current at
            // that moment.
            activity.privateAppStateMachine.getState().onConfirm();
        }
        activity.eventLogoutDialog.dismiss();
    }
}
