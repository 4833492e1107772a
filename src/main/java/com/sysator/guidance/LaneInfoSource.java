/*
 * Declares a named source that streams lists of traffic events for a requested lookahead distance.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.TrafficEvent;
import com.sysator.cor3.value.NamedValue;
import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A source of lane information. */
public interface LaneInfoSource extends NamedValue {

    /**
     * Each emission carries a whole list of events, not single events.
     */
    @NotNull Flowable<List<TrafficEvent>> observeLanes(float metersAhead);

}
