package com.norrilio.gevx2016.sessionset.entity;

import java.util.List;

/**
 * A named set of sessions, cached in prefs "session_sets".
 */
public class SessionSet {
    public String id;
    public String name;
    public List<String> sessionIds;
}
