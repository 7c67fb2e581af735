package com.norrilio.gevx2016.events;

/**
 * Posted when SyncLeadsJob has finished with the pending leads.
 */
public class JobDoneEvent {
}
