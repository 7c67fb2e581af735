/*
 * Dialog button handler that records the chosen person as pending in the fragment's login
 * repository. It then opens AWSLoginActivity as a modal login screen that slides up over the
 * current activity.
 */
package com.norrilio.gevx2016.people;

import android.content.DialogInterface;
import android.content.Intent;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.aws.model.AWSLoginScreenLaunchType;
import com.norrilio.gevx2016.model.Person;

class LoginClickListener implements DialogInterface.OnClickListener {
    final PeopleListing fragment;
    final Person person;

    LoginClickListener(PeopleListing fragment, Person person) {
        this.fragment= fragment;
        this.person  = person;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Recorded before the login activity starts. The which argument is ignored, so every
        // button this listener is attached to takes this path.
        fragment.loginRepository.setPendingPersonId(person.id);
        Intent intent = new Intent(
                fragment.getActivity(), AWSLoginActivity.class);
        // The launch type travels as its enum ordinal, so the receiver must decode it with the
        // same AWSLoginScreenLaunchType order.
        intent.putExtra("LAUNCH_TYPE", AWSLoginScreenLaunchType.MODAL.ordinal());
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
