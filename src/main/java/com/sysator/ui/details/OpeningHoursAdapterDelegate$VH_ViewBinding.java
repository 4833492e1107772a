/*
 * Binds an opening-hours row holder to its views. The constructor assigns the root layout and the
 * day and hour text views by id, throwing if any is missing or has another type, and unbind sets
 * them back to null.
 */
package com.sysator.ui.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OpeningHoursAdapterDelegate$VH_ViewBinding implements Unbinder {
  private OpeningHoursAdapterDelegate.VH target;

  public OpeningHoursAdapterDelegate$VH_ViewBinding(OpeningHoursAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
  }

  @Override
  public void unbind() {
    OpeningHoursAdapterDelegate.VH target = this.target;
    // Calling unbind twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.day = null;
    target.hour = null;
  }
}
