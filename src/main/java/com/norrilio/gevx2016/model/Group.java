/*
 * Public-field id and name of a speaker group.
 */
package com.norrilio.gevx2016.model;

public class Group {
    public String id;
    public String name;
}
