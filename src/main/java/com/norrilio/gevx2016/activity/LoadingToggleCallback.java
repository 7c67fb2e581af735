/*
 * Maps AgendaLoader's loading events onto BaseActivity.notifyLoginSuccess: showing loading passes
 * true, and hiding it passes false.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.agenda.ui.view.AgendaLoader;

class LoadingToggleCallback implements AgendaLoader.LoadingListener {
    final BaseActivity activity;

    LoadingToggleCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideLoading() {
        activity.notifyLoginSuccess(false);
    }

    @Override
    public void onShowLoading() {
        activity.notifyLoginSuccess(true);
    }
}
