/*
 * Responds to a refresh on MainActivity's refreshable layout. It looks up the fragment on the view
 * pager's current page and, if that fragment is a BaseBackStackFragment, makes it the activity's
 * fragment callback.
 */
package com.norrilio.gevx2016.activity;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.widget.RefreshableLayout;

class FragmentRefreshCallback implements RefreshableLayout.OnRefreshListener {
    final MainActivity activity;

    FragmentRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Fragment f = activity.pagerAdapter.getFragment(activity.viewPager.getCurrentItem());
        // If the fragment is missing or of another type, the activity's current fragment callback
        // stays as it was.
        if (f != null && f instanceof BaseBackStackFragment) {
            BaseBackStackFragment fragment = (BaseBackStackFragment) f;
            // Assumes every BaseBackStackFragment also implements MainActivity.FragmentCallback;
            // if one does not, the cast throws ClassCastException.
            activity.setFragmentCallback((MainActivity.FragmentCallback) fragment);
        }
    }
}
