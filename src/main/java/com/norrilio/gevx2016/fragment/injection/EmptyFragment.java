package com.norrilio.gevx2016.fragment.injection;

import android.support.v4.app.Fragment;

/**
 * Placeholder for a menu item without a link; hosts drop it instead of showing it.
 */
public class EmptyFragment extends Fragment {
}
