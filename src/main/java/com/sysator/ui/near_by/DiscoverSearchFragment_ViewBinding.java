/*
 * Fills DiscoverSearchFragment's eight view fields from the inflated root and routes clicks on the
 * clear-text button to its onClearTextClick. unbind undoes both. All lookups are required, so a
 * layout without one of these ids fails when binding instead of leaving a field null. The target
 * also marks whether the view is still bound: unbind clears it first and throws on a second call.
 */
package com.sysator.ui.near_by;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;

public class DiscoverSearchFragment_ViewBinding implements Unbinder {
  private DiscoverSearchFragment target;

  /**
   * Held only so unbind can remove the listener, which keeps a reference to the fragment.
   */
  private View clearTextButton;

  public DiscoverSearchFragment_ViewBinding(final DiscoverSearchFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discover_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.categories_empty_view, "field 'emptyView'", EmptyStateView.class);
    target.noInternetEmptyView = Utils.findRequiredViewAsType(source, R.id.no_internet_empty_view, "field 'noInternetEmptyView'", EmptyStateView.class);
    target.searchEditLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
    target.textButtons = Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NSpinner.class);
    view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
    clearTextButton = view;
    // A click that comes right after another is ignored, so a double tap does not clear the box
    // and invalidate the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.emptyView = null;
    target.noInternetEmptyView = null;
    target.searchEditLayout = null;
    target.searchBox = null;
    target.textButtons = null;
    target.spinner = null;

    // Detaching the listener before dropping the reference stops the view from calling
    // onClearTextClick after the fragment's fields are null, and from keeping the unbound fragment
    // reachable.
    clearTextButton.setOnClickListener(null);
    clearTextButton = null;
  }
}
