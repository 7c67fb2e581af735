/*
 * Opens the sponsor detail when a search result is chosen, after recording that sponsor's position
 * in the fragment's shared sponsor content.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import com.norrilio.gevx2016.model.Company;

class SearchSponsorSelectListener implements SponsorSearchListingFragment.SearchListingSponsorAdapter.SponsorSelectListener {

    final SponsorSearchListingFragment fragment;
    SearchSponsorSelectListener(SponsorSearchListingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSponsorSelected(Company sponsor) {
        // indexOf matches by equals against the content's company list, giving -1 when the sponsor
        // is not in it.
        int index = fragment.sponsorContent.getCompanies().indexOf(sponsor);
        // The index is stored before the detail fragment is built from the same content object.
        fragment.sponsorContent.setIndex(index);
        fragment.getBackStackFragment().showFragment(SponsorDetailFragment.newInstance(fragment.sponsorContent, sponsor), false);
    }
}
