/*
 * A dialog button handler that leaves the person detail for the profile screen, where the user can
 * complete their profile.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.DialogInterface;
import android.content.Intent;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.ProfileActivity;

/**
 * "Edit Profile" in the incomplete-profile dialog opens the profile screen.
 */
class EditProfileClickListener implements DialogInterface.OnClickListener {
    final PersonDetailFragment fragment;

    EditProfileClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
        // Called right after startActivity so the new screen slides up over this one and the
        // current screen stays in place, instead of the default transition.
        fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
