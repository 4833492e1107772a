/*
 * Streams the core's verdict on whether this itinerary would now be the better route. observe
 * sends Start with the navigation monitor, keeps only data lines that carry a dictionary, and maps
 * each through toState into a SuggestionState. Cancelling the subscription sends Stop to the same
 * object.
 */
package com.sysator.routing;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.NamedValue;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.routing.calculation.result.LegalViolationKt;
import com.sysator.routing.calculation.result.RestrictionKt;
import com.sysator.routing.calculation.result.SuggestionState;

import io.reactivex.Flowable;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * A suggestion observer under its itinerary: "Start <monitor>" streams one dictionary per data
 * line, with the keys of SuggestionState; cancelling sends "Stop".
 */
public final class SuggestionImpl extends ServiceObject implements Suggestion {

    public SuggestionImpl(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    @Override
    @NotNull
    public Flowable<SuggestionState> observe(@NotNull NavigationMonitor navigationMonitor) {
        // The status line is filtered out whatever its status, so only dictionaries reach toState.
        return sendRequest("Start", navigationMonitor)
                .filter(message -> !message.isLast() && message.getObjectValue() != null)
                .map(message -> toState(message.getObjectValue()))
                .doOnCancel(() -> sendCommand("Stop"));
    }

    private static SuggestionState toState(JsonObject2 d) {
        // Restriction maps and the legal-violation set may be absent from a line; they then become
        // empty collections, never null.
        JsonObject2 crosses = d.getObject("crosses");
        JsonObject2 violates = d.getObject("violates");
        JsonArray legal = d.getArray("legal_violations");
        // A missing enabled flag reads as false, so a line without it does not suggest switching.
        return new SuggestionState(d.getBoolean("enabled", false), d.getFloat("time_improvement"),
                d.getFloat("distance_improvement"), d.getString("itinerary_name"),
                crosses == null ? Collections.emptyMap() : RestrictionKt.toRestrictionMap(crosses),
                violates == null ? Collections.emptyMap() : RestrictionKt.toRestrictionMap(violates),
                d.getFloat("distance_to_itinerary_end"), d.getFloat("distance_to_checkpoint"),
                d.getFloat("time_to_checkpoint"), d.getFloat("time_to_itinerary_end"),
                d.getFloat("delay_to_checkpoint"), d.getFloat("delay_to_itinerary_end"),
                legal == null ? Collections.emptySet() : LegalViolationKt.toLegalViolations(legal));
    }
}
