package com.sysator.common.services.lane;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each emitted list holds lanes with dividers between them, in the order the source gives.
 */
public interface LaneProvider {
    /**
     * Observe Lanes
     *
     * @param maxLanes Limit number of lanes:
     *  `maxLanes == null` no limit
     *  otherwise a list with more lanes than `maxLanes` is emitted as an empty list
     */
    @NotNull
    public abstract Flowable<List<LaneData>> observeLanes(@Nullable Integer maxLanes);
}
