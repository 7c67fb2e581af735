package com.norrilio.gevx2016.fragment;

/**
 * A fragment that may consume the back press before its back stack is popped.
 */
public interface BackHandlingFragment {
    boolean onBackPressed();
}
