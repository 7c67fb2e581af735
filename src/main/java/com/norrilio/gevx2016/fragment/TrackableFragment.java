package com.norrilio.gevx2016.fragment;

/**
 * A screen reported to analytics when its tab is shown.
 */
public interface TrackableFragment {
    String getScreenCategory();

    String getScreenName();
}
