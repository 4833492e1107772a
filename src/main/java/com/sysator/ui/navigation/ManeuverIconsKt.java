/*
 * Maps a guidance maneuver value to the drawable resource id of the arrow or symbol shown for it
 * on the navigation screen. One static switch does all the work and keeps no state, so the same
 * maneuver always yields the same id. Many maneuvers share one icon: straight-ahead and keep-ahead
 * variants, plain and motorway entries or exits, ferry entry and exit, and every destination or
 * checkpoint variant.
 */
package com.sysator.ui.navigation;

import com.sysator.androidtmndrive.R;
import com.sysator.guidance.model.Maneuver;

import org.jetbrains.annotations.NotNull;

public final class ManeuverIconsKt {
    /**
     * Returns an R.drawable id. A null maneuver makes the enum switch throw NullPointerException,
     * because the switch dereferences its argument.
     */
    public static final int getManeuverIcon(@NotNull Maneuver maneuver) {
        // Fallback value: any Maneuver constant with no case below returns ic_exit_left rather
        // than failing.
        int  res = R.drawable.ic_exit_left;
        switch (maneuver) {
            // Stacked case labels share one branch, so GoAhead and GoAheadOnto both return
            // ic_go_forward.
            case GoAhead:
            case GoAheadOnto:
                res =  R.drawable.ic_go_forward;
                break;
            case GoRight:
                res =   R.drawable.ic_turn_right;
                break;
            case GoLeft:
                res =   R.drawable.ic_turn_left;
                break;
            case GoSoftRight:
                res =   R.drawable.ic_keep_right;
                break;
            case GoSoftLeft:
                res =   R.drawable.ic_keep_left;
                break;
            case GoSharpRight:
                res =   R.drawable.ic_sharp_right;
                break;
            case GoSharpLeft:
                res =   R.drawable.ic_sharp_left;
                break;
            // The turn-back icons ignore the "when possible" distinction. GoBackLeft and
            // GoBackWhenPossibleLeft both return ic_turn_back_left, and the two right variants
            // below both return ic_turn_back_right.
            case GoBackLeft:
                res =   R.drawable.ic_turn_back_left;
                break;
            case GoBackWhenPossibleLeft:
                res =  R.drawable.ic_turn_back_left;
                break;
            case GoBackRight:
                res =   R.drawable.ic_turn_back_right;
                break;
            case GoBackWhenPossibleRight:
                res =   R.drawable.ic_turn_back_right;
                break;
            case GoBifurcationRight:
                res =   R.drawable.ic_right_bifurcation;
                break;
            case GoBifurcationLeft:
                res =   R.drawable.ic_left_bifurcation;
                break;
            // The GoRRoundabout cases and GoBackRRoundabout use the ic_roundabout_right_* family.
            // Ahead picks front, each exit direction (soft, plain or sharp, left or right) picks
            // its out_* icon, and going back picks turnback.
            case GoRRoundaboutAhead:
                res =   R.drawable.ic_roundabout_right_front;
                break;
            case GoRRoundaboutSoftRight:
                res =   R.drawable.ic_roundabout_right_out_soft_right;
                break;
            case GoRRoundaboutRight:
                res =   R.drawable.ic_roundabout_right_out_right;
                break;
            case GoRRoundaboutSharpRight:
                res =   R.drawable.ic_roundabout_right_out_sharp_right;
                break;
            case GoRRoundaboutSoftLeft:
                res =   R.drawable.ic_roundabout_right_out_soft_left;
                break;
            case GoRRoundaboutLeft:
                res =   R.drawable.ic_roundabout_right_out_left;
                break;
            case GoRRoundaboutSharpLeft:
                res =   R.drawable.ic_roundabout_right_out_sharp_left;
                break;
            case GoBackRRoundabout:
                res =   R.drawable.ic_roundabout_right_turnback;
                break;
            // Mirror of the block above: the GoLRoundabout cases and GoBackLRoundabout pick from
            // ic_roundabout_left_*.
            case GoLRoundaboutAhead:
                res =   R.drawable.ic_roundabout_left_front;
                break;
            case GoLRoundaboutSoftRight:
                res =   R.drawable.ic_roundabout_left_out_soft_right;
                break;
            case GoLRoundaboutRight:
                res =   R.drawable.ic_roundabout_left_out_right;
                break;
            case GoLRoundaboutSharpRight:
                res =  R.drawable.ic_roundabout_left_out_sharp_right;
                break;
            case GoLRoundaboutSoftLeft:
                res = R.drawable.ic_roundabout_left_out_soft_left;
                break;
            case GoLRoundaboutLeft:
                res =   R.drawable.ic_roundabout_left_out_left;
                break;
            case GoLRoundaboutSharpLeft:
                res =   R.drawable.ic_roundabout_left_out_sharp_left;
                break;
            case GoBackLRoundabout:
                res =   R.drawable.ic_roundabout_left_turnback;
                break;
            // Keep maneuvers reuse the Go icons; for example, KeepRight matches GoSoftRight and
            // KeepBifurcationLeft matches GoBifurcationLeft.
            case KeepAhead:
            case KeepAheadOnto:
                res =  R.drawable.ic_go_forward;
                break;
            case KeepRight:
                res =   R.drawable.ic_keep_right;
                break;
            case KeepLeft:
                res =  R.drawable.ic_keep_left;
                break;
            case KeepBifurcationRight:
                res =  R.drawable.ic_right_bifurcation;
                break;
            case KeepBifurcationLeft:
                res =  R.drawable.ic_left_bifurcation;
                break;
            // Entries and exits use the same icon whether or not a motorway is involved. For
            // example, EnterMotorwayLeft and EnterLeft both give ic_entry_left.
            case EnterLeft:
                res =   R.drawable.ic_entry_left;
                break;
            case EnterRight:
                res =  R.drawable.ic_entry_right;
                break;
            // EnterFerry and ExitFerry below share ic_ferry.
            case EnterFerry:
                res =   R.drawable.ic_ferry;
                break;
            case EnterMotorwayLeft:
                res =  R.drawable.ic_entry_left;
                break;
            case EnterMotorwayRight:
                res =  R.drawable.ic_entry_right;
                break;
            // Entering a roundabout uses the plain roundabout icon. Leaving one, via
            // ExitRRoundabout or ExitLRoundabout below, uses the ic_exit_roundabout_* icons.
            case EnterRRoundabout:
                res =  R.drawable.ic_roundabout_right;
                break;
            case EnterLRoundabout:
                res =  R.drawable.ic_roundabout_left;
                break;
            case ExitRight:
                res =   R.drawable.ic_exit_right;
                break;
            // ExitLeft sets the same id as the fallback explicitly, so its result does not depend
            // on the initial value.
            case ExitLeft:
                res =  R.drawable.ic_exit_left;
                break;
            case ExitFerry:
                res =   R.drawable.ic_ferry;
                break;
            case ExitMotorwayLeft:
                res =  R.drawable.ic_exit_left;
                break;
            case ExitMotorwayRight:
                res = R.drawable.ic_exit_right;
                break;
            case ExitRRoundabout:
                res = R.drawable.ic_exit_roundabout_right;
                break;
            case ExitLRoundabout:
                res =  R.drawable.ic_exit_roundabout_left;
                break;
            // All eight destination and checkpoint variants show ic_destination, whatever their
            // side.
            case Destination:
            case DestinationAhead:
            case DestinationLeft:
            case DestinationRight:
            case Checkpoint:
            case CheckpointAhead:
            case CheckpointLeft:
            case CheckpointRight:
                res =   R.drawable.ic_destination;
                break;
        }
        // Always one of the R.drawable ids above and never a sentinel, so callers need no
        // missing-icon check.
        return  res;
    }
}
