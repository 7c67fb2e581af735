/*
 * One interest tag, known only by its name.
 */
package com.norrilio.gevx2016.model;

public class Tag {
    public String name;
}
