package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.PeopleCategory;

import java.util.List;

/**
 * The people pager as its presenter sees it.
 */
public interface PeopleListingView {
    PeopleRepository2.PersonRole getFilter();

    void setLoading(boolean isLoading);

    /**
     * null or empty: no categories, one page of everyone.
     */
    void onCategoriesLoaded(List<PeopleCategory> categories);

    void onPageSelected(int position);
}
