/*
 * Binds the available-memory view of a MemoryUsageFragment as a LabelProgressView and clears it on
 * unbind. findRequiredViewAsType fails when the id is missing or the view has another type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.sysator.ui.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.LabelProgressView;

public class MemoryUsageFragment_ViewBinding implements Unbinder {
  private MemoryUsageFragment target;

  public MemoryUsageFragment_ViewBinding(MemoryUsageFragment target, View source) {
    this.target = target;

    target.availableMemoryView = Utils.findRequiredViewAsType(source, R.id.available_memory_view, "field 'availableMemoryView'", LabelProgressView.class);
  }

  @Override
  public void unbind() {
    MemoryUsageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableMemoryView = null;
  }
}
