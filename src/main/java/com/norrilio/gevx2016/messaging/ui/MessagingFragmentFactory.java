package com.norrilio.gevx2016.messaging.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.hello.ui.chat.MessageListFragment;

/**
 * The screen of the "messaging" resource: a container with the conversations list at its root,
 * into which a conversation's chat is pushed.
 */
public class MessagingFragmentFactory extends BaseBackStackFragment {

    public static Fragment create() {
        return new MessagingFragmentFactory();
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.root_container_framelayout, container, false);
        showFragment(new MessageListFragment(), false);
        return view;
    }
}
