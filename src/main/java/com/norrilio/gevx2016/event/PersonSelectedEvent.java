package com.norrilio.gevx2016.event;

import com.norrilio.gevx2016.analytics.ScreenNavigationEvent;

/**
 * Records that a person, company or ticket was opened.
 */
public class PersonSelectedEvent extends ScreenNavigationEvent {

    public PersonSelectedEvent(String resourceName, String id) {
        super(resourceName, id);
    }
}
