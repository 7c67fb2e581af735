/*
 * Lets a fragment ask its host to show or hide the back button.
 */
package com.norrilio.gevx2016.fragment.callbacks;

public interface BackButtonHost {
    void showBackButton();

    void hideBackButton();
}
