package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.search.SearchItem;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.List;

/**
 * A sponsor or exhibitor. companyTypes holds "sponsor"/"exhibitor", categories the ids of its
 * CompanyCategory entries; pinLocations are its marks on the floor plans, description is HTML.
 * Screens pass companies as the JSON of toString, so two copies of one company are equal by id.
 */
public class Company implements SearchItem {
    private String id;
    private String companyName;
    private String companyLogo;
    private String description;
    private String boothNumber;
    private String website;
    private int order;
    private List<String> companyTypes;
    private List<String> categories;
    private CompanyCategory companyCategory;
    private List<Object> pinLocations;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public String getWebsite() {
        return website;
    }

    public int getOrder() {
        return order;
    }

    public List<String> getCompanyTypes() {
        return companyTypes;
    }

    public List<String> getCategories() {
        return categories;
    }

    public CompanyCategory getCompanyCategory() {
        return companyCategory;
    }

    public List<Object> getPinLocations() {
        return pinLocations;
    }

    @Override
    public String getSearchableTitle() {
        return companyName;
    }

    @Override
    public String toString() {
        return GsonHelper.getInstance().toJson(this, Company.class);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Company && id != null && id.equals(((Company) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
