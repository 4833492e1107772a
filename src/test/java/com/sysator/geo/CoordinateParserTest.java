/*
 * Tests CoordinateParser.parse, which returns whether the text held a coordinate and exposes the
 * result through getters.
 */
package com.sysator.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Typed coordinates in the search box: the parser the coordinate search rests on. */
public class CoordinateParserTest {

    @Test
    public void degreesAndDecimalMinutesWithHemispheres() {
        CoordinateParser p = new CoordinateParser();
        // Degrees plus decimal minutes give 38 + 42.5/60 = 38.7083. W makes the longitude
        // negative: -(9 + 8.3/60) = -9.1383.
        assertTrue(p.parse("N 38 42.5, W 9 8.3"));
        assertEquals(38.7083f, p.getLatitude(), 1e-3f);
        assertEquals(-9.1383f, p.getLongitude(), 1e-3f);
    }

    @Test
    public void failedParseClearsTheLastResult() {
        CoordinateParser p = new CoordinateParser();
        assertTrue(p.parse("38.7 -9.1"));
        // A failed parse leaves nothing stale from the earlier success: the parser reports
        // incomplete and the latitude is null.
        assertFalse(p.parse("Lisbon"));
        assertFalse(p.isComplete());
        assertNull(p.getLatitude());
    }
}
