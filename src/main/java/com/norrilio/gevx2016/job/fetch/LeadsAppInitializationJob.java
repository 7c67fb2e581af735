/*
 * Runs a one-shot start-up of the leads app for one event as a background job. onRun() goes
 * through three steps in a fixed order: it loads the event configuration, installs a built-in menu
 * and fetches the event's attendees. The first step to report FAIL has its response posted on the
 * bus, and that ends the run. After all three succeed, the job marks the cache as filled, builds
 * lookup maps of the stored attendees, posts the success and only then downloads avatars. Every
 * posted result is a LeadsAppInitializationResponse carrying the name given at construction,
 * including the FAIL posted when the job is cancelled.
 */
package com.norrilio.gevx2016.job.fetch;

import android.content.Context;
import android.graphics.Bitmap;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import com.norrilio.gevx2016.activity.exceptions.NoMenuItemsException;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.events.LeadsAppInitializationResponse;
import com.norrilio.gevx2016.events.LeadsAppInitializationResponse.LeadsInitStatus;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.DateParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class LeadsAppInitializationJob extends BaseJob {
    /**
     * The transient dependencies are left out of the job's serialized form and are set through
     * registry.inject(this) in inject(ComponentRegistry). They stay null until that has run, and
     * onRun() and onCancel() both rely on them.
     */
    transient ApiService apiService;
    transient CredentialsStore credentialsStore;
    transient com.squareup.otto.Bus eventBus;
    transient PrefsWrapper prefsWrapper;
    transient ThemeManager themeManager;
    transient Context context;

    /**
     * eventId selects which event's config and attendees are fetched and is stamped on the built
     * menu. name is only copied into every posted response.
     */
    private String eventId;
    private String name;


    public LeadsAppInitializationJob(String eventId, String name) {
        super(buildParams());
        this.eventId = eventId;
        this.name = name;
    }

    private static Params buildParams() {
        // Priority 1 and a fixed group name; the job queue runs jobs of one group one at a time,
        // so two of these initializations do not run side by side.
        Params jobParams = new Params(1);
        jobParams.groupBy("LeadsAppInitializationJob");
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
        // Posts the same response type the steps in onRun() use, so listeners handle a single shape.
        eventBus.post(buildResponse(LeadsInitStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Throwables that shouldRetry accepts are rescheduled with exponential back-off from a
        // 1000 ms base keyed on runCount. Any other throwable cancels the job, which makes
        // onCancel() post FAIL.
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
    public void onRun() throws IOException {
        // An IOException from the event-config or attendee call leaves onRun() before the later
        // steps and goes to shouldReRunOnThrowable instead of being posted here.
        LeadsAppInitializationResponse eventConfig = fetchEventConfig();
        if (eventConfig.getStatus() == LeadsInitStatus.FAIL) {
            eventBus.post(eventConfig);
            return;
        }
        LeadsAppInitializationResponse menus = buildMenus();
        if (menus.getStatus() == LeadsInitStatus.FAIL) {
            eventBus.post(menus);
            return;
        }
        LeadsAppInitializationResponse fetchAttendee = fetchAttendees();
        if (fetchAttendee.getStatus() == LeadsInitStatus.FAIL) {
            eventBus.post(fetchAttendee);
            return;
        }
        // Reached only when all three steps returned SUCCESS. The success response is posted after
        // the attendee maps are handed to prefsWrapper and before cacheAvatars(), so the blocking
        // image downloads do not delay the post.
        prefsWrapper.setHasCache(true);
        indexPeople();
        eventBus.post(fetchAttendee);
        cacheAvatars();
    }

    private void indexPeople() {
        List<Person> people = prefsWrapper.getAttendees();
        // When isEmptyCollection reports the list empty, the method returns before writing
        // anything, so the maps stored earlier stay as they were.
        if (ValidationUtils.isEmptyCollection(people)) {
            return;
        }
        // Builds three lookup maps over the stored attendees. The regId and email keys are
        // lower-cased and the id key is used as it stands. A blank regId or email is left out of
        // its map. When two people share a key, the later one in the list wins; for example,
        // regIds "AB12" then "ab12" leave one entry under "ab12" pointing at the second person.
        HashMap<String, Person> ticketIdAttendeeMap = new HashMap<>();
        HashMap<String, Person> attendeeIdAttendeeMap = new HashMap<>();
        HashMap<String, Person> emailIdAttendeeMap = new HashMap<>();
        for (Person person : people) {
            if (!ValidationUtils.isBlank(person.regId)) {
                ticketIdAttendeeMap.put(person.regId.toLowerCase(), person);
            }
            attendeeIdAttendeeMap.put(person.id, person);
            if (!ValidationUtils.isBlank(person.email)) {
                emailIdAttendeeMap.put(person.email.toLowerCase(), person);
            }
        }
        prefsWrapper.setTicketIdAttendeeMap(ticketIdAttendeeMap);
        prefsWrapper.setAttendeeIdAttendeeMap(attendeeIdAttendeeMap);
        prefsWrapper.setEmailIdAttendeeMap(emailIdAttendeeMap);
    }

    private void cacheAvatars() {
        // The try wraps the whole loop, so an IOException from one avatar's disk-cache save ends
        // caching for every attendee after it. The error is only printed, and onRun() still
        // finishes normally.
        try {
            List<Person> attendees = prefsWrapper.getAttendees();
            if (ValidationUtils.isEmptyCollection(attendees)) {
                return;
            }
            for (Person attendee : attendees) {
                String avatarUrl = attendee.avatar;
                if (ValidationUtils.isBlank(avatarUrl)) {
                    // no avatar url
                    continue;
                }
                //not yet cached
                if (!AppUtils.isImageCached(avatarUrl)) {
                    // loadImageSync blocks this job's thread for each download. Each bitmap it
                    // returns is stored under its URL in both the memory cache and the disk cache.
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(avatarUrl);
                    if (ValidationUtils.isNull(bitmap)) {
                        // unable to fetch the bitmap
                        continue;
                    }
                    ImageLoader.getInstance().getMemoryCache().put(avatarUrl, bitmap);
                    ImageLoader.getInstance().getDiskCache().save(avatarUrl, bitmap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private LeadsAppInitializationResponse buildMenus() {
        List<MenusResponse> menusResponse = buildDefaultMenus();
        LeadsAppInitializationResponse leadsAppInitializationResponse = initializeMenus(menusResponse);
        return leadsAppInitializationResponse;
    }

    private List<MenusResponse> buildDefaultMenus() {
        // Builds a single "main" menu for this event holding only a "Leads" tab linked to the
        // "leads" resource. The created, updated and link last-updated times all come from one
        // DateParser.now() call, so they match.
        List<MenusResponse> menusResponseList = new ArrayList<>();
        MenusResponse menuResponse;
        Date now = DateParser.now();
        String sessionLastUpdated = DateParser.format(now);
        List<MenuItem> tabMenuItems = buildTabMenuItems(now);
        menuResponse = new MenusResponse(tabMenuItems);
        menuResponse.setEventId(eventId);
        menuResponse.setCreatedAt(sessionLastUpdated);
        menuResponse.setUpdatedAt(sessionLastUpdated);
        menuResponse.setLocation("main");
        menusResponseList.add(menuResponse);
        return menusResponseList;
    }

    private List<MenuItem> buildTabMenuItems(Date now) {
        List<MenuItem> tabMenuItems = new ArrayList<>();
        LinkItem leadsLinkItem = new LinkItem();
        leadsLinkItem.resourceName = "leads";
        leadsLinkItem.setLastUpdated(now);
        MenuItem leads = new MenuItem();
        leads.setLink(leadsLinkItem);
        leads.setName("Leads");
        leads.setStatus("published");
        tabMenuItems.add(leads);
        return tabMenuItems;
    }

    private LeadsAppInitializationResponse fetchAttendees() throws IOException {
        // A response whose isSuccessful() is false yields FAIL without throwing. Only an IOException from
        // execute() leaves this method as an exception.
        Response<List<Person>> personResponse = apiService.getPeopleByRole(eventId, "attendee").execute();
        if (personResponse != null && personResponse.isSuccessful()) {
            List<Person> attendees = personResponse.body();
            prefsWrapper.addAttendees(attendees);
            return buildResponse(LeadsInitStatus.SUCCESS);
        }
        return buildResponse(LeadsInitStatus.FAIL);
    }


    private LeadsAppInitializationResponse fetchEventConfig() throws IOException {
        Response<EventConfigResponse> eventConfigResponse = apiService.getEvent(eventId).execute();
        if (eventConfigResponse != null && eventConfigResponse.isSuccessful()) {
            EventConfigResponse eventConfig = eventConfigResponse.body();
            // applyDefaultOnNull runs before the config is stored in AppInfo, prefsWrapper and
            // ThemeManager, so all three receive it with its defaults filled in.
            eventConfig.applyDefaultOnNull(context);
            AppInfo.getInstance().setEventId(eventConfig.getId());
            AppInfo.getInstance().setEventConfig(eventConfig);
            prefsWrapper.setColorConfig(eventConfig);
            themeManager.applyConfig(eventConfig);
            return buildResponse(LeadsInitStatus.SUCCESS);
        }
        return buildResponse(LeadsInitStatus.FAIL);
    }


    private LeadsAppInitializationResponse initializeMenus(List<MenusResponse> menusResponseList) {
        LeadsAppInitializationResponse leadsAppInitializationResponse;
        try {
            // MenuManager.initialize can signal failure either through the InitResult status or by
            // throwing IllegalStateException or NoMenuItemsException. All three cases become FAIL,
            // so only SUCCESS lets onRun() go on to fetch attendees.
            InitResult result = MenuManager.initialize(getApplicationContext(), menusResponseList);
            if (result.getStatus() == InitResult.InitStatus.SUCCESS) {
                leadsAppInitializationResponse = buildResponse(LeadsInitStatus.SUCCESS);
            } else {
                leadsAppInitializationResponse = buildResponse(LeadsInitStatus.FAIL);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            leadsAppInitializationResponse = buildResponse(LeadsInitStatus.FAIL);
        } catch (NoMenuItemsException e) {
            e.printStackTrace();
            leadsAppInitializationResponse = buildResponse(LeadsInitStatus.FAIL);
        }
        return leadsAppInitializationResponse;
    }

    private LeadsAppInitializationResponse buildResponse(LeadsInitStatus leadsAppInitializationStatus) {
        return new LeadsAppInitializationResponse(name, leadsAppInitializationStatus);
    }


}
