package com.norrilio.gevx2016.meetings.model;

/**
 * Host of the invite form: receives the typed message and whether it can be sent.
 */
public interface InviteListener {
    void setInviteMessage(String message);

    void setSendEnabled(boolean enabled);
}
