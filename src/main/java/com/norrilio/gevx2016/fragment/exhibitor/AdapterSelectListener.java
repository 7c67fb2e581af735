package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.search.SearchItem;

/**
 * A clicked exhibitor opens its website when the company config links exhibitors to the web,
 * otherwise the detail pager at its position.
 */
class AdapterSelectListener implements ExhibitorListingFragment.ExhibitorItemSelectListener {
    final ExhibitorListingFragment fragment;

    AdapterSelectListener(ExhibitorListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExhibitorSelected(Company company) {
        if (fragment.companyConfig.getLinkTypeExhibitors() == CompanyConfig.LinkType.WEB) {
            fragment.openWebsite(company);
        } else {
            fragment.openCompany(company);
        }
    }

    @Override
    public void onItemClicked(SearchItem item) {
        onExhibitorSelected((Company) item);
    }
}
