/*
 * Tests the core's line protocol from both sides. InMessage parses a reply line (id, kind, status
 * word and value) into typed values, and JsonRpcCall renders a call as a text line that InMessage
 * can read back unchanged. A malformed line ends in InMessage.ParseException, whose message begins
 * with the line itself and " #". An argument of a type the writer does not handle raises
 * IllegalArgumentException when the call is turned into text.
 */
package com.sysator.cor3.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The core's line protocol: reading reply lines and writing call lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InMessageTest {

    @Test
    public void statusLineReadsEveryKindOfValue() {
        // The line has id 12, kind S (status) and the word kErrNone, then one object. Its members
        // cover a string with escaped quote and newline, an int, a long beyond int range, a float,
        // the yes/no booleans, #RRGGBB and #RRGGBBAA colours, a [C,x,y] point and a bare word.
        InMessage m = new InMessage("12,S,kErrNone {name:\"a\\\"b\\nc\", n:-42, big:3000000000, f:1.5, on:yes,"
                + " off:no, rgb:#FF0000, rgba:#FF000080, at:[C,1.5,-2.0], kind:kFast}");
        assertEquals(12, m.getMessageId());
        assertTrue(m.isOk());
        JsonObject2 o = m.getObjectValue();
        assertEquals("a\"b\nc", o.getString("name"));
        assertEquals(Integer.valueOf(-42), o.getInt("n"));
        assertEquals(Long.valueOf(3000000000L), o.getLong("big"));
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the int getter gives null rather
        // than a truncated value, while the long getter above succeeds.
        assertNull(o.getInt("big"));
        assertEquals(1.5f, o.getFloat("f"), 0f);
        assertEquals(Boolean.TRUE, o.getBoolean("on"));
        assertEquals(Boolean.FALSE, o.getBoolean("off"));
        // Colours come back as ARGB ints. #FF0000 gains full alpha as 0xFFFF0000. In #FF000080 the
        // trailing alpha 80 moves to the front, giving 0x80FF0000.
        assertEquals(new JsonColor(0xFFFF0000), o.get("rgb"));
        assertEquals(new JsonColor(0x80FF0000), o.get("rgba"));
        assertEquals(new JsonPoint(1.5f, -2f), o.getPoint("at"));
        assertEquals("kFast", o.getString("kind"));
        // A D (data) line may carry several comma-separated values, which are read together as one
        // array.
        assertEquals(Arrays.asList(1, "two"), new InMessage("3,D,1,\"two\"").getArrayValue().toList());
    }

    @Test
    public void malformedLinesAreRefused() {
        // The bad lines are: no id, a wrong separator, an unterminated string, a three-digit
        // colour, an object member without a colon, an unclosed array, and a number where the
        // status word belongs.
        for (String bad : new String[] {"S,kErrNone", "1;S", "1,S,kErrNone \"open", "1,S,kErrNone #FFF", "1,S,kErrNone {a 1}",
                "1,S,kErrNone [1,2", "1,S,42"}) {
            try {
                InMessage m = new InMessage(bad);
                // The value is read as well, so the test holds whether the refusal comes from the
                // constructor or from the getter.
                m.getStringValue();
                fail(bad);
            } catch (InMessage.ParseException expected) {
                assertTrue(expected.getMessage().startsWith(bad + " #"));
            }
        }
    }

    /** What the client writes, the reader takes back unchanged. */
    @Test
    public void callLineRoundTrips() {
        // The arguments cover a string that needs escaping (quote, backslash, newline), a float, a
        // long, a boolean, a list nesting a point, and a map holding a colour.
        JsonRpcCall call = new JsonRpcCall(null, "Find", "say \"hi\"\\\n", 2f, 3000000000L, false,
                Arrays.asList(1, new JsonPoint(1.5f, -2f)), Collections.singletonMap("k", new JsonColor(0x80FF0000)));
        call.setId(4);
        String line = call.toString();
        // A call line is the id, a comma, the method, a space, the comma-separated arguments and a
        // newline. false is written as no, the point as [C,…] and the colour as #RRGGBBAA.
        assertEquals("4,Find \"say \\\"hi\\\"\\\\\\n\",2.0,3000000000,no,[1,[C,1.5,-2.0]],{k:#FF000080}\n", line);
        // substring(7, …) drops the seven characters "4,Find " and the final newline. The
        // arguments then become the value of a status line and parse as an array.
        JsonArray back = new InMessage("4,S,kErrNone " + line.substring(7, line.length() - 1)).getArrayValue();
        assertEquals("say \"hi\"\\\n", back.getString(0));
        assertEquals(Float.valueOf(2f), back.getFloat(1));
        assertEquals(Long.valueOf(3000000000L), back.getLong(2));
        assertEquals(Boolean.FALSE, back.getBoolean(3));
        assertEquals(new JsonPoint(1.5f, -2f), ValueConverter.INSTANCE.asCoordinateValue(back.getArray(4).get(1)));
        assertEquals(new JsonColor(0x80FF0000), back.getObject(5).get("k"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void valueOfAnUnknownTypeCannotBeWritten() {
        // 1.5d is a Double, which the writer refuses when rendering the call, while the float 2f
        // in the test above is accepted.
        new JsonRpcCall(null, "Find", 1.5d).toString();
    }
}
