/*
 * Binds the preview fragment's toolbar, its two navigation containers, and their icons and labels
 * from the fragment layout by resource id, and sets all seven fields back to null on unbind.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class LocatorsPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind.
   */
  private LocatorsPreviewFragment target;

  public LocatorsPreviewFragment_ViewBinding(LocatorsPreviewFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the requested
    // class. The quoted field name appears in the error if either check fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_toolbar, "field 'toolbar'", Toolbar.class);
    target.previousLocatorBtn = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_previous_container, "field 'previousLocatorBtn'", LinearLayout.class);
    target.nextLocatorBtn = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_next_container, "field 'nextLocatorBtn'", LinearLayout.class);
    target.previousIcon = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_previous_icon, "field 'previousIcon'", ImageView.class);
    target.previousLabel = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_previous_label, "field 'previousLabel'", TextView.class);
    target.nextLabel = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_next_label, "field 'nextLabel'", TextView.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.settings_locator_preview_next_icon, "field 'nextIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocatorsPreviewFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.previousLocatorBtn = null;
    target.nextLocatorBtn = null;
    target.previousIcon = null;
    target.previousLabel = null;
    target.nextLabel = null;
    target.nextIcon = null;
  }
}
