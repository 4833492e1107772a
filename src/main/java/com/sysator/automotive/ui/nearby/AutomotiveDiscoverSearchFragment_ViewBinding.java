/*
 * Connects AutomotiveDiscoverSearchFragment's seven view fields to the views with matching ids
 * under the given root. It also wires the search and clear buttons to the fragment's click
 * handlers. unbind nulls the fields and detaches both listeners. The clear button has no field on
 * the fragment, so its view is kept here only so its listener can be removed later.
 */
package com.sysator.automotive.ui.nearby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveDiscoverSearchFragment_ViewBinding implements Unbinder {
  private AutomotiveDiscoverSearchFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View searchButtonView;

  private View clearTextButtonView;

  public AutomotiveDiscoverSearchFragment_ViewBinding(final AutomotiveDiscoverSearchFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
    target.spinner = Utils.findRequiredView(source, R.id.waiting_spinner, "field 'spinner'");
    target.noResultsContainer = Utils.findRequiredView(source, R.id.empty_view, "field 'noResultsContainer'");
    target.noInternetContainer = Utils.findRequiredView(source, R.id.no_internet, "field 'noInternetContainer'");
    target.searchEditLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
    View view;
    // One view serves both the searchButton field and the onShowSearchClick handler, so the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchButton' and method 'onShowSearchClick'");
    target.searchButton = view;
    searchButtonView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap runs
    // onShowSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowSearchClick();
      }
    });
    // Also required: a layout without clear_text_btn fails here instead of leaving the clear
    // action unwired.
    view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
    clearTextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutomotiveDiscoverSearchFragment target = this.target;
    // Unbinding twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.spinner = null;
    target.noResultsContainer = null;
    target.noInternetContainer = null;
    target.searchEditLayout = null;
    target.searchButton = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbind.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    clearTextButtonView.setOnClickListener(null);
    clearTextButtonView = null;
  }
}
