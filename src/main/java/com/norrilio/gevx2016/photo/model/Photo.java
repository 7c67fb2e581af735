/*
 * Read-only photo data: an id, the image address that the photo grid loads, and a caption.
 */
package com.norrilio.gevx2016.photo.model;

public class Photo {
    private String id;
    private String imageUrl;
    private String caption;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
