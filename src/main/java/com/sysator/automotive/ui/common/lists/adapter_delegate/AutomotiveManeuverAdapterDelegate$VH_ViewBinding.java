/*
 * Attaches each view field of AutomotiveManeuverAdapterDelegate.VH to the matching view under a
 * maneuver row, and clears them on unbind. All nine lookups in the constructor require the id to
 * exist with the stated type, so a row layout missing any of them cannot be bound. unbind drops
 * the holder reference and then nulls the same nine fields, and a second call throws.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveManeuverAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveManeuverAdapterDelegate.VH target;

    public AutomotiveManeuverAdapterDelegate$VH_ViewBinding(AutomotiveManeuverAdapterDelegate.VH target, View source) {
        this.target = target;
        // layout and maneuverInfo are looked up as ViewGroup, the rest as TextView or ImageView.
        // Changing a view's class in the layout means changing the class here and in VH.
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
        AutomotiveManeuverAdapterDelegate.VH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes a repeat call fail at the null check above.
        this.target = null;
        // These nine assignments must mirror the nine lookups in the constructor.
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
