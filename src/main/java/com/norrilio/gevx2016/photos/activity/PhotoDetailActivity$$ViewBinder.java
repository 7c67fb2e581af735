/*
 * Wires the photo detail screen's views into the activity and clears them again. bind looks up
 * each required view by id and casts it to the field's type. For the close, share and download
 * buttons it also attaches a debouncing click listener that calls back into the activity. unbind
 * nulls the same six fields.
 */
package com.norrilio.gevx2016.photos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class PhotoDetailActivity$$ViewBinder<T extends PhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing, so the
     * inflated layout must contain all six ids before bind runs.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = view;
        view = finder.findRequiredView(source, R.id.btnClose, "field 'closeBtn' and method 'onCloseClicked'");
        target.closeBtn = finder.castView(view, R.id.btnClose, "field 'closeBtn'");
        view.setOnClickListener(new CloseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btnShare, "field 'shareBtn' and method 'onShareClicked'");
        target.shareBtn = finder.castView(view, R.id.btnShare, "field 'shareBtn'");
        view.setOnClickListener(new ShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btnDownload, "field 'downloadBtn' and method 'onDownloadClicked'");
        target.downloadBtn = finder.castView(view, R.id.btnDownload, "field 'downloadBtn'");
        view.setOnClickListener(new DownloadClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tvPhotoCounter, "field 'tvPhotoCounter'");
        target.tvPhotoCounter = finder.castView(view, R.id.tvPhotoCounter, "field 'tvPhotoCounter'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mToolBar = null;
        target.closeBtn = null;
        target.shareBtn = null;
        target.downloadBtn = null;
        target.tvPhotoCounter = null;
        target.mViewPager = null;
    }
}
