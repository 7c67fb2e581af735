/*
 * Public-field person record with a search title built from the names, JSON output through
 * GsonHelper, and equality and hashing by id alone.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.search.SearchItem;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.List;

/**
 * A speaker or attendee. Screens pass people around as the JSON of toString, so two copies of
 * one person are equal by id.
 */
public class Person implements SearchItem {
    public String id;
    public String firstName;
    public String lastName;
    public String email;
    public String avatar;
    public String jobTitle;
    public String company;
    public String profile;
    public String regId;
    /**
     * Boxed Integer, so an absent order stays null rather than 0.
     */
    public Integer order;
    public boolean isSpeaker;
    public boolean isTester;
    public boolean canBeRated;
    public List<Tag> interests;
    public List<String> categories;

    @Override
    public String getSearchableTitle() {
        // Joins first and last name with one space and trims: "Ada" and null give "Ada"; both null
        // give an empty string.
        return ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
    }

    public String serializedJson() {
        return GsonHelper.getInstance().toJson(this, Person.class);
    }

    @Override
    public String toString() {
        return serializedJson();
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so two copies that differ in name or flags but share an id are equal.
        return o instanceof Person && id != null && id.equals(((Person) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
