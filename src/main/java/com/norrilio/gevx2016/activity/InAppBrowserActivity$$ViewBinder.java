/*
 * Connects an InAppBrowserActivity to its layout. bind looks up each required view by resource ID
 * through the ButterKnife finder and casts it into the matching field of the target. For the
 * forward, backward, share, open-in-browser and refresh buttons, it also attaches a click listener
 * object built from this binder and the target. unbind sets the same thirteen fields back to null
 * so the activity no longer holds the views, but it leaves the listeners on them.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class InAppBrowserActivity$$ViewBinder<T extends InAppBrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'mBrowser'");
        target.mBrowser = finder.castView(view, R.id.webView, "field 'mBrowser'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.urlView, "field 'mUrlTextView'");
        target.mUrlTextView = finder.castView(view, R.id.urlView, "field 'mUrlTextView'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.titleView, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.img_https, "field 'imgHttps'");
        target.imgHttps = finder.castView(view, R.id.img_https, "field 'imgHttps'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        // This view serves as both a field and a click target, so the lookup text names both. The
        // listener goes on the view that was looked up, after the cast has stored it.
        view = finder.findRequiredView(source, R.id.forward, "field 'btnForward' and method 'onForward'");
        target.btnForward = finder.castView(view, R.id.forward, "field 'btnForward'");
        // A listener object holding this binder and the target handles clicks; onForward is the
        // handler named in the lookup text.
        view.setOnClickListener(new InAppBrowserForwardClickListener(this, target));
        view = finder.findRequiredView(source, R.id.backward, "field 'btnBackward' and method 'onBackward'");
        target.btnBackward = finder.castView(view, R.id.backward, "field 'btnBackward'");
        view.setOnClickListener(new InAppBrowserBackwardClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share, "field 'btnShare' and method 'onShare'");
        target.btnShare = finder.castView(view, R.id.share, "field 'btnShare'");
        view.setOnClickListener(new InAppBrowserShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.open_via_browser, "field 'btnOpenChrome' and method 'onOpenViaBrowser'");
        target.btnOpenChrome = finder.castView(view, R.id.open_via_browser, "field 'btnOpenChrome'");
        view.setOnClickListener(new InAppBrowserOpenInBrowserClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view.setOnClickListener(new InAppBrowserRefreshClickListener(this, target));
        view = finder.findRequiredView(source, R.id.navBar, "field 'navBarBottom'");
        target.navBarBottom = finder.castView(view, R.id.navBar, "field 'navBarBottom'");
    }

    @Override
    public void unbind(T target) {
        target.mBrowser = null;
        target.mToolbar = null;
        target.mUrlTextView = null;
        target.mTitleView = null;
        target.btnClose = null;
        target.imgHttps = null;
        target.progressBar = null;
        target.btnForward = null;
        target.btnBackward = null;
        target.btnShare = null;
        target.btnOpenChrome = null;
        target.btnRefresh = null;
        target.navBarBottom = null;
    }
}
