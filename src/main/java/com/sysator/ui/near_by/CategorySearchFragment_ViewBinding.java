/*
 * Assigns CategorySearchFragment's view fields from the inflated root view and routes clicks on
 * the clear-text button to the fragment's onClearTextClick. unbind reverses both steps. Every
 * lookup is required, so a layout that lacks one of these ids fails at bind time instead of
 * leaving a null field. The target reference also marks whether the fields are still bound: unbind
 * nulls it first, so a second call throws.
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

public class CategorySearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, where it serves as the owner of the
   * fields and as the already-cleared check.
   */
  private CategorySearchFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds the fragment through its
   * captured target.
   */
  private View clearTextButton;

  public CategorySearchFragment_ViewBinding(final CategorySearchFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.categories_empty_view, "field 'emptyView'", EmptyStateView.class);
    target.searchEditLayout = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'searchEditLayout'");
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
    target.textButtons = Utils.findRequiredViewAsType(source, R.id.text_buttons, "field 'textButtons'", ViewGroup.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NSpinner.class);
    view = Utils.findRequiredView(source, R.id.clear_text_btn, "method 'onClearTextClick'");
    clearTextButton = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not run onClearTextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategorySearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.emptyView = null;
    target.searchEditLayout = null;
    target.searchBox = null;
    target.textButtons = null;
    target.spinner = null;

    clearTextButton.setOnClickListener(null);
    clearTextButton = null;
  }
}
