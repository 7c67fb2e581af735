/*
 * Background job that refreshes an event's menus and then reloads the data behind them. onRun()
 * fetches the event's menus, and when the call succeeds it compares two things against what
 * MenuManager currently holds. The first tabs of the main menu are compared with the current tabs,
 * and each linked item's last-updated dates are compared with the stored item of the same name,
 * collecting resource types to invalidate. The job then reinitializes MenuManager with the new
 * menus, posts a MenuApiUpdatedEvent, and posts a MenuApiEvent when anything is outdated. Unless
 * an exception leaves onRun() first, it always finishes by reloading sessions, bookmarks, people,
 * sponsors, exhibitors, maps and more.
 */
package com.norrilio.gevx2016.job.fetch;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import com.norrilio.gevx2016.activity.exceptions.NoMenuItemsException;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.dates.DateComparator;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.events.MenuApiEvent;
import com.norrilio.gevx2016.events.MenuApiUpdatedEvent;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorCache;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorCache;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.maps.cache.MapsCache;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class SessionsGetJob extends BaseJob {

    /**
     * These transient fields are not part of what the job queue persists, so after a stored job is
     * restored they are null until inject(ComponentRegistry) sets them again.
     */
    transient ApiService apiService;
    transient com.squareup.otto.Bus eventBus;


    transient SessionListContract.Executor sessionListContract;

    transient JobDispatcher jobDispatcher;

    transient PeopleRepository2 peopleRepository;

    transient SponsorCache sponsorCache;

    transient ExhibitorCache exhibitorCache;

    transient MapsCache mapsCache;

    private String eventId;

    public SessionsGetJob(String eventId) {
        super(buildParams());
        this.eventId = eventId;
    }

    private static Params buildParams() {
        // Priority 1, one shared group so these jobs run one at a time, and a wait for network.
        // persist() keeps the job queued across app restarts, which is why only eventId is
        // non-transient.
        Params jobParams = new Params(1);
        jobParams.groupBy("SessionsGetJob");
        jobParams.requireNetwork();
        jobParams.persist();
        return jobParams;
    }

    @Override
    public void inject(ComponentRegistry registry) {
        super.inject(registry);
        registry.inject(this);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    protected void onCancel() {
        // do nothing
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables that shouldRetry accepts get createExponentialBackoff(runCount, 1000); every other
        // throwable gets RetryConstraint.CANCEL.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
        //do nothing
    }

    @Override
    public void onRun() throws NoMenuItemsException, IOException {
        // execute() blocks this thread, and an IOException from it leaves onRun() as an exception.
        Response<ArrayList<MenusResponse>> eventMenusResponse = apiService.getEventMenus(eventId).execute();
        // Collects resource types whose cached data is older than the menu's dates. It is a set,
        // so a type found outdated by several menu items is posted once.
        Set<LinkFragmentFactory.ResourceType> resourceTypesToInvalidate = new HashSet<>();

        // Menu comparison and the bus event happen only when the response is non-null and its isSuccessful()
        // is true. The reloads after this block run either way.
        if (eventMenusResponse != null && eventMenusResponse.isSuccessful()) {
                // Both snapshots are taken before MenuManager.initialize runs further down, so
                // every comparison below is against the menus as they were before this response.
                Map<String, MenuItem> existingMenuItemsByName = MenuManager.getInstance().getMenuItemsByName();
                List<MenuItem> tabMenuItems = MenuManager.getInstance().getTabMenuItems();
                boolean menuListChanged = false;
                // Scans every menu for the one whose location is "main", ignoring case. An empty
                // visible main menu breaks out of this outer loop entirely, leaving
                // menuListChanged false and skipping any menus after it.
                for (int i = 0; i < eventMenusResponse.body().size(); i++) {
                    MenusResponse menusResponse = eventMenusResponse.body().get(i);
                    // validate the main menu
                    if (menusResponse.getLocation().equalsIgnoreCase("main")) {
                        List<MenuItem> visibleMenuItemsInResponse = MenuManager.filterVisible(menusResponse.getItems()).getItems();
                        // tabsToCompare is the visible count capped at 5, and the loop below caps
                        // it again at 4. For example, 7 visible items compare positions 0 to 3,
                        // while 3 visible items compare positions 0 to 2; if only 2 tabs exist
                        // now, position 2 sets menuListChanged.
                        int tabsToCompare = 5;
                        if (visibleMenuItemsInResponse.size() > 5) {
                            tabsToCompare = 5;
                        } else if (visibleMenuItemsInResponse.size() == 0) {
                            // the main menu is empty
                            break;
                        } else {
                            tabsToCompare = visibleMenuItemsInResponse.size();
                        }
                        // With five or more visible items the fifth tab is "More" (MenuManager.buildTabs),
                        // so only the four before it are compared.
                        for (int j = 0; j < Math.min(tabsToCompare, 4); j++) {
                            MenuItem menuItem = visibleMenuItemsInResponse.get(j);
                            // A name that differs at a compared position (ignoring case), or a
                            // position beyond the current tab list, marks the list as changed and
                            // ends the comparison. A response with fewer tabs whose names match
                            // the leading current ones is not flagged.
                            if (j < tabMenuItems.size()) {
                                MenuItem tabMenuItem = tabMenuItems.get(j);
                                if (!tabMenuItem.getName().equalsIgnoreCase(menuItem.getName())) {
                                    // there is a new tab menu item, break and update
                                    menuListChanged = true;
                                    break;
                                }
                            } else {
                                menuListChanged = true;
                                break;
                            }
                        }

                    }
                }
                // In this second pass, menus without items and items without a link are skipped.
                // Only items whose name matches, exactly and with case, a linked item already in
                // MenuManager are compared, so brand-new items add nothing to the set.
                for (MenusResponse menusResponse : eventMenusResponse.body()) {
                    if (menusResponse.getItems() == null) continue;
                    for (MenuItem menuItem : menusResponse.getItems()) {
                        if (menuItem.getLink() == null) continue;
                        MenuItem existingMenuItem = existingMenuItemsByName.get(menuItem.getName());
                        // check if the menu item is new or updated
                        if (existingMenuItem != null) {
                            if (existingMenuItem.getLink() == null) continue;
                            // For a session-sets link the sessions date is checked as well and can
                            // add SESSIONS. The general last-updated check below then runs for
                            // every matched item and adds the item's own resource type.
                            LinkFragmentFactory.ResourceType resourceType = LinkFragmentFactory.findResourceType(menuItem.getLink().resourceName);
                            if (resourceType == LinkFragmentFactory.ResourceType.SESSION_SETS) {
                                Date responseDate = existingMenuItem.getLink().getSessionsLastUpdated();
                                Date prefDate = menuItem.getLink().getSessionsLastUpdated();
                                if (DateComparator.isOutdated(responseDate, prefDate)) {
                                    resourceTypesToInvalidate.add(LinkFragmentFactory.ResourceType.SESSIONS);
                                }
                            }
                            Date responseDate = existingMenuItem.getLink().getLastUpdated();
                            Date prefDate = menuItem.getLink().getLastUpdated();
                            if (DateComparator.isOutdated(responseDate, prefDate)) {
                                resourceTypesToInvalidate.add(resourceType);
                            }

                        } else {
                            // if the new MenuItem does not exists
                            continue;
                        }
                    }
                }
                // initialize the menus
                ArrayList<MenusResponse> menusResponses = eventMenusResponse.body();
                // This reinitializes MenuManager even when nothing changed, and
                // MenuApiUpdatedEvent is posted on every successful response. A
                // NoMenuItemsException thrown here leaves onRun() and skips the reloads below.
                MenuManager.initialize(getApplicationContext(), menusResponses);
                // the main screen rebuilds its tabs when the tab list changed
                eventBus.post(new MenuApiUpdatedEvent(menuListChanged));
                // if not empty, publish to the bus.
                if (!resourceTypesToInvalidate.isEmpty()) {
                    eventBus.post(new MenuApiEvent(resourceTypesToInvalidate, menuListChanged));
                }
            }

        // These reloads also run when the menu response was null or unsuccessful. Sessions are
        // reset before being loaded again, and for both speakers and attendees, categories are
        // fetched before people are fetched in CacheMode.CLEAN.
        sessionListContract.reset();
        sessionListContract.loadSessions(false, null);
        jobDispatcher.fetchBookmarks(eventId);
        jobDispatcher.fetchHello(eventId);
        jobDispatcher.fetchFeatured(eventId);
        peopleRepository.fetchCategories(eventId, PeopleRepository2.PersonRole.SPEAKER, null);
        peopleRepository.fetchCategories(eventId, PeopleRepository2.PersonRole.ATTENDEE, null);
        peopleRepository.fetchPeople(CacheMode.CLEAN, PeopleRepository2.PersonRole.SPEAKER, null);
        peopleRepository.fetchPeople(CacheMode.CLEAN, PeopleRepository2.PersonRole.ATTENDEE, null);
        sponsorCache.load(true, null);
        exhibitorCache.load(true, null);
        mapsCache.load(eventId, null);
    }
}
