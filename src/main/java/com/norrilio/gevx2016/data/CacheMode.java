package com.norrilio.gevx2016.data;

/**
 * Where a repository read is served from: CLEAN fetches from the server, DIRTY_CLEAN answers from
 * the local cache first and then refreshes from the server.
 */
public enum CacheMode {
    CLEAN,
    DIRTY_CLEAN
}
