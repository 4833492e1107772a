/*
 * Asks the core for a roadbook's maneuvers and turns the reply into a stream of RoadbookEntry
 * values. getInstructions sends the request, then each answer line either ends the stream at the
 * status line, is dropped when it carries no dictionary, or is mapped by toEntry, which reads the
 * dictionary keys into the entry's fields.
 */
package com.sysator.routing;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.guidance.model.Maneuver;
import com.sysator.routing.calculation.result.RoadbookEntry;

import io.reactivex.Flowable;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * A roadbook object under its itinerary. Each data line of GetInstructions is one entry:
 * {route_instruction_id, instruction, distance, time, turn_number, exit_number,
 * destination_street_name, toll, motorway, ferry, traffic_delay, traffic_distance,
 * traffic_severity, towards}; the final status line ends the list, an error status fails it.
 */
public final class RoadbookImpl extends ServiceObject implements Roadbook {

    public RoadbookImpl(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    @Override
    @NotNull
    public Flowable<RoadbookEntry> getInstructions(@NotNull ManeuverAnchor anchor, @NotNull String routeInstructionId, int count, @NotNull NavigationMonitor monitor) {
        // The anchor goes as its label wrapped in JsonString; the instruction id, count and
        // monitor follow in that order.
        return sendRequest("GetInstructions", new JsonString(anchor.getLabel()), routeInstructionId, count, monitor)
                .flatMap(message -> {
                    // The last line is the status: an ok status completes the stream, any other
                    // fails it with the raw line in the message.
                    if (message.isLast()) {
                        return message.isStatusOk() ? Flowable.<RoadbookEntry>empty()
                                : Flowable.<RoadbookEntry>error(new RuntimeException("Roadbook failed: " + message.getRawMessage()));
                    }
                    JsonObject2 entry = message.getObjectValue();
                    // A data line without a dictionary is skipped rather than failing the list.
                    return entry == null ? Flowable.<RoadbookEntry>empty() : Flowable.just(toEntry(message, entry));
                });
    }

    private static RoadbookEntry toEntry(InMessage message, JsonObject2 d) {
        // Severity is upper-cased with Locale.ROOT so "heavy" becomes HEAVY under any device
        // locale; a name valueOf does not know throws inside flatMap's mapper, and the stream ends
        // with that error.
        String severity = d.getString("traffic_severity");
        // The raw line is kept with the entry; a missing id or instruction becomes the empty
        // string and missing toll, motorway or ferry flags read as false.
        return new RoadbookEntry(message.getRawMessage(), d.getString("route_instruction_id", ""),
                Maneuver.parse(d.getString("instruction", "")), d.getFloat("distance"), d.getFloat("time"),
                d.getInt("turn_number"), d.getString("exit_number"), d.getString("destination_street_name"),
                d.getBoolean("toll", false), d.getBoolean("motorway", false), d.getBoolean("ferry", false),
                d.getFloat("traffic_delay"), d.getFloat("traffic_distance"),
                severity == null ? null : RoadbookEntry.TrafficSeverity.valueOf(severity.toUpperCase(Locale.ROOT)),
                d.getString("towards"));
    }
}
