/*
 * Fills MainActivity's Butter Knife view fields from its layout and clears them again. bind looks
 * up each id with the Finder, which reports the quoted field description when a required view is
 * missing, and then casts the view to the field's declared type. unbind sets the same fields back
 * to null so the activity stops referencing the views of that layout.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class MainActivity$$ViewBinder<T extends com.norrilio.gevx2016.activity.MainActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required, so a missing id makes binding fail rather than leave a null
     * field. The lookups run in a fixed order and stop at the first failure, so any later fields
     * stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        // mToolBar is declared as a plain View, so the found view is assigned directly without
        // castView.
        target.mToolBar = finder.findRequiredView(source, R.id.toolbar,
                "field 'mToolBar'");

        view = finder.findRequiredView(source, R.id.toolbarLogo,
                "field 'toolbarLogo'");
        // castView turns the found View into the field's type, here an ImageView. A view of
        // another type fails with the same field description.
        target.toolbarLogo = finder.castView(view, R.id.toolbarLogo,
                "field 'toolbarLogo'");

        view = finder.findRequiredView(source, R.id.chatView, "field 'chatView'");
        // chatView is a SimplePersonInfoView, so the view behind R.id.chatView in the layout must
        // be that widget or a subclass of it.
        target.chatView = finder.castView(view, R.id.chatView, "field 'chatView'");

        view = finder.findRequiredView(source, R.id.btnSearch,
                "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");

        view = finder.findRequiredView(source, R.id.btnEmail, "field 'btnEmail'");
        target.btnEmail = finder.castView(view, R.id.btnEmail, "field 'btnEmail'");

        view = finder.findRequiredView(source, R.id.btnProfile,
                "field 'btnProfile'");
        target.btnProfile = finder.castView(view, R.id.btnProfile,
                "field 'btnProfile'");

        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");

        view = finder.findRequiredView(source, R.id.btn_event_logout,
                "field 'btnEventLogout'");
        target.btnEventLogout = finder.castView(view, R.id.btn_event_logout,
                "field 'btnEventLogout'");

        view = finder.findRequiredView(source, R.id.toolbar_badge,
                "field 'toolbarBadge'");
        target.toolbarBadge = finder.castView(view, R.id.toolbar_badge,
                "field 'toolbarBadge'");

        view = finder.findRequiredView(source, R.id.drawer_layout,
                "field 'mDrawer'");
        target.mDrawer = finder.castView(view, R.id.drawer_layout,
                "field 'mDrawer'");

        view = finder.findRequiredView(source, R.id.nav_view,
                "field 'navigationView'");
        target.navigationView = finder.castView(view, R.id.nav_view,
                "field 'navigationView'");

        view = finder.findRequiredView(source, R.id.ll_profile,
                "field 'profileButtonView'");
        target.profileButtonView = finder.castView(view, R.id.ll_profile,
                "field 'profileButtonView'");

        view = finder.findRequiredView(source, R.id.ll_deleteAll,
                "field 'deleteAllButtonView'");
        target.deleteAllButtonView = finder.castView(view, R.id.ll_deleteAll,
                "field 'deleteAllButtonView'");

        view = finder.findRequiredView(source, R.id.btnDelete,
                "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");

        view = finder.findRequiredView(source, R.id.in_app_banner,
                "field 'appBannerViewPager'");
        target.appBannerViewPager = finder.castView(view, R.id.in_app_banner,
                "field 'appBannerViewPager'");
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order. A field added to bind must
     * also be nulled here, or the activity keeps a reference to a view from the old layout.
     */
    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.toolbarLogo = null;
        target.chatView = null;
        target.btnSearch = null;
        target.btnEmail = null;
        target.btnProfile = null;
        target.btnBack = null;
        target.btnEventLogout = null;
        target.toolbarBadge = null;
        target.mDrawer = null;
        target.navigationView = null;
        target.profileButtonView = null;
        target.deleteAllButtonView = null;
        target.btnDelete = null;
        target.appBannerViewPager = null;
    }
}
