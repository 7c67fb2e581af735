/*
 * ButterKnife binder for ErrorScreenActivity that finds the refresh button and the loading
 * container, assigns them to the target's fields, and attaches an ErrorRefreshClickListener
 * holding the binder and target to the button. Each lookup fails with its description if the id is
 * absent, so the layout must already be set. unbind clears both fields.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class ErrorScreenActivity$$ViewBinder<T extends ErrorScreenActivity> implements ButterKnife.ViewBinder<T> {
    public ErrorScreenActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One lookup serves both the btnRefresh field and the click listener.
        View refreshView = (View) finder.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onRefreshBtnClick'");
        target.btnRefresh = (Button) finder.castView(refreshView, R.id.btnRefresh, "field 'btnRefresh'");
        refreshView.setOnClickListener(new ErrorRefreshClickListener(this, target));
        target.mLoadingContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'");
    }

    @Override
    public void unbind(T target) {
        target.btnRefresh = null;
        target.mLoadingContainer = null;
    }
}
