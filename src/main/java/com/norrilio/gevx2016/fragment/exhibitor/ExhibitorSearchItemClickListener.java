/*
 * Handles a tap in the exhibitor search list. It records the company's index in the fragment's
 * exhibitorsContent, then has the host listener show the detail fragment built from the company id
 * and the company's first type.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.model.Company;

class ExhibitorSearchItemClickListener implements ExhibitorSearchListingFragment.SearchListingExhibitorAdapter.OnExhibitorClickListener {

    final ExhibitorSearchListingFragment fragment;

    ExhibitorSearchItemClickListener(ExhibitorSearchListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExhibitorClicked(Company company) {
        // indexOf gives -1 when the company is not in the content list, and that value is stored
        // as is.
        int index = fragment.exhibitorsContent.getCompanies().indexOf(company);
        fragment.exhibitorsContent.setIndex(index);
        fragment.getHostListener().showFragment(
                ExhibitorDetailFactory.create(company.getId(), company.getCompanyTypes().get(0)), true);
    }
}
