package com.norrilio.gevx2016.fragment;

/**
 * Marks a back-stack fragment that lives inside another container rather than as a tab.
 */
public interface NestedFragment {
}
