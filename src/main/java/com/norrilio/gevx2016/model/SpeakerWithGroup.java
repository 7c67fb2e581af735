package com.norrilio.gevx2016.model;

/**
 * A session speaker with the speaker group it is listed under.
 */
public class SpeakerWithGroup {
    private Person person;
    private Group group;

    public Person getPerson() {
        return person;
    }

    public Group getGroup() {
        return group;
    }
}
