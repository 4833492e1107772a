/*
 * Connects the nine views of a maneuver row to the fields of a ManeuverAdapterDelegate.VH and
 * clears them again. Utils.findRequiredViewAsType throws if a view is missing or has another type.
 * A layout without one of these ids therefore fails when the holder is made, rather than later at
 * bind time. unbind nulls the holder reference before the fields, so a repeat call throws instead
 * of touching the views twice.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ManeuverAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ManeuverAdapterDelegate.VH target;

  public ManeuverAdapterDelegate$VH_ViewBinding(ManeuverAdapterDelegate.VH target, View source) {
    this.target = target;

    // The clickable row container; bindItem sets its listener only for items that carry one.
    target.layout = Utils.findRequiredViewAsType(source, R.id.maneuver_row_btn, "field 'layout'", ViewGroup.class);
    target.maneuverIcon = Utils.findRequiredViewAsType(source, R.id.maneuver_icon, "field 'maneuverIcon'", ImageView.class);
    target.firstTextLine = Utils.findRequiredViewAsType(source, R.id.maneuver_first_line, "field 'firstTextLine'", TextView.class);
    target.secondTextLine = Utils.findRequiredViewAsType(source, R.id.maneuver_second_line, "field 'secondTextLine'", TextView.class);
    target.maneuverInfo = Utils.findRequiredViewAsType(source, R.id.maneuver_info, "field 'maneuverInfo'", ViewGroup.class);
    target.maneuverTrafficText = Utils.findRequiredViewAsType(source, R.id.maneuver_traffic_text, "field 'maneuverTrafficText'", TextView.class);
    target.maneuverTollText = Utils.findRequiredViewAsType(source, R.id.maneuver_toll_text, "field 'maneuverTollText'", TextView.class);
    target.maneuverTurnNumber = Utils.findRequiredViewAsType(source, R.id.maneuver_turn_number, "field 'maneuverTurnNumber'", TextView.class);
    target.maneuverGoToIcon = Utils.findRequiredViewAsType(source, R.id.maneuver_go_to_icon, "field 'maneuverGoToIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManeuverAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.maneuverIcon = null;
    target.firstTextLine = null;
    target.secondTextLine = null;
    target.maneuverInfo = null;
    target.maneuverTrafficText = null;
    target.maneuverTollText = null;
    target.maneuverTurnNumber = null;
    target.maneuverGoToIcon = null;
  }
}
