package com.norrilio.gevx2016.model.config.agenda;

/**
 * Agenda settings of the event, cached in prefs "agenda-config".
 */
public class AgendaConfig {
    private boolean sessionTitleHighlighted;
    private boolean dateTitleMonthFirst;

    /**
     * Session screens colour their title header when set.
     */
    public boolean getSessionTitleHighlighted() {
        return sessionTitleHighlighted;
    }

    /**
     * Date titles put the month before the day when set.
     */
    public boolean getDateTitleMonthFirst() {
        return dateTitleMonthFirst;
    }
}
