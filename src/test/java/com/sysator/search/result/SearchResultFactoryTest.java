/*
 * Feeds core answers built from one street template to the result factory, with a street format as
 * the only format offered. The type letter chooses the result. 'R' reads the values directly, and
 * 'E' reads a street nested inside an edge whose id becomes the edge id. The last test checks that
 * answers with too many values, a type with no format offered, an unknown type or a missing name
 * all throw.
 */
package com.sysator.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Search answers from the core turned into typed results. */
public class SearchResultFactoryTest {

    private static final List<SearchFormat> FORMATS = Collections.singletonList(StreetResultFactory.create());
    /**
     * The first %s is the distance and the last is the shield priority, so format(STREET, "120.5",
     * "-1") gives distance 120.5 and no shield.
     */
    private static final String STREET = "\"Main St\",7,[C,1.5,2.5],%s,\"L3\",[\"Town\",\"Land\"],\"Town\",\"1000 Town\",yes,"
            + "\"Main St, Town\",\"Main St\",\"Town\",%s";

    private static JsonArray args(String values) {
        // The "5,D," prefix turns the values into a data message, and getArrayValue returns what
        // follows the prefix.
        return new InMessage("5,D," + values).getArrayValue();
    }

    @Test
    public void streetAnswerBecomesAStreet() {
        // The result's id is the argument "R12"; no value in the array carries it.
        StreetResult street = (StreetResult) SearchResultFactory.INSTANCE.create('R', "R12", FORMATS, args(String.format(STREET, "120.5", "-1")));
        assertEquals("R12", street.getId());
        assertEquals("Main St", street.getPrimaryName());
        assertEquals(7L, street.getRank());
        assertEquals(new JsonPoint(1.5f, 2.5f), street.getCoordinate());
        assertEquals(Float.valueOf(120.5f), street.getDistance());
        assertEquals(Arrays.asList("Town", "Land"), street.getAreaAddress());
        assertNull("-1: no shield", street.getShieldPriority());
        // Only an 'E' answer sets the edge id, so a plain street has none.
        assertNull(street.getEdgeId());
    }

    /** An edge carries its street, id first, nested in its first argument; a negative distance is no distance. */
    @Test
    public void edgeIsReadAsItsStreet() {
        StreetResult street = (StreetResult) SearchResultFactory.INSTANCE.create('E', "E5", FORMATS,
                args("[[[\"R12\"," + String.format(STREET, "-1.0", "3") + "]]]"));
        assertEquals("R12", street.getId());
        // The id passed to create becomes the edge id, while getId comes from the nested street.
        assertEquals("E5", street.getEdgeId());
        assertEquals(Long.valueOf(3), street.getShieldPriority());
        assertNull(street.getDistance());
    }

    @Test
    public void answersNotMatchingTheFormatAreRefused() {
        String[][] bad = {
                {"R", String.format(STREET, "1.0", "3") + ",\"extra\""}, // one value too many
                {"L", String.format(STREET, "1.0", "3")},               // no settlement format asked for
                {"N", String.format(STREET, "1.0", "3")},               // not a result type
                {"R", String.format(STREET, "1.0", "3").replace("\"Main St\",7", "7,7")}, // name missing
        };
        // fail throws an AssertionError, which is not a RuntimeException, so an answer that is
        // wrongly accepted escapes the catch and fails the test.
        for (String[] answer : bad) {
            try {
                SearchResultFactory.INSTANCE.create(answer[0].charAt(0), "X1", FORMATS, args(answer[1]));
                fail(answer[0] + answer[1]);
            } catch (RuntimeException expected) {
                // refused
            }
        }
    }
}
