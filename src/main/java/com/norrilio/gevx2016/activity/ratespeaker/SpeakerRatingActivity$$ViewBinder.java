/*
 * Binds the rating activity's layout views into its package-private fields and detaches them
 * again. bind looks up each view by resource id as a required view, casts it to the field's type
 * where the field is narrower than View, and assigns it. The quoted descriptions only feed the
 * error raised when a view is missing or has the wrong type. The submit button also gets a
 * debouncing click listener that calls back into the activity. unbind clears every field bind
 * assigned, so bind must run after setContentView has inflated the layout.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.CircleImageView;

public class SpeakerRatingActivity$$ViewBinder<T extends SpeakerRatingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mRoot and mToolBar are declared as plain View, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.speaker_rating_item_root, "field 'mRoot'");
    target.mRoot = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    // castView fails if the found view is not an instance of the field's type, here ImageView.
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'rbSpeaker'");
    target.rbSpeaker = finder.castView(view, R.id.ratingBar, "field 'rbSpeaker'");
    view = finder.findRequiredView(source, R.id.txt_optional_comments, "field 'txtComments'");
    target.txtComments = finder.castView(view, R.id.txt_optional_comments, "field 'txtComments'");
    // This description names both the field and the click method because the one view serves both,
    // so a missing button fails here before either is wired.
    view = finder.findRequiredView(source, R.id.btn_submit_ratings, "field 'btnSubmitRatings' and method 'onSubmitClicked'");
    target.btnSubmitRatings = finder.castView(view, R.id.btn_submit_ratings, "field 'btnSubmitRatings'");
    // The listener goes on the found view, the same object stored in btnSubmitRatings, and each
    // click calls target.onSubmitClicked through SubmitClickListener.
    view.setOnClickListener(new SubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_tell_us_more_options, "field 'gridTellUsMore'");
    target.gridTellUsMore = finder.castView(view, R.id.layout_tell_us_more_options, "field 'gridTellUsMore'");
    view = finder.findRequiredView(source, R.id.layout_tell_us_more_header, "field 'layoutTellUsMoreHeader'");
    target.layoutTellUsMoreHeader = finder.castView(view, R.id.layout_tell_us_more_header, "field 'layoutTellUsMoreHeader'");
    view = finder.findRequiredView(source, R.id.speaker_rating_comment_hint_placeholder, "field 'commentHint'");
    target.commentHint = finder.castView(view, R.id.speaker_rating_comment_hint_placeholder, "field 'commentHint'");
    view = finder.findRequiredView(source, R.id.tell_us_more_speaker_header_view, "field 'tellUsMoreResourceHeader'");
    target.tellUsMoreResourceHeader = finder.castView(view, R.id.tell_us_more_speaker_header_view, "field 'tellUsMoreResourceHeader'");
    view = finder.findRequiredView(source, R.id.rate_this_speaker_header_view, "field 'rateThisSpeakerResourceHeader'");
    target.rateThisSpeakerResourceHeader = finder.castView(view, R.id.rate_this_speaker_header_view, "field 'rateThisSpeakerResourceHeader'");
  }

  /**
   * Nulls the same seventeen fields bind set but leaves the click listener on the submit view in
   * place, and that listener still holds the activity.
   */
  @Override public void unbind(T target) {
    target.mRoot = null;
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.backBtn = null;
    target.closeBtn = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvCompany = null;
    target.rbSpeaker = null;
    target.txtComments = null;
    target.btnSubmitRatings = null;
    target.gridTellUsMore = null;
    target.layoutTellUsMoreHeader = null;
    target.commentHint = null;
    target.tellUsMoreResourceHeader = null;
    target.rateThisSpeakerResourceHeader = null;
  }
}
