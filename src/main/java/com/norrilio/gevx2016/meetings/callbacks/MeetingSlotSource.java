/*
 * Marker interface with no methods, so implementers owe no behaviour.
 */
package com.norrilio.gevx2016.meetings.callbacks;

public interface MeetingSlotSource {
}
