/*
 * Connects a LeadsMainActivity instance to its inflated layout. bind looks up each required view
 * by resource id through the Finder, casts it to the field's type where needed, and stores it in
 * the activity's package-visible fields. It also attaches click listeners that forward taps on the
 * profile and scan buttons to the activity's handler methods. unbind clears the same nine fields
 * so the activity stops referencing the views. bind must run after the layout is set, because
 * every lookup is required.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.actigage.leads.R;

public class LeadsMainActivity$$ViewBinder<T extends com.norrilio.gevx2016.leads.activity.LeadsMainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when the id is not present, and the quoted text names the field in
    // that error; the toolbar field is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = view;

    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");

    view = finder.findRequiredView(source, R.id.btnProfile, "field 'btnProfile' and method 'onProfileButtonClicked'");
    target.btnProfile = finder.castView(view, R.id.btnProfile, "field 'btnProfile'");

    // The listener goes on the same view just stored in btnProfile; DebouncingOnClickListener
    // suppresses rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {

        target.onProfileButtonClicked(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.btnScanLeads, "field 'btnScanLeads' and method 'onScanLeadsClicked'");
    target.btnScanLeads = finder.castView(view, R.id.btnScanLeads, "field 'btnScanLeads'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {

        target.onScanLeadsClicked(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");

    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");

    view = finder.findRequiredView(source, R.id.main_root_container, "field 'mRootViewContainer'");
    target.mRootViewContainer = finder.castView(view, R.id.main_root_container, "field 'mRootViewContainer'");

    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");

    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.btnProfile = null;
    target.btnScanLeads = null;
    target.mDrawer = null;
    target.navigationView = null;
    target.mRootViewContainer = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
