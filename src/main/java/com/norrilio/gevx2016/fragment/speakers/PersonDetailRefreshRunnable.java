/*
 * Redraws the detail fragment from its current person through showPerson, and skips the work when
 * no person is loaded yet.
 */
package com.norrilio.gevx2016.fragment.speakers;

class PersonDetailRefreshRunnable implements Runnable {

    final PersonDetailFragment fragment;

    PersonDetailRefreshRunnable(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.person == null) {
            return;
        }

        this.fragment.showPerson(this.fragment.person);

    }

}
