/*
 * Loads the event's photo groups from the backend through ApiService, caches each successful list
 * in PrefsWrapper, and falls back to that cache when a call fails. load finds one group's photos
 * by title, using the cached list when there is one and otherwise going through loadGroups first.
 * Results flow through PhotoGroupCallback: deliver turns a null or empty list into onEmpty and any
 * other list into onLoaded.
 */
package com.norrilio.gevx2016.photo.data;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.photo.model.Photo;
import com.norrilio.gevx2016.photos.model.PhotoItem;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The event's photo groups: fetched from the server and kept in prefs "photos-list". A group is
 * looked up by its title in the stored list, which is fetched first when none is stored.
 * Callbacks run on the main thread.
 */
public class PhotoGroupRepository {

    /**
     * Each request ends in exactly one of these three methods.
     */
    public interface PhotoGroupCallback<T> {
        void onLoaded(T result);

        void onEmpty();

        void onFailed(Exception ex);
    }

    private final ApiService api;
    private final PrefsWrapper prefs;

    @Inject
    public PhotoGroupRepository(ApiService api, PrefsWrapper prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    /** All groups from the server; when it cannot be reached, the stored ones. */
    public void loadGroups(final PhotoGroupCallback<List<PhotoItem>> callback) {
        api.getPhotoGroups(AppInfo.getInstance().getEventId()).enqueue(new Callback<List<PhotoItem>>() {
            @Override
            public void onResponse(Call<List<PhotoItem>> call, Response<List<PhotoItem>> response) {
                // A successful but empty body still counts as data: it is stored, and deliver then
                // reports it as onEmpty.
                if (response.isSuccessful() && response.body() != null) {
                    // Stored before delivery, so a later load call finds this list without another
                    // request.
                    prefs.setPhotosList(response.body());
                    deliver(response.body(), callback);
                } else {
                    onStoredGroups(new IOException("HTTP " + response.code()), callback);
                }
            }

            @Override
            public void onFailure(Call<List<PhotoItem>> call, Throwable t) {
                onStoredGroups(new IOException(t), callback);
            }
        });
    }

    public void load(final String title, final PhotoGroupCallback<List<Photo>> callback) {
        // Once any list is stored, load answers from it without a request; only a loadGroups call
        // replaces it.
        List<PhotoItem> stored = prefs.getPhotosList();
        if (stored != null) {
            deliver(findPhotos(stored, title), callback);
            return;
        }
        // With nothing stored, this fetch also fills the cache when it succeeds, so later loads
        // read the stored list.
        loadGroups(new PhotoGroupCallback<List<PhotoItem>>() {
            @Override
            public void onLoaded(List<PhotoItem> groups) {
                deliver(findPhotos(groups, title), callback);
            }

            @Override
            public void onEmpty() {
                callback.onEmpty();
            }

            @Override
            public void onFailed(Exception ex) {
                callback.onFailed(ex);
            }
        });
    }

    /**
     * The error reaches the caller only when no list is cached; if one is cached, the caller gets
     * those stored groups and never sees the error.
     */
    private void onStoredGroups(Exception error, PhotoGroupCallback<List<PhotoItem>> callback) {
        List<PhotoItem> stored = prefs.getPhotosList();
        if (stored != null) {
            deliver(stored, callback);
        } else {
            callback.onFailed(error);
        }
    }

    /**
     * Returns the photos of the first group whose title equals the given one exactly. It returns
     * null when no group matches or the match has no photos list, and deliver reports that as
     * empty. title must not be null, since equals is called on it.
     */
    private static List<Photo> findPhotos(List<PhotoItem> groups, String title) {
        for (PhotoItem group : groups) {
            if (title.equals(group.getTitle())) {
                return group.getPhotos();
            }
        }
        return null;
    }

    private static <T> void deliver(List<T> items, PhotoGroupCallback<List<T>> callback) {
        if (items == null || items.isEmpty()) {
            callback.onEmpty();
        } else {
            callback.onLoaded(items);
        }
    }
}
