package com.norrilio.gevx2016.people;

public interface PeopleListingPresenter {
    /**
     * Without refresh, categories loaded before are shown again instead of fetched.
     */
    void loadCategories(boolean refresh);

    /**
     * While inactive nothing reaches the view; becoming active shows what arrived meanwhile.
     */
    void setActive(boolean active);

    int getSelectedPosition();

    void onPageSelected(int position);
}
