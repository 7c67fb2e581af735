/*
 * Records each fragment in a SparseArray when the pager instantiates it and drops it on destroy,
 * so callers can reach a page's live fragment by position. It also forwards every
 * notifyDataSetChanged to an optional listener once the pager has handled it.
 */
package com.norrilio.gevx2016.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Keeps the fragments the pager has created, by position, and tells a listener when the data
 * changes.
 */
public abstract class RegisteredFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private OnDataChangedListener onDataChangedListener;

    public RegisteredFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call can hand back a fragment restored from saved state rather than a new one;
        // recording whatever it returns keeps the map pointing at the instance the pager shows.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed from the map as the pager tears the page down, so a destroyed page reads as null
        // afterwards.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The live fragment at this position, or null when the pager has not created it. */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    public Fragment getFragment(int position) {
        return getRegisteredFragment(position);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Super runs first so the listener sees the pager already updated.
        super.notifyDataSetChanged();
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }
}
