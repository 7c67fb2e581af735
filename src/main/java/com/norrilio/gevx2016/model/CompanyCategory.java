/*
 * A company category: the id Company.categories lists, and its name.
 */
package com.norrilio.gevx2016.model;

public class CompanyCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
