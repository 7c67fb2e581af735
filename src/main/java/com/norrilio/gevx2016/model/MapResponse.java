package com.norrilio.gevx2016.model;

/**
 * A floor plan of the event: its id and image URL.
 */
public class MapResponse {
    private String id;
    private String mapUrl;

    public String getId() {
        return id;
    }

    public String getMapUrl() {
        return mapUrl;
    }
}
