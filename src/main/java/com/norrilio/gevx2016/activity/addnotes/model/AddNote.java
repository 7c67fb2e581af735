package com.norrilio.gevx2016.activity.addnotes.model;

/**
 * A note as kept in prefs "add-notes" by the id of what it is on, with that target: objType its
 * kind (the key_session/key_speaker/key_sponsor/key_exhibitor string), objTypeName its label and
 * objString its JSON.
 */
public class AddNote extends Note {
    public String objType;
    public String objTypeName;
    public String objString;
}
