/*
 * Runs on the UI thread to apply loaded groups to the listing fragment. It finds the first group
 * whose title matches the fragment's title, ignoring case. For that group it either shows the
 * empty view or stores, sorts and displays the group's companies.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.CompanyGroup;

import java.util.List;

class ExhibitorGroupsUpdateTask implements Runnable {

    final ExhibitorGroupsCallback owner;
    final List groups;

    ExhibitorGroupsUpdateTask(ExhibitorGroupsCallback owner, List groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public void run() {
        for (CompanyGroup companyGroup : (List<CompanyGroup>) groups) {
            // For example, a fragment titled "gold" matches a group titled "Gold"; other groups
            // are skipped, and if no group matches, nothing on screen changes.
            if (!companyGroup.getTitle().equalsIgnoreCase(owner.fragment.title)) {
                continue;
            }
            if (ValidationUtils.isEmptyCollection(companyGroup.getCompanies())) {
                owner.fragment.setEmptyViewVisible(true);
            } else {
                owner.fragment.setEmptyViewVisible(false);
                // Stored on the fragment so openCompany can look up the tapped company's index in
                // it.
                owner.fragment.companies = companyGroup.getCompanies();
                owner.fragment.adapter.populate(companyGroup.getCompanies());
                owner.fragment.adapter.notifyDataSetChanged();
            }
            // Only the first matching group is used, even if later groups share the title.
            break;
        }
    }
}
