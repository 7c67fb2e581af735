/*
 * Opens AWSLoginActivity on any click. The launch intent is tagged with the MODAL launch type, and
 * the default transition is replaced by a slide-up animation while the current screen stays in
 * place.
 */
package com.norrilio.gevx2016.activity;

import android.content.Intent;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.aws.model.AWSLoginScreenLaunchType;

class ModalLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    ModalLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AWSLoginActivity.class);
        // The extra is the enum's ordinal, an int, so reordering the AWSLoginScreenLaunchType
        // constants changes the value sent.
        intent.putExtra("LAUNCH_TYPE", AWSLoginScreenLaunchType.MODAL.ordinal());
        activity.startActivity(intent);
        // The call comes right after startActivity so that the override applies to this launch.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
