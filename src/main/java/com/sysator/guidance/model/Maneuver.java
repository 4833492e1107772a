/*
 * Lists the maneuver codes a guidance instruction can name, each tagged with a Direction and with
 * roundabout, destination and checkpoint flags. The constants are built through the mask
 * constructor, which fills unset arguments with NONE or false. parse resolves a code string to a
 * constant by its exact name via Companion.fromCode.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum Maneuver {
    /**
     * Mask 15 replaces all four arguments with defaults, so these constants get Direction.NONE and
     * all flags false whatever is passed.
     */
    GoAhead(Direction.NONE, false, false, false, 15, (DefaultConstructorMarker)null),
    GoAheadOnto(Direction.NONE, false, false, false, 15, (DefaultConstructorMarker)null),
    /**
     * Mask 14 keeps only the direction, and the three flags default to false. Example: GoRight
     * ends up RIGHT, and is not a roundabout, destination or checkpoint.
     */
    GoRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoSoftRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoSoftLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoSharpRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoSharpLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoBackLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoBackWhenPossibleLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoBackRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoBackWhenPossibleRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoBifurcationRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    GoBifurcationLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    /**
     * Mask 12 keeps direction and roundabout. Each constant from GoRRoundaboutAhead to
     * GoBackRRoundabout reports RIGHT, including GoRRoundaboutSoftLeft and GoRRoundaboutLeft, and
     * the GoL group below reports LEFT.
     */
    GoRRoundaboutAhead(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoRRoundaboutSoftRight(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoRRoundaboutRight(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoRRoundaboutSharpRight(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoRRoundaboutSoftLeft(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoRRoundaboutLeft(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoRRoundaboutSharpLeft(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoBackRRoundabout(Direction.RIGHT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutAhead(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutSoftRight(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutRight(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutSharpRight(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutSoftLeft(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutLeft(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoLRoundaboutSharpLeft(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    GoBackLRoundabout(Direction.LEFT, true, false, false, 12, (DefaultConstructorMarker)null),
    KeepAhead(Direction.NONE, false, false, false, 15, (DefaultConstructorMarker)null),
    KeepAheadOnto(Direction.NONE, false, false, false, 15, (DefaultConstructorMarker)null),
    KeepRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    KeepLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    KeepBifurcationRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    KeepBifurcationLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    EnterLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    EnterRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    EnterFerry(Direction.NONE, false, false, false, 15, (DefaultConstructorMarker)null),
    EnterMotorwayLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    EnterMotorwayRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    /**
     * Mask 13 keeps only the roundabout flag, so both constants report Direction.NONE with
     * isRoundabout true.
     */
    EnterRRoundabout(Direction.NONE, true, false, false, 13, (DefaultConstructorMarker)null),
    EnterLRoundabout(Direction.NONE, true, false, false, 13, (DefaultConstructorMarker)null),
    ExitRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    ExitLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    ExitFerry(Direction.NONE, false, false, false, 15, (DefaultConstructorMarker)null),
    ExitMotorwayRight(Direction.RIGHT, false, false, false, 14, (DefaultConstructorMarker)null),
    ExitMotorwayLeft(Direction.LEFT, false, false, false, 14, (DefaultConstructorMarker)null),
    /**
     * Mask 12 here passes roundabout as false, so these two report a direction but isRoundabout
     * returns false.
     */
    ExitRRoundabout(Direction.RIGHT, false, false, false, 12, (DefaultConstructorMarker)null),
    ExitLRoundabout(Direction.LEFT, false, false, false, 12, (DefaultConstructorMarker)null),
    /**
     * Mask 11 keeps only the destination flag, giving Direction.NONE even for DestinationLeft and
     * DestinationRight.
     */
    Destination(Direction.NONE, false, true, false, 11, (DefaultConstructorMarker)null),
    DestinationAhead(Direction.NONE, false, true, false, 11, (DefaultConstructorMarker)null),
    DestinationLeft(Direction.NONE, false, true, false, 11, (DefaultConstructorMarker)null),
    DestinationRight(Direction.NONE, false, true, false, 11, (DefaultConstructorMarker)null),
    /**
     * Mask 7 keeps only the checkpoint flag, again with Direction.NONE for all four.
     */
    Checkpoint(Direction.NONE, false, false, true, 7, (DefaultConstructorMarker)null),
    CheckpointAhead(Direction.NONE, false, false, true, 7, (DefaultConstructorMarker)null),
    CheckpointLeft(Direction.NONE, false, false, true, 7, (DefaultConstructorMarker)null),
    CheckpointRight(Direction.NONE, false, false, true, 7, (DefaultConstructorMarker)null);

    @NotNull
    private final Direction direction;
    private final boolean roundabout;
    private final boolean destination;
    private final boolean checkpoint;
    /**
     * The static holder through which parse reaches fromCode.
     */
    public static final Maneuver.Companion COMPANION = new Maneuver.Companion((DefaultConstructorMarker)null);

    /** The maneuver of a core instruction code, as Companion.fromCode reads it. */
    @NotNull
    public static Maneuver parse(@NotNull String maneuverCode) {
        return COMPANION.fromCode(maneuverCode);
    }

    /**
     * Full constructor; the constants reach it only through the mask overload below, whose
     * defaults are NONE and false.
     */
    private Maneuver(Direction direction, boolean roundabout, boolean destination, boolean checkpoint) {
        this.direction = direction;
        this.roundabout = roundabout;
        this.destination = destination;
        this.checkpoint = checkpoint;
    }

    // each set bit of mask makes the matching argument take its default
    private Maneuver(Direction direction, boolean roundabout, boolean destination, boolean checkpoint, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Direction.NONE : direction, (mask & 2) != 0 ? false : roundabout, (mask & 4) != 0 ? false : destination,
                (mask & 8) != 0 ? false : checkpoint);
    }

    @NotNull
    public final Direction getDirection() {
        return this.direction;
    }

    public final boolean isRoundabout() {
        return this.roundabout;
    }

    public final boolean isDestination() {
        return this.destination;
    }

    public final boolean isCheckpoint() {
        return this.checkpoint;
    }

    public static final class Companion {
        @NotNull
        public final Maneuver fromCode(@NotNull String maneuverCode) {
            // Enum.valueOf matches the constant name exactly and case-sensitively: "GoLeft" works,
            // "goLeft" throws IllegalArgumentException, and null throws NullPointerException.
            return Maneuver.valueOf(maneuverCode);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * NONE is used by the GoAhead, KeepAhead, ferry, roundabout entry, destination and checkpoint
     * constants.
     */
    public static enum Direction {
        LEFT,
        RIGHT,
        NONE;
    }
}
