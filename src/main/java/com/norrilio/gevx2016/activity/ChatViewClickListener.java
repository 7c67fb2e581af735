package com.norrilio.gevx2016.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;

/**
 * A tap on the chat person opens that person's detail on the current tab; the view is tagged with
 * the person id by setChatPerson.
 */
class ChatViewClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChatViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Fragment tab = activity.pagerAdapter.getRegisteredFragment(activity.currentTabIndex);
        if (v.getTag() == null || !(tab instanceof BaseBackStackFragment)) {
            return;
        }
        ((BaseBackStackFragment) tab).showFragment(LinkFragmentFactory.fragmentForResource(
                LinkFragmentFactory.ResourceType.ATTENDEES, (String) v.getTag()), true);
    }
}
