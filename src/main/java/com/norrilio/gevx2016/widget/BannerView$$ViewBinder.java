/*
 * Connects the banner view's parent container, logo image and two auto-fit text fields to views in
 * its inflated layout, and clears them again.
 */
package com.norrilio.gevx2016.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.actigage.leads.R;

import me.grantland.widget.AutofitTextView;

public class BannerView$$ViewBinder<T extends BannerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field type. The quoted field name
   * appears in the failure message for a missing id or a wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_parent, "field 'llAppBannerParentView'");
    target.llAppBannerParentView = finder.castView(view, R.id.banner_parent, "field 'llAppBannerParentView'");
    view = finder.findRequiredView(source, R.id.imgBanner, "field 'imgBanner'");
    target.imgBanner = finder.castView(view, R.id.imgBanner, "field 'imgBanner'");
    view = finder.findRequiredView(source, R.id.txtCategoryBanner, "field 'txtCategoryBanner'");
    target.txtCategoryBanner = finder.castView(view, R.id.txtCategoryBanner, "field 'txtCategoryBanner'");
    view = finder.findRequiredView(source, R.id.txtCompanyNameBanner, "field 'txtCompanyNameBanner'");
    target.txtCompanyNameBanner = finder.castView(view, R.id.txtCompanyNameBanner, "field 'txtCompanyNameBanner'");
  }

  /**
   * Nulling the fields drops the banner view's references to its child views.
   */
  @Override public void unbind(T target) {
    target.llAppBannerParentView = null;
    target.imgBanner = null;
    target.txtCategoryBanner = null;
    target.txtCompanyNameBanner = null;
  }
}
