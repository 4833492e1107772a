/*
 * Fills the five view fields of a maneuver row holder from its root view and clears them on
 * unbind. Every lookup is required and typed, so a layout that lacks one of these ids, or holds a
 * different view type under one, fails when the holder is bound rather than later.
 */
package com.sysator.ui.route_planner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ManeuversAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ManeuversAdapterDelegate.VH target;

  public ManeuversAdapterDelegate$VH_ViewBinding(ManeuversAdapterDelegate.VH target, View source) {
    this.target = target;

    target.maneuverIcon = Utils.findRequiredViewAsType(source, R.id.maneuver_icon, "field 'maneuverIcon'", ImageView.class);
    target.firstLine = Utils.findRequiredViewAsType(source, R.id.maneuver_first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.findRequiredViewAsType(source, R.id.maneuver_second_line, "field 'secondLine'", TextView.class);
    target.turnNumber = Utils.findRequiredViewAsType(source, R.id.maneuver_turn_number, "field 'turnNumber'", TextView.class);
    target.touchableSurface = Utils.findRequiredViewAsType(source, R.id.touchable_surface, "field 'touchableSurface'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    ManeuversAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maneuverIcon = null;
    target.firstLine = null;
    target.secondLine = null;
    target.turnNumber = null;
    target.touchableSurface = null;
  }
}
