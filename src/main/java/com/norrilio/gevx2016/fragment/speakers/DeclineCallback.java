package com.norrilio.gevx2016.fragment.speakers;

/**
 * Answer to declining the shown person's hello; as ConnectCallback, on the decline button.
 */
class DeclineCallback extends ConnectCallback {

    DeclineCallback(PersonDetailFragment fragment) {
        super(fragment, fragment.actionButtonView.getDeclineBtn());
    }
}
