/*
 * Stores a changed Hello on the detail fragment, then refreshes its buttons and speaker data, but
 * only when the Hello concerns the person shown. With no person id or no signed-in user it does
 * nothing.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.model.User;

class HelloUpdateRunnable implements Runnable {

    final HelloChangeHandler owner;
    final Hello hello;

    HelloUpdateRunnable(HelloChangeHandler owner, Hello hello) {
        this.owner = owner;
        this.hello = hello;
    }

    @Override
    public void run() {
        if (owner.fragment.personId == null) {
            return;
        }

        User user = owner.fragment.authManager.getUser();
        if (user == null) {
            return;
        }

        // The other participant is found relative to the current user's id, so a Hello between two
        // other people never replaces fragment.hello.
        if (!owner.fragment.personId.equalsIgnoreCase(MeetingParticipantIds.getOtherParticipantId(hello, user.getId()))) {
            return;
        }

        owner.fragment.hello = hello;
        owner.fragment.updateHelloButtons();
        owner.fragment.loadSpeaker();

    }

}
