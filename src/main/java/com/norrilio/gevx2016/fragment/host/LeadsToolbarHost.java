package com.norrilio.gevx2016.fragment.host;

/**
 * Host whose toolbar swaps its primary and secondary views (first view: the normal leads toolbar).
 */
public interface LeadsToolbarHost {
    void showFirstView();

    void showSecondView();
}
