/*
 * Handles one activity transition on a worker thread. It maps the raw type through
 * LocationSensorTracker.mapActivityType, then does one of three things: it logs an unmapped type,
 * it switches sensors through the tracker's transition handler, or it records the start or stop of
 * the activity and notifies the event sink. Every collaborator is reached through static accessors
 * on LocationSensorTracker, so the task carries only the tracker, the raw type and the entering
 * flag. Two static counters, shared by every instance, step on each call, and their parity picks
 * between branches.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.common.activity.ActivityEvent;

final class ActivityEventTask implements Runnable {
    /**
     * The modulo keeps these counters in 0..127. Each step adds a fixed amount to one counter and
     * stores the result in the other, so their values depend on how many runs and decodes came
     * before.
     */
    private static int stateSeed = 1;
    private static int stateIndex;
    /**
     * decodeString passes these four key chars to TeaDecipher in the order B, C, A, D.
     */
    private static char keyA = '\u8ba7';
    private static char keyB = '\uc65b';
    private static char keyC = '\ua46b';
    private static char keyD = '\u83e0';
    private LocationSensorTracker tracker;
    private int activityType;
    private boolean isEntering;

    ActivityEventTask(LocationSensorTracker tracker, int activityType, boolean isEntering) {
        this.tracker = tracker;
        this.activityType = activityType;
        this.isEntering = isEntering;
    }

    @Override
    public final void run() {
        // With stateSeed at its initial 1, s is 22, which is even, so the else branch runs.
        int s = stateSeed + 21;
        stateIndex = s % 128;
        // A break out of this block skips the handling below and falls through to the logging of
        // the unmapped raw type. A normal pass returns at the end of the block.
        unmapped: {
            int detectedType;
            if (s % 2 != 0) {
                detectedType = LocationSensorTracker.mapActivityType(this.activityType);
                boolean pass = false;
                try {
                    // calling through a null receiver throws NullPointerException on this path
                    ((ActivityEventTask) null).baseHashCode();
                    pass = detectedType == -1;
                } catch (Throwable t) {
                    throw t;
                }
                if (pass) {
                    break unmapped;
                }
            } else {
                detectedType = LocationSensorTracker.mapActivityType(this.activityType);
                if (detectedType == -1) {
                    break unmapped;
                }
            }
            // type 4 is handed to the transition handler instead of being recorded
            if (detectedType == 4) {
                LocationSensorTracker.getTransitionHandler(this.tracker).setSensorEnabled(this.isEntering);
            } else {
                LocationSensorTracker.getLogger().fine(decodeString("").intern(), ActivityEvent.activityToString(detectedType), this.isEntering);
                long now = LocationSensorTracker.getClock(this.tracker).getTimestamp();
                Pair<Long, Location> locationPair = LocationSensorTracker.getLocationStore(this.tracker).queryLastLocation(null, null);
                long locationTimestamp = 0L;
                Location lastLocation = null;
                // When no location is stored, the event still goes out, with timestamp 0 and a
                // null location.
                if (locationPair != null) {
                    locationTimestamp = locationPair.first.longValue();
                    lastLocation = locationPair.second;
                }
                // Entering saves a state through the recorder and reports a start. Leaving inserts
                // a record and reports a stop. Both are stamped with the same clock reading.
                if (this.isEntering) {
                    LocationSensorTracker.getActivityRecorder(this.tracker).saveState(detectedType, 1, 0, locationTimestamp, now);
                    LocationSensorTracker.getEventSink(this.tracker).onActivityStarted(detectedType, now, lastLocation);
                } else {
                    LocationSensorTracker.getActivityRecorder(this.tracker).insertRecord(detectedType, locationTimestamp, now);
                    LocationSensorTracker.getEventSink(this.tracker).onActivityStopped(detectedType, now, lastLocation);
                    int s3 = stateIndex + 79;
                    stateSeed = s3 % 128;
                    int stopParity = s3 % 2;
                }
            }
            return;
        }
        int s2 = stateIndex + 107;
        stateSeed = s2 % 128;
        int logParity = s2 % 2;
        LocationSensorTracker.getLogger().fine(decodeString("").intern(), this.activityType);
    }

    /**
     * Deciphers the chars two at a time with TeaDecipher. The first deciphered char holds the
     * length of the text after it, so the result is that many chars starting at index 1. The input
     * length must be even, since each step also reads data[i + 1].
     */
    private static String decodeString(String input) {
        Object source = input;
        int s = stateSeed + 5;
        stateIndex = s % 128;
        int parity = s % 2;
        if (input != null) {
            int s2 = stateIndex + 23;
            stateSeed = s2 % 128;
            if (s2 % 2 != 0) {
                source = input.toCharArray();
            } else {
                source = input.toCharArray();
                try {
                    int trap = 72 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }
        char[] data = (char[]) source;
        char[] result = new char[data.length];
        char[] block = new char[2];
        int i = 0;
        while (data.length > i) {
            block[0] = data[i];
            block[1] = data[i + 1];
            TeaDecipher.decipher(block, keyB, keyC, keyA, keyD);
            result[i] = block[0];
            result[i + 1] = block[1];
            i += 2;
        }
        return new String(result, 1, (char) result[0]);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
