package com.sysator.guidance;

import com.sysator.guidance.model.TrafficEvent;
import com.sysator.cor3.value.NamedValue;
import io.b.f_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A source of lane information. */
public interface LaneInfoSource extends NamedValue {

    /**
     * Lane events for the stretch of road within the given distance ahead, in meters.
     */
    @NotNull f_2<List<TrafficEvent>> observeLanes(float metersAhead);

}
