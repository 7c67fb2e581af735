package com.norrilio.gevx2016.activity.event;

/**
 * What the event passcode screen asks of its presenter.
 */
public interface EventLoginContract {
    void startLogin(String eventCode);
}
