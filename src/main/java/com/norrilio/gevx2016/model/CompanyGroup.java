/*
 * Read-only pair of a title and its companies; getCompanies hands out the list field itself.
 */
package com.norrilio.gevx2016.model;

import java.util.List;

/**
 * The exhibitors listed under one title.
 */
public class CompanyGroup {
    private String title;
    private List<Company> companies;

    public String getTitle() {
        return title;
    }

    public List<Company> getCompanies() {
        return companies;
    }
}
