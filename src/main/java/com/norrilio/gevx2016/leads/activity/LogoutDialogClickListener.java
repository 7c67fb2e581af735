package com.norrilio.gevx2016.leads.activity;

import android.content.Intent;
import android.view.View;

import com.norrilio.gevx2016.activity.SplashScreenActivity;

/**
 * The first item (Logout) signs the representative out: the Cognito session, the event and the
 * stored leads are cleared and the app starts over; any other item only closes the dialog.
 */
class LogoutDialogClickListener implements com.orhanobut.dialogplus.OnItemClickListener {
    final LeadsMainActivity activity;

    LogoutDialogClickListener(LeadsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.orhanobut.dialogplus.DialogPlus dialog, Object item, View view, int position) {
        activity.logoutDialog.dismiss();
        if (position == 0) {
            activity.resetAppData();
            Intent intent = new Intent(activity, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
