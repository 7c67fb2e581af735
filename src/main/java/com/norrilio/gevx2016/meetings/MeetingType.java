/*
 * Meeting kinds; NONE is the only value, given to Meeting's constructor.
 */
package com.norrilio.gevx2016.meetings;

public enum MeetingType {
    NONE
}
