package com.norrilio.gevx2016.model;

/**
 * A rotating sponsor banner: the company, its category label, and its type key (e.g. the
 * "key_sponsor" string).
 */
public class Banner {
    private final Company company;
    private final String companyCategory;
    private final String type;

    public Banner(Company company, String companyCategory, String type) {
        this.company = company;
        this.companyCategory = companyCategory;
        this.type = type;
    }

    public Company getCompany() {
        return company;
    }

    public String getCompanyCategory() {
        return companyCategory;
    }

    public String getType() {
        return type;
    }
}
