package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.common.PrefsWrapper;

/**
 * Empties the in-memory people caches when the prefs are cleared (logout, reset).
 */
class PeopleChangeListener implements PrefsWrapper.ClearListener {
    final PeopleRepository owner;

    PeopleChangeListener(PeopleRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onCleared() {
        owner.clearCache();
    }
}
