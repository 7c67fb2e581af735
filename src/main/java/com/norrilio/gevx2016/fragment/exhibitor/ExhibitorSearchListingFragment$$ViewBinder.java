/*
 * Binds ExhibitorSearchListingFragment's six view fields to views in its inflated layout, and
 * clears them on unbind.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class ExhibitorSearchListingFragment$$ViewBinder<T extends ExhibitorSearchListingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView fails if the view is not the field's declared type, which is inferred from the
    // target field.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // mToolBar is a plain View, so no cast is needed.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.llHeaderListExhibitors, "field 'llHeaderListExhibitors'");
    target.llHeaderListExhibitors = finder.castView(view, R.id.llHeaderListExhibitors, "field 'llHeaderListExhibitors'");
    view = finder.findRequiredView(source, R.id.tvExhibitors, "field 'tvExhibitorLabel'");
    target.tvExhibitorLabel = finder.castView(view, R.id.tvExhibitors, "field 'tvExhibitorLabel'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.linearLayout2, "field 'llDivider'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from keeping views alive after they are unbound.
    target.recyclerView = null;
    target.mToolBar = null;
    target.searchView = null;
    target.llHeaderListExhibitors = null;
    target.tvExhibitorLabel = null;
    target.llDivider = null;
  }
}
