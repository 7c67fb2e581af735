package com.norrilio.gevx2016.fragment;

/**
 * A tab that searches in place: drawer entries are pushed onto it, not into the screen it shows.
 */
public abstract class SearchFragment extends BaseBackStackFragment {
}
