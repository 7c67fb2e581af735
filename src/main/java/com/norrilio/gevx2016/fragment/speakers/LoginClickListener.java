/*
 * A dialog button handler that opens the sign-in activity as a modal screen over the person
 * detail.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.DialogInterface;
import android.content.Intent;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.aws.model.AWSLoginScreenLaunchType;

/**
 * "Log In" in the connect dialog opens the sign-in screen over this one.
 */
class LoginClickListener implements DialogInterface.OnClickListener {
    final PersonDetailFragment fragment;

    LoginClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), AWSLoginActivity.class);
        // The launch type is sent as the enum's ordinal, so its meaning depends on the declaration
        // order of AWSLoginScreenLaunchType.
        intent.putExtra("LAUNCH_TYPE", AWSLoginScreenLaunchType.MODAL.ordinal());
        fragment.startActivity(intent);
        // Called right after startActivity so the sign-in screen slides up while the detail stays
        // underneath.
        fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
