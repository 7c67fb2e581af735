/*
 * ButterKnife binder for PeopleListingPagerFragment. bind finds four required views in the source
 * by id, casts each one to its field type and assigns it to the target. unbind clears the same
 * four fields to null. A missing id makes findRequiredView fail, and the quoted field name appears
 * in that error.
 */
package com.norrilio.gevx2016.people;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.ActigageSmartTitleTabLayout;

public class PeopleListingPagerFragment$$ViewBinder<T extends PeopleListingPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingTab, "field 'mTabLayout'");
    target.mTabLayout = (ActigageSmartTitleTabLayout) finder.castView(view, R.id.slidingTab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.resource_header_view, "field 'mActigageResourceHeaderView'");
    target.mActigageResourceHeaderView = (ActigageResourceHeaderView) finder.castView(view, R.id.resource_header_view, "field 'mActigageResourceHeaderView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  /**
   * After this call the bound fields are null, so the fragment must not touch them until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mActigageResourceHeaderView = null;
    target.mViewPager = null;
    target.mProgressBar = null;
  }
}
