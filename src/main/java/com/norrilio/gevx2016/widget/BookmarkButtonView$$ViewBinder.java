/*
 * Finds the view with id btn_bookmark in source and assigns it to the target's btnBookmark field,
 * failing if the view is missing or is not an ImageView; unbind sets the field back to null.
 */
package com.norrilio.gevx2016.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class BookmarkButtonView$$ViewBinder<T extends BookmarkButtonView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.btnBookmark = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_bookmark, "field 'btnBookmark'"), R.id.btn_bookmark, "field 'btnBookmark'");
    }

    @Override
    public void unbind(T target) {
        target.btnBookmark = null;
    }
}
