package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.PeopleCategory;

import java.util.List;

/**
 * Puts one page per category into the pager; without categories a single page lists everyone.
 * Tabs show only for two or more categories, the single header otherwise.
 */
class ShowCategoriesRunnable implements Runnable {
    final PeopleListingPagerFragment fragment;
    final List<PeopleCategory> categories;

    ShowCategoriesRunnable(PeopleListingPagerFragment fragment, List<PeopleCategory> categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void run() {
        boolean none = categories == null || categories.isEmpty();
        fragment.pagerAdapter.setCategories(none ? null : categories);
        fragment.mViewPager.setAdapter(fragment.pagerAdapter);
        fragment.mViewPager.removeOnPageChangeListener(fragment.pageChangeListener);
        fragment.mViewPager.addOnPageChangeListener(fragment.pageChangeListener);
        fragment.toggleHeader(none || categories.size() == 1);
    }
}
