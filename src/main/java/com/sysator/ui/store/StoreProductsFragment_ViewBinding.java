/*
 * Butter Knife view binding for StoreProductsFragment. The constructor looks up each required view
 * by id, assigns it to the fragment's fields and attaches two debounced click listeners. unbind
 * clears the fields and the listeners in return.
 */
package com.sysator.ui.store;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class StoreProductsFragment_ViewBinding implements Unbinder {
  private StoreProductsFragment target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View clearTextButton;

  private View searchBoxExtendedArea;

  public StoreProductsFragment_ViewBinding(final StoreProductsFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout makes the lookup throw, naming the field in
    // the message.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEditLayout = butterknife.internal.Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
    target.searchBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
    target.textButtons = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.store_product_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchErrorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_error_empty_view, "field 'searchErrorView'", EmptyStateView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
    clearTextButton = view;
    // The debouncing listener ignores repeated taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearTextClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.search_box_extended_area, "method 'onExtendedSearchBoxAreaClicked'");
    searchBoxExtendedArea = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExtendedSearchBoxAreaClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreProductsFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchEditLayout = null;
    target.searchBox = null;
    target.textButtons = null;
    target.recyclerView = null;
    target.searchErrorView = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    clearTextButton.setOnClickListener(null);
    clearTextButton = null;
    searchBoxExtendedArea.setOnClickListener(null);
    searchBoxExtendedArea = null;
  }
}
