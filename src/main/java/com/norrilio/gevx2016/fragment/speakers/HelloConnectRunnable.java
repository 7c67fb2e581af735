/*
 * Applies the Hello returned by a connect request to the person detail screen reached through
 * owner.fragment. It acts only when that Hello links the signed-in user, owner.user, with the
 * person shown. A Hello with an id moves the connect button to state 2 and posts the change on the
 * event bus; a Hello without an id shows its error text, if it has any.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.events.HelloUpdatedEvent;
import com.norrilio.gevx2016.hello.model.Hello;

class HelloConnectRunnable implements Runnable {

    final HelloConnectCallback owner;
    final Hello hello;

    HelloConnectRunnable(HelloConnectCallback owner, Hello hello) {
        this.owner = owner;
        this.hello = hello;
    }

    @Override
    public void run() {
        if (owner.fragment.personId == null) {
            return;
        }

        if (hello == null) {
            return;
        }

        // getOtherParticipantId picks the side of the Hello that is not the user, and that id is
        // compared with personId ignoring case, so results about anyone else are dropped.
        if (!owner.fragment.personId.equalsIgnoreCase(MeetingParticipantIds.getOtherParticipantId(hello, owner.user.getId()))) {
            return;
        }

        // The loading indicator stops before the branch, so it also stops when the Hello carries
        // neither an id nor errors.
        owner.fragment.actionButtonView.getConnectBtn().setLoading(false);
        if (hello.getId() != null) {
            owner.fragment.actionButtonView.getConnectBtn().setState(2, owner.fragment.helloConfig.getConfig().getType(), false);
            owner.fragment.actionButtonView.getDeclineBtn().setVisibility(View.GONE);
            owner.fragment.eventBus.post(new HelloUpdatedEvent(hello, null));
        } else if (hello != null && !TextUtils.isEmpty(hello.getErrors())) {
            Toast.makeText(owner.fragment.getActivity(), hello.getErrors(), Toast.LENGTH_SHORT).show();
        }
    }

}
