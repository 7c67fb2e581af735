/*
 * Gives fragments the host's drawer view and a way to clear its pending menu.
 */
package com.norrilio.gevx2016.fragment.callbacks;

import android.view.View;

public interface DrawerHost {
    View getDrawer();

    void clearPendingMenu();
}
