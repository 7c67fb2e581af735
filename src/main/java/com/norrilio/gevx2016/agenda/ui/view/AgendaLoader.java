package com.norrilio.gevx2016.agenda.ui.view;

/**
 * Shows the loading state while the agenda is fetched.
 */
public interface AgendaLoader {

    interface LoadingListener {
        void onShowLoading();

        void onHideLoading();
    }
}
