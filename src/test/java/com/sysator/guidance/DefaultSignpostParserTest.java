/*
 * Runs DefaultSignpostParser.fetchRoute over a status reply's object and compares the whole
 * SignpostInfo it builds against one expected value. Every field, including the defaults filled in
 * for absent keys, is therefore checked at once.
 */
package com.sysator.guidance;

import static org.junit.Assert.assertEquals;

import com.sysator.cor3.value.InMessage;
import com.sysator.guidance.model.SignpostInfo;
import com.sysator.guidance.model.SignpostInfo.ColorInfo;
import com.sysator.guidance.model.SignpostInfo.SignpostData;

import java.util.Arrays;

import org.junit.Test;

/** Signposts drawn from the core's signpost data: colours, texts and the fallbacks of missing or unknown names. */
public class DefaultSignpostParserTest {

    @Test
    public void signpostColoursTextsAndFallbacks() {
        // background_color is #RRGGBBAA text. #0000FFFF becomes the ARGB int 0xFF0000FF below, and
        // the other colours, absent here, are expected as 0xFF000000.
        InMessage reply = new InMessage("3,S,kErrNone {color_info:{background_color:#0000FFFF, classification:motorway},"
                + " data:[{StreetName:\"A9\", ExitNumber:\"12\", row:1, connection:EXIT, directional:NORTH, RouteNumberShieldPriority:4},"
                + " {NamedPlace:\"Munich\", connection:exit, directional:Up}, {col:2}]}");
        SignpostInfo parsed = new DefaultSignpostParser().fetchRoute("O7", reply.getObjectValue());
        // Only the first entry's upper-case EXIT and NORTH map to enum values; lower-case exit and
        // Up fall back to NONE. The entry with an ExitNumber gets EXIT_NUMBER text "12", not its
        // StreetName. The entry with no text key gets TextType.NONE and "". A missing
        // RouteNumberShieldPriority stays null, and a missing row or col is 0.
        assertEquals(new SignpostInfo("O7", new ColorInfo(0, 0, 0xFF0000FF, 0xFF000000, 0xFF000000, ColorInfo.RoadClass.MOTORWAY),
                Arrays.asList(
                        new SignpostData(1, 0, SignpostData.ConnectionType.EXIT, SignpostData.Direction.NORTH, false, 1000,
                                SignpostData.TextType.EXIT_NUMBER, "12", 0, 4L, "", "", "", "", 0),
                        new SignpostData(0, 0, SignpostData.ConnectionType.NONE, SignpostData.Direction.NONE, false, 1000,
                                SignpostData.TextType.NAMED_PLACE, "Munich", 0, null, "", "", "", "", 0),
                        new SignpostData(0, 2, SignpostData.ConnectionType.NONE, SignpostData.Direction.NONE, false, 1000,
                                SignpostData.TextType.NONE, "", 0, null, "", "", "", "", 0))),
                parsed);
    }
}
