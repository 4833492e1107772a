package com.sysator.guidance.model;

import e.f.b.g_2;

import org.jetbrains.annotations.NotNull;

/**
 * Each entry's mask restores defaults for its omitted arguments. For example, 14 keeps only the
 * direction, 12 keeps the direction and the roundabout flag, and 15 leaves everything at its
 * default.
 */
public enum Maneuver {
    GoAhead(Direction.NONE, false, false, false, 15, (g_2)null),
    GoAheadOnto(Direction.NONE, false, false, false, 15, (g_2)null),
    GoRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    GoLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    GoSoftRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    GoSoftLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    GoSharpRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    GoSharpLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    GoBackLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    GoBackWhenPossibleLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    GoBackRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    GoBackWhenPossibleRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    GoBifurcationRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    GoBifurcationLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    GoRRoundaboutAhead(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoRRoundaboutSoftRight(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoRRoundaboutRight(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoRRoundaboutSharpRight(Direction.RIGHT, true, false, false, 12, (g_2)null),
    /**
     * Every right-hand roundabout exit carries RIGHT, including the left turns, because the
     * direction follows the roundabout and not the turn.
     */
    GoRRoundaboutSoftLeft(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoRRoundaboutLeft(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoRRoundaboutSharpLeft(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoBackRRoundabout(Direction.RIGHT, true, false, false, 12, (g_2)null),
    GoLRoundaboutAhead(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoLRoundaboutSoftRight(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoLRoundaboutRight(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoLRoundaboutSharpRight(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoLRoundaboutSoftLeft(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoLRoundaboutLeft(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoLRoundaboutSharpLeft(Direction.LEFT, true, false, false, 12, (g_2)null),
    GoBackLRoundabout(Direction.LEFT, true, false, false, 12, (g_2)null),
    KeepAhead(Direction.NONE, false, false, false, 15, (g_2)null),
    KeepAheadOnto(Direction.NONE, false, false, false, 15, (g_2)null),
    KeepRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    KeepLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    KeepBifurcationRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    KeepBifurcationLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    EnterLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    EnterRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    EnterFerry(Direction.NONE, false, false, false, 15, (g_2)null),
    EnterMotorwayLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    EnterMotorwayRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    /**
     * Entering a roundabout has no direction (mask 13), while the exits GoRRoundabout and
     * GoLRoundabout carry one.
     */
    EnterRRoundabout(Direction.NONE, true, false, false, 13, (g_2)null),
    EnterLRoundabout(Direction.NONE, true, false, false, 13, (g_2)null),
    ExitRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    ExitLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    ExitFerry(Direction.NONE, false, false, false, 15, (g_2)null),
    ExitMotorwayRight(Direction.RIGHT, false, false, false, 14, (g_2)null),
    ExitMotorwayLeft(Direction.LEFT, false, false, false, 14, (g_2)null),
    /**
     * The roundabout exit keeps a direction but is not marked as a roundabout, since the default
     * false is passed explicitly.
     */
    ExitRRoundabout(Direction.RIGHT, false, false, false, 12, (g_2)null),
    ExitLRoundabout(Direction.LEFT, false, false, false, 12, (g_2)null),
    Destination(Direction.NONE, false, true, false, 11, (g_2)null),
    DestinationAhead(Direction.NONE, false, true, false, 11, (g_2)null),
    /**
     * Destination and checkpoint variants never carry a direction, even those named Left or Right.
     */
    DestinationLeft(Direction.NONE, false, true, false, 11, (g_2)null),
    DestinationRight(Direction.NONE, false, true, false, 11, (g_2)null),
    Checkpoint(Direction.NONE, false, false, true, 7, (g_2)null),
    CheckpointAhead(Direction.NONE, false, false, true, 7, (g_2)null),
    CheckpointLeft(Direction.NONE, false, false, true, 7, (g_2)null),
    CheckpointRight(Direction.NONE, false, false, true, 7, (g_2)null);

    @NotNull
    private final Direction direction;
    private final boolean roundabout;
    private final boolean destination;
    private final boolean checkpoint;
    public static final Maneuver.Companion COMPANION = new Maneuver.Companion((g_2)null);

    private Maneuver(Direction direction, boolean roundabout, boolean destination, boolean checkpoint) {
        this.direction = direction;
        this.roundabout = roundabout;
        this.destination = destination;
        this.checkpoint = checkpoint;
    }

    // each set bit of mask makes the matching argument take its default
    private Maneuver(Direction direction, boolean roundabout, boolean destination, boolean checkpoint, int mask, g_2 marker) {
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
            return Maneuver.valueOf(maneuverCode);
        }

        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    public static enum Direction {
        LEFT,
        RIGHT,
        NONE;
    }
}
