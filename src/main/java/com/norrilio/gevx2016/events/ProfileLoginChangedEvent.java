/*
 * Empty event type with no fields; only its arrival matters to subscribers.
 */
package com.norrilio.gevx2016.events;

public class ProfileLoginChangedEvent {
}
