package com.norrilio.gevx2016.fragment.host;

import android.widget.ImageView;

/**
 * Host with a floating action view that is shown only at the root of a back stack.
 */
public interface FloatingViewHost {
    ImageView getEmailButton();
}
