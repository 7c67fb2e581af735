package com.norrilio.gevx2016.messaging.ui;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.hello.ui.chat.MessageListFragment;

/**
 * The screen of the "messaging" resource: the conversations list.
 */
public class MessagingFragmentFactory {

    public static Fragment create() {
        return new MessageListFragment();
    }
}
