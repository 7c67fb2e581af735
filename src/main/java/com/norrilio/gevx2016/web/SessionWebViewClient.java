/*
 * Intercepts link taps inside a WebView. Under the ALLOW policy the WebView loads the link itself.
 * Under any other policy, including the DENY default of the shorter constructor, the tap is queued
 * as a background "web" screen-navigation job. The URL then goes to InAppBrowserActivity under the
 * "extra.url" extra, with a slide-up transition.
 */
package com.norrilio.gevx2016.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.InAppBrowserActivity;
import com.norrilio.gevx2016.agenda.presenter.SessionDetailPresenter;
import com.norrilio.gevx2016.analytics.ScreenNavigationEvent;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.fragment.UrlPolicy;
import com.norrilio.gevx2016.model.User;
import com.path.android.jobqueue.JobManager;

/**
 * Web client of the descriptions on the session and person details: a tapped link opens in the
 * in-app browser (tracked as a "web" screen), unless the policy is ALLOW, which follows it in
 * place.
 */
public class SessionWebViewClient extends WebViewClient {

    private final Activity activity;
    private final JobManager jobManager;
    private final UrlPolicy.Policy policy;

    public SessionWebViewClient(Activity activity, AppInfo appInfo, User user, JobManager jobManager,
                                Fragment fragment, SessionDetailPresenter presenter) {
        this(activity, appInfo, user, jobManager, fragment, presenter, UrlPolicy.Policy.DENY);
    }

    public SessionWebViewClient(Activity activity, AppInfo appInfo, User user, JobManager jobManager,
                                Fragment fragment, SessionDetailPresenter presenter, UrlPolicy.Policy policy) {
        this.activity = activity;
        this.jobManager = jobManager;
        this.policy = policy;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL in place.
        if (policy == UrlPolicy.Policy.ALLOW) {
            return false;
        }
        jobManager.addJobInBackground(new ScreenNavigationEvent("web", url));
        Intent intent = new Intent(activity, InAppBrowserActivity.class);
        intent.putExtra("extra.url", url);
        activity.startActivity(intent);
        // Called right after startActivity so that it applies to that launch: the browser slides
        // up while the current screen stays put.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        // True tells the WebView the load was handled, so the description itself does not navigate
        // away.
        return true;
    }
}
