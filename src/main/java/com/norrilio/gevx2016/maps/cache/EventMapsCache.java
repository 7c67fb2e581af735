/*
 * Answers map loads by sending a request through JobDispatcher, then waiting on the Otto bus for
 * an AllMapsResponseEvent whose key matches. Waiting callbacks sit in pendingCallbacks and are
 * matched by getKey(), ignoring case. The subscriber hands the result to the first match, then
 * drops every entry with that key. Clearing, storing and timestamps do nothing here.
 */
package com.norrilio.gevx2016.maps.cache;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.events.AllMapsResponseEvent;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EventMapsCache implements MapsCache {

    JobDispatcher mapsApi;    //that needed for work with API
    Bus bus; //for handle event
    List<MapsCache.Callback> pendingCallbacks = new ArrayList<MapsCache.Callback>();    //We store here all callbacks
    public EventMapsCache(ComponentRegistry registry) {
        // bus is used right after inject, so inject must set it first. Registering here makes the
        // instance receive events as soon as it is built.
        registry.inject(this);
        bus.register(this);
    }

    private void removeCallback(MapsCache.Callback<List<MapResponse>> callback) {
        Iterator<MapsCache.Callback> iterator = pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            MapsCache.Callback callback1 = iterator.next();
            if (callback1.getKey().equalsIgnoreCase(callback.getKey())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void load(String mapId, MapsCache.Callback<List<MapResponse>> callback) {
        if (pendingCallbacks.isEmpty()) {
            pendingCallbacks.add(callback);
        } else {
            // A callback whose key is already pending is not added. For loads with keys "a" and
            // then "A", only the first callback is notified.
            MapsCache.Callback<MapResponse> cachedCallback = findCallback(callback);
            if (cachedCallback == null) {
                pendingCallbacks.add(callback);
            }
        }
        // The dispatcher request is sent on every load, even when the key was already pending.
        mapsApi.updateRating(mapId, callback.getKey());
    }

    @Override
    public void clear() {
        //ignore
    }

    @Override
    public void store(List<MapResponse> list) {

        // ignore
    }

    @Subscribe
    public void onAllMapsResponseReceived(AllMapsResponseEvent event) {
        Iterator<MapsCache.Callback> callbackIterator = pendingCallbacks.iterator();
        while (callbackIterator.hasNext()) {
            MapsCache.Callback callback = callbackIterator.next();
            if (callback.getKey().equalsIgnoreCase(event.getKey())) {
                if (event.getStatus() == JobStatus.SUCCESS) {
                    callback.onSuccess(event.getMaps());
                } else {
                    // Any status other than SUCCESS becomes onError with a bare Exception.
                    callback.onError(new Exception());
                }
                removeCallback(callback);
                // The break must follow removeCallback, which edits the list through its own
                // iterator. Advancing callbackIterator afterwards would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    private MapsCache.Callback<MapResponse> findCallback(MapsCache.Callback<List<MapResponse>> cachedCallback) {
        Iterator<MapsCache.Callback> callbackIterator = pendingCallbacks.iterator();
        while (callbackIterator.hasNext()) {
            MapsCache.Callback<MapResponse> current = callbackIterator.next();
            if (current.getKey().equalsIgnoreCase(cachedCallback.getKey())) {
                return current;
            }
        }
        return null;
    }

    @Override
    public Date getLastUpdated() {
        return null;
    }

    @Override
    public void setLastUpdated(Date date) {
    }
}
