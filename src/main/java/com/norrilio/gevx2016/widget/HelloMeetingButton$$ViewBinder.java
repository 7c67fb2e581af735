/*
 * Finds the hello_icon, hello_text, hello_btn_view and hello_progress views in source and assigns
 * them to a HelloMeetingButton's icon, text, btnView and progressBar fields. Each lookup fails if
 * the view is missing or of another type.
 */
package com.norrilio.gevx2016.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actigage.leads.R;

/**
 * Custom view binding
 */
public class HelloMeetingButton$$ViewBinder<T extends HelloMeetingButton> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error raised when the id is missing.
        target.icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hello_icon, "field 'icon'"), R.id.hello_icon, "field 'icon'");
        target.text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hello_text, "field 'text'"), R.id.hello_text, "field 'text'");
        target.btnView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hello_btn_view, "field 'btnView'"), R.id.hello_btn_view, "field 'btnView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.hello_progress, "field 'progressBar'"), R.id.hello_progress, "field 'progressBar'");
    }

    /**
     * Clears all four fields so the target holds no references to the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.icon = null;
        target.text = null;
        target.btnView = null;
        target.progressBar = null;
    }
}
