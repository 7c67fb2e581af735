/*
 * Item listener for MainActivity's logout dialog. Any click dismisses the dialog, and only
 * position 0 logs out. Logout clears user data, refreshes the current fragment, resets the avatar
 * and the privateAppsStarted flag, and updates the profile header. UserLoggedOutEvent is posted
 * last, so subscribers see the cleared state.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.events.UserLoggedOutEvent;

class MainMenuClickListener implements com.orhanobut.dialogplus.OnItemClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final com.orhanobut.dialogplus.DialogPlus dialog, final Object item, final View view, final int position) {
        this.activity.logoutDialog.dismiss();
        if(position == 0) {
            this.activity.clearUserData(true);
            this.activity.refreshCurrentFragment();
            this.activity.avatarView.setImageResource(R.mipmap.profile_default);
            this.activity.privateAppsStarted = false;
            this.activity.updateProfileHeader();
            this.activity.eventBus.post(new UserLoggedOutEvent());
        }
    }
}
