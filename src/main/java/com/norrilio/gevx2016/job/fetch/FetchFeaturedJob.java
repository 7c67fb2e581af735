/*
 * Fetches the event's featured items and stores them twice: in prefs, then in the featured table.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.database.dao.FeaturedItemDao;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Reloads the event's featured (home) items into prefs "featured-items" and the featured table.
 */
public class FetchFeaturedJob extends DataStoreJob {
    private final String eventId;

    public FetchFeaturedJob(String eventId) {
        super("FetchFeaturedJob");
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        List<FeaturedItem> items = execute(apiService.getFeaturedItems(eventId));
        PrefsWrapper.getInstance().setFeaturedItems(items);
        FeaturedItemDao dao = database().featuredDao();
        // Deleting every row before inserting makes the table hold exactly the fetched list; an
        // empty list leaves it empty.
        dao.deleteAll();
        for (FeaturedItem item : items) {
            dao.insert(item);
        }
    }
}
