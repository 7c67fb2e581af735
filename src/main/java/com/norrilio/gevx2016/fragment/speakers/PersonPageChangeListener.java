/*
 * Keeps SpeakerPagerFragment in step with its ViewPager. On every page selection it records the
 * new index in the fragment and queues a PersonSelectedEvent on the fragment's eventBus for the
 * person on that page.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v4.view.ViewPager;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.event.PersonSelectedEvent;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Person;

class PersonPageChangeListener implements ViewPager.OnPageChangeListener {
    final SpeakerPagerFragment fragment;

    PersonPageChangeListener(SpeakerPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Notified when scrolling
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Notifies when page changes
     */
    @Override public void onPageSelected(int position) {
        this.fragment.currentIndex = position;
        // The position indexes the fragment's people list, so that list must line up one-to-one
        // with the pager's pages.
        Person person = (Person)this.fragment.people.get(position);
        if (!ValidationUtils.isNull(person)) {
            // Speakers map to the people resource and everyone else to attendees. The event
            // carries that resource name and the person's id.
            ResourceType resourceType = ((Person)person).isSpeaker? ResourceType.PEOPLE : ResourceType.ATTENDEES;
            this.fragment.eventBus.addJobInBackground(new PersonSelectedEvent(resourceType.getResourceName(), ((Person)person).id));
        }
    }

    @Override public void onPageScrollStateChanged(int state) {}
}
