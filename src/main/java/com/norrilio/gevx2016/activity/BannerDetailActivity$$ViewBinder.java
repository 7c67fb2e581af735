/*
 * ButterKnife binder that finds the toolbar, logo and close button of a BannerDetailActivity,
 * assigns them to its fields, and wires the close click to a BannerDetailCloseClickListener
 * holding the target. findRequiredView fails with the given description when an id is missing, so
 * bind must run after setContentView. unbind clears all three fields.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class BannerDetailActivity$$ViewBinder<T extends BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
    public BannerDetailActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mToolBar = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.toolbarLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'"), R.id.toolbarLogo, "field 'toolbarLogo'");
        // One lookup serves both the closeBtn field and the click listener.
        View closeView = (View) finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
        target.closeBtn = (ImageView) finder.castView(closeView, R.id.btn_close, "field 'closeBtn'");
        closeView.setOnClickListener(new BannerDetailCloseClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.toolbarLogo = null;
        target.closeBtn = null;
    }
}
