/*
 * Binds ManeuverFragment's ten view fields to their IDs in whichever layout the mode chose. Every
 * lookup is optional, so an ID that is absent from the layout leaves its field null instead of
 * failing the bind. The fragment's null checks rely on this. unbind() nulls all ten fields again,
 * and throws IllegalStateException when called a second time.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ManeuverFragment_ViewBinding implements Unbinder {
  private ManeuverFragment target;

  public ManeuverFragment_ViewBinding(ManeuverFragment target, View source) {
    this.target = target;

    // Being optional only allows a missing ID; a view found under one of these IDs must still be
    // of the stated class.
    target.maneuverDistance = Utils.findOptionalViewAsType(source, R.id.maneuver_distance, "field 'maneuverDistance'", TextView.class);
    target.maneuverIcon = Utils.findOptionalViewAsType(source, R.id.maneuver_icon, "field 'maneuverIcon'", ImageView.class);
    target.maneuverTurnNumber = Utils.findOptionalViewAsType(source, R.id.maneuver_turn_number, "field 'maneuverTurnNumber'", TextView.class);
    target.signpostText = Utils.findOptionalViewAsType(source, R.id.signpost_text, "field 'signpostText'", TextView.class);
    target.signpostTextWithSpaces = Utils.findOptionalViewAsType(source, R.id.signpost_text_with_spaces, "field 'signpostTextWithSpaces'", TextView.class);
    target.signpostShieldContainer = Utils.findOptionalViewAsType(source, R.id.signpost_shield_container, "field 'signpostShieldContainer'", ViewGroup.class);
    target.exitNumberContainer = Utils.findOptionalViewAsType(source, R.id.maneuver_exit_number_container, "field 'exitNumberContainer'", ViewGroup.class);
    target.exitLeftIcon = Utils.findOptionalViewAsType(source, R.id.maneuver_exit_left_icon, "field 'exitLeftIcon'", ImageView.class);
    target.exitRightIcon = Utils.findOptionalViewAsType(source, R.id.maneuver_exit_right_icon, "field 'exitRightIcon'", ImageView.class);
    target.exitNumberText = Utils.findOptionalViewAsType(source, R.id.maneuver_exit_number_text, "field 'exitNumberText'", TextView.class);
  }

  @Override
  public void unbind() {
    ManeuverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind reaches the check above.
    this.target = null;

    // From here on, the null-checked updates (showText, showSignpostInfo, the shield row and the
    // exit badge) return early until the next bind.
    target.maneuverDistance = null;
    target.maneuverIcon = null;
    target.maneuverTurnNumber = null;
    target.signpostText = null;
    target.signpostTextWithSpaces = null;
    target.signpostShieldContainer = null;
    target.exitNumberContainer = null;
    target.exitLeftIcon = null;
    target.exitRightIcon = null;
    target.exitNumberText = null;
  }
}
