/*
 * Connects each @Bind field of SessionRatingActivity to its view in the inflated layout and wires
 * the submit button's click to onSubmitClicked. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it. unbind nulls the same
 * fourteen fields. bind must run after the layout is set, or the required lookups fail.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class SessionRatingActivity$$ViewBinder<T extends SessionRatingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, with the given description in its message, when the id is absent from
   * source. castView then converts the view to the field type, so a layout view of a different
   * class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.session_list_item_root, "field 'root'");
    target.root = finder.castView(view, R.id.session_list_item_root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.fragment_page_header_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_page_header_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // mToolBar is declared as a plain View, so the found view is stored without a cast.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'rbSession'");
    target.rbSession = finder.castView(view, R.id.ratingBar, "field 'rbSession'");
    view = finder.findRequiredView(source, R.id.txt_optional_comments, "field 'txtComments'");
    target.txtComments = finder.castView(view, R.id.txt_optional_comments, "field 'txtComments'");
    view = finder.findRequiredView(source, R.id.session_rating_comment_hint_placeholder, "field 'txtCommentHint'");
    target.txtCommentHint = finder.castView(view, R.id.session_rating_comment_hint_placeholder, "field 'txtCommentHint'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.btn_submit_ratings, "field 'btnSubmitRatings' and method 'onSubmitClicked'");
    target.btnSubmitRatings = finder.castView(view, R.id.btn_submit_ratings, "field 'btnSubmitRatings'");
    // Clicks go through SubmitClickListener to target.onSubmitClicked. This replaces any click
    // listener already set on the button.
    view.setOnClickListener(new SubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_tell_us_more_options, "field 'gridTellUsMore'");
    target.gridTellUsMore = finder.castView(view, R.id.layout_tell_us_more_options, "field 'gridTellUsMore'");
    view = finder.findRequiredView(source, R.id.layout_tell_us_more_header, "field 'layoutTellUsMoreHeader'");
    target.layoutTellUsMoreHeader = finder.castView(view, R.id.layout_tell_us_more_header, "field 'layoutTellUsMoreHeader'");
  }

  /**
   * Nulls every field that bind set, so the activity stops referencing the views; the listener on
   * the submit button stays attached.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.closeBtn = null;
    target.rbSession = null;
    target.txtComments = null;
    target.txtCommentHint = null;
    target.btnSubmitRatings = null;
    target.gridTellUsMore = null;
    target.layoutTellUsMoreHeader = null;
  }
}
