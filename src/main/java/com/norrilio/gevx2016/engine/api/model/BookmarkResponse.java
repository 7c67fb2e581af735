package com.norrilio.gevx2016.engine.api.model;

/**
 * A session bookmark, cached in prefs "bookmark" by session id.
 */
public class BookmarkResponse {
}
