/*
 * Runs each step in order and stops at the first one that cannot go on. A non-2xx reply from any
 * execute call throws, so the job is retried, and onCancel reports the failure once the runs are
 * used up. The token is posted before any event data is fetched.
 */
package com.norrilio.gevx2016.job.fetch;

import android.content.Context;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.job.common.FetchEventJob;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.result.AccessTokenResult;

import java.util.List;

/**
 * App start-up: makes sure a client token is stored (posting AccessTokenResult), then, for a
 * chosen event, loads its config, banner settings and menus and posts the InitResult with the
 * private app.
 */
public class SyncAllDataJob extends PrivateAppJob {
    /**
     * Set once the token has been posted, so onCancel does not post a token failure after a
     * success was already sent. It is never reset, so it stays set on later runs.
     */
    private transient boolean tokenReported;

    public SyncAllDataJob() {
        super("SyncAllDataJob");
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        AccessToken token = prefs.getAccessToken();
        // A stored token is reused; only a missing one costs a token request, and the new token is
        // saved before it is posted.
        if (token == null) {
            token = execute(leadsApi().requestClientToken("client_credentials"));
            prefs.setAccessToken(token);
        }
        tokenReported = true;
        eventBus.post(new AccessTokenResult(JobStatus.SUCCESS, token));

        String eventId = eventId();
        // With no event chosen, the job ends after the token step and posts no InitResult.
        if (ValidationUtils.isBlank(eventId)) {
            return;
        }
        Context context = getApplicationContext();
        // An event that apply rejects ends the job with EVENT_NOT_PUBLISHED, and banner and menus
        // are not fetched.
        if (!FetchEventJob.apply(context, execute(apiService.getEvent(eventId)))) {
            eventBus.post(new InitResult(InitResult.InitStatus.EVENT_NOT_PUBLISHED));
            return;
        }
        prefs.setBannerConfig(execute(apiService.getBannerConfig(eventId)));
        List<MenusResponse> menus = execute(apiService.getEventMenus(eventId));
        InitResult result;
        try {
            // NoMenuItemsException or an empty main menu
            result = MenuManager.initialize(context, menus);
        } catch (Exception e) {
            // A menu failure becomes a FAIL result here, so it is reported at once and not
            // retried.
            result = new InitResult(InitResult.InitStatus.FAIL, e.getMessage());
        }
        if (result.getStatus() == InitResult.InitStatus.SUCCESS) {
            prefs.setHasCache(true);
        }
        postWithPrivateApp(eventId, result);
    }

    @Override
    protected void onCancel() {
        // If the job failed before the token step finished, both listeners get a failure; after
        // that point, only the init listener does.
        if (!tokenReported) {
            eventBus.post(new AccessTokenResult(JobStatus.FAIL, null));
        }
        eventBus.post(new InitResult(InitResult.InitStatus.FAIL));
    }
}
