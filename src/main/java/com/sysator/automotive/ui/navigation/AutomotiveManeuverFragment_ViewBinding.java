/*
 * Looks up each of the maneuver fragment's ten view fields in the inflated layout and clears them
 * all on unbind. Every lookup uses findOptionalViewAsType, so an id missing from the current
 * layout leaves its field null instead of failing. This is what lets the one fragment class serve
 * both the maneuver layout and the signpost layout, and it is why the fragment checks its views
 * for null before using them.
 */
package com.sysator.automotive.ui.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveManeuverFragment_ViewBinding implements Unbinder {
    private AutomotiveManeuverFragment target;

    public AutomotiveManeuverFragment_ViewBinding(AutomotiveManeuverFragment target, View source) {
        this.target = target;

        // The id only needs to exist in the layout for the active mode; for example, in the
        // signpost layout this field stays null.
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
        AutomotiveManeuverFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With every field null, the fragment's null checks skip presenter updates that arrive
        // after its views are gone.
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
