package com.norrilio.gevx2016.activity.addnotes.model;

/**
 * A note: its text and the id of the session, person or company it is on.
 */
public class Note {
    public String id;
    public String note;
}
