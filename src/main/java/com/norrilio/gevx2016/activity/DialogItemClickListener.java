package com.norrilio.gevx2016.activity;

import android.view.View;

class DialogItemClickListener implements c.e.a.w {
    final MainActivity activity;

    DialogItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.a.g_2 dialog, Object itemView, View v, int position) {
        // Position 0 confirms through the state machine; eventLogoutDialog.a() runs for every
        // position.
        if (position == 0) {
            activity.privateAppStateMachine.getState().onConfirm();
        }
        activity.eventLogoutDialog.a();
    }
}
