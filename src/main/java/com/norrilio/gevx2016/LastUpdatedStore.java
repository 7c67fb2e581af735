package com.norrilio.gevx2016;

import java.util.Date;

/**
 * A cache that remembers when its content was last refreshed from the server.
 */
public interface LastUpdatedStore {

    Date getLastUpdated();

    void setLastUpdated(Date date);
}
