/*
 * Public-field id and name of a people category, with no behaviour.
 */
package com.norrilio.gevx2016.model;

public class PeopleCategory {
    public String id;
    public String name;
}
