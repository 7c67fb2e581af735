package com.norrilio.gevx2016.fragment.sponsor.model;

import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.List;

/**
 * The sponsors and their categories, cached in prefs "sponsors_content" and passed to screens as
 * the JSON of toString, with the position last opened from search.
 */
public class SponsorsContent {
    private List<Company> companies;
    private List<CompanyCategory> companyCategories;
    private int index;

    public List<Company> getCompanies() {
        return companies;
    }

    public List<CompanyCategory> getCompanyCategories() {
        return companyCategories;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return GsonHelper.getInstance().toJson(this, SponsorsContent.class);
    }
}
