package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

/**
 * Answer to a maps fetch; key is the callback key the request was sent with.
 */
public class AllMapsResponseEvent {
    private final String key;
    private final JobStatus status;
    private final List<MapResponse> maps;

    public AllMapsResponseEvent(String key, JobStatus status, List<MapResponse> maps) {
        this.key = key;
        this.status = status;
        this.maps = maps;
    }

    public String getKey() {
        return key;
    }

    public JobStatus getStatus() {
        return status;
    }

    public List<MapResponse> getMaps() {
        return maps;
    }
}
