/*
 * Carries one final flag, set when the event is built and read through isUpdated().
 */
package com.norrilio.gevx2016.events;

public class MenuApiUpdatedEvent {
    private final boolean updated;

    public MenuApiUpdatedEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
