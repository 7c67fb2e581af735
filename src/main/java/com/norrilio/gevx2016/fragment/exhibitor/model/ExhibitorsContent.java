package com.norrilio.gevx2016.fragment.exhibitor.model;

import com.norrilio.gevx2016.model.Company;

import java.util.List;

/**
 * The exhibitors, cached in prefs "exhibitors_content", with the position last opened from search.
 */
public class ExhibitorsContent {
    private List<Company> companies;
    private int index;

    public ExhibitorsContent(List<Company> companies) {
        this.companies = companies;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
