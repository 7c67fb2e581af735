/*
 * Gives fragments the host's event logout button so they can configure it.
 */
package com.norrilio.gevx2016.fragment.callbacks;

import android.widget.ImageView;

public interface EventLogoutHost {
    ImageView getEventLogoutButton();
}
