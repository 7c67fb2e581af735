package com.norrilio.gevx2016.photos.model;

import com.norrilio.gevx2016.photo.model.Photo;

import java.util.List;

/**
 * A titled photo group of the gallery, cached in prefs "photos-list".
 */
public class PhotoItem {
    private String title;
    private List<Photo> photos;

    public String getTitle() {
        return title;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
