package com.norrilio.gevx2016.widget.host;

import android.widget.Button;

/**
 * Host whose toolbar may carry a header button next to the chat person view.
 */
public interface PersonChatHost {
    Button getHeaderButton();
}
