/*
 * Puts the four views QuickEditFragment's screen needs from an inflated layout into the fragment's
 * fields and clears them again on unbind. The constructor must run after the layout exists, and
 * unbind may run only once.
 */
package com.sysator.ui.quick_search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

/**
 * Binds the toolbar, counter, list and empty state of QuickEditFragment (and so of its
 * subclasses); unbinding twice throws.
 */
public class QuickEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields hold the views. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private QuickEditFragment target;

  public QuickEditFragment_ViewBinding(QuickEditFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id or the
    // view is of another type. A layout lacking any of these ids therefore cannot be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewSelectedItemsCounter = Utils.findRequiredViewAsType(source, R.id.selected_items_counter, "field 'textViewSelectedItemsCounter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    QuickEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewSelectedItemsCounter = null;
    target.recyclerView = null;
    target.emptyStateView = null;
  }
}
