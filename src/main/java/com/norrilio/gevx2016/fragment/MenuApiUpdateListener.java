package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.events.MenuApiEvent;

class MenuApiUpdateListener {
    final BaseFragment fragment;

    MenuApiUpdateListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @com.squareup.otto.Subscribe
    public void onMenuApiUpdated(MenuApiEvent event) {

        // Refreshes only when the event lists this fragment's menu id and isAdded() is true.
        // runOnUiThread runs at once on the UI thread and posts otherwise.
        if (event.getIds().contains(fragment.getMenuId())) {

            if (!fragment.isAdded())
                return;

            fragment.getActivity().runOnUiThread(new MenuRefreshRunnable(this));
        }
    }
}
