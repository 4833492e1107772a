/*
 * Supplies Android services and threading objects. Two methods cast the results of
 * Context.getSystemService to LocationManager and SensorManager. createHandlerThread builds an
 * unstarted thread, which provideHandler starts and wraps in the Handler named "manager". The
 * remaining methods build or expose location classes: the controller as ListenerRegistry2, a
 * listener registry on the "main" handler, and a history store. Service names and the thread name
 * come from decode, which rebuilds each string from the static tables using a key, mask, length
 * seed, first char and offset. The methods themselves cache nothing; single-instance behavior
 * relies on the @Singleton scoping.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import javax.inject.Named;
import javax.inject.Singleton;

public final class ServicesModule {
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int charBase = 1463275712;
    private static int lengthBias = 74;
    private static int indexBase = -640168457;

    @Singleton
    public final LocationManager getLocationManager(Context context) {
        int step = secondaryCounter + 115;
        primaryCounter = step % 128;
        int key;
        int mask;
        int lengthSeed;
        // Counter parity picks one of two key, mask and length-seed sets; both sets share the same
        // firstChar and offset arguments.
        if (step % 2 != 0) {
            key = -54;
            mask = 54;
            lengthSeed = -66;
        } else {
            key = 104;
            mask = 120;
            lengthSeed = 9;
        }
        // getSystemService returns null for an unknown name, and the cast passes that null
        // through; a service of the wrong type throws ClassCastException.
        return (LocationManager) context.getSystemService(decode((short) key, (byte) mask, lengthSeed, -1463275604, 640168457).intern());
    }

    @Singleton
    public final SensorManager getSensorManager(Context context) {
        int step = primaryCounter + 67;
        secondaryCounter = step % 128;
        // mask stays 2 unless the odd branch overrides it to 3.
        int mask = 2;
        int key;
        int lengthSeed;
        if (step % 2 != 0) {
            key = 71;
            mask = 3;
            lengthSeed = 43;
        } else {
            key = 34;
            lengthSeed = -68;
        }
        return (SensorManager) context.getSystemService(decode((short) key, (byte) mask, lengthSeed, -1463275597, 640168464).intern());
    }

    @Singleton
    public final HandlerThread createHandlerThread() {
        // The thread is only constructed here; provideHandler starts it.
        HandlerThread thread = new HandlerThread(decode((short) -55, (byte) -56, -61, -1463275629, 640168469).intern());
        int step = primaryCounter + 111;
        secondaryCounter = step % 128;
        if (step % 2 != 0) {
            // dereferences null and throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return thread;
    }

    @Singleton
    @Named("manager")
    public final Handler provideHandler(HandlerThread handlerThread) {
        // start must come before getLooper, because getLooper returns null for a thread that is
        // not alive and otherwise waits until the looper is ready.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        int step = secondaryCounter + 93;
        primaryCounter = step % 128;
        return handler;
    }

    @Singleton
    public final ListenerRegistry2 provideBinding(LocationSensorController locationSensorController) {
        int step = secondaryCounter + 49;
        primaryCounter = step % 128;
        int next = primaryCounter + 69;
        secondaryCounter = next % 128;
        // Returns the same controller object, so anything that injects ListenerRegistry2 shares
        // that instance.
        return locationSensorController;
    }

    @Singleton
    public final LocationListenerRegistry provideEventBus(SensorRegistry sensorRegistry, @Named("main") Handler handler) {
        // Built on the handler named "main", not on the "manager" handler from provideHandler.
        LocationListenerRegistry eventBus = new LocationListenerRegistry(sensorRegistry, handler);
        int step = primaryCounter + 101;
        secondaryCounter = step % 128;
        if (step % 2 != 0) {
            // dereferences null and throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return eventBus;
    }

    public final LocationHistoryStore createTaskDispatcher(GpsLocationProvider gpsLocationProvider, LocationListenerRegistry eventBus, RangeCombiner networkSource) {
        // Unlike the other providers this method carries no @Singleton, and each call builds a new
        // store.
        LocationHistoryStore store = new LocationHistoryStore(gpsLocationProvider, eventBus, networkSource);
        int step = primaryCounter + 67;
        secondaryCounter = step % 128;
        if (step % 2 != 0) {
            // calls through null and throws a NullPointerException
            ((ServicesModule) null).baseHashCode();
        }
        return store;
    }

    // Decodes an obfuscated string constant from the lookup tables.
    private static String decode(short key, byte mask, int lengthSeed, int firstChar, int offset) {
        StringBuilder builder = new StringBuilder();
        // The length is lengthSeed plus lengthBias. For example, getLocationManager's odd branch
        // gives -66 + 74 = 8 characters.
        int length = lengthSeed + lengthBias;
        int skip = 0;
        int position = 1;
        // A computed length of -1 means the real length is instead read from a table entry at
        // indexBase + offset.
        boolean fromTable = length == -1;
        if (fromTable) {
            int step = primaryCounter + 79;
            secondaryCounter = step % 128;
            if (step % 2 == 0) {
                if (byteTable == null) {
                    length = (short) (shortTable[indexBase + offset] + lengthBias);
                } else {
                    length = (byte) (byteTable[indexBase + offset] + lengthBias);
                }
            } else {
                byte[] bytes = byteTable;
                // divides by zero and throws an ArithmeticException
                int quotient = 27 / 0;
                if (bytes == null) {
                    length = (short) (shortTable[indexBase + offset] + lengthBias);
                } else {
                    length = (byte) (byteTable[indexBase + offset] + lengthBias);
                }
            }
        }
        // A zero or negative length skips the loop and returns an empty string.
        if (length > 0) {
            int step = secondaryCounter + 87;
            primaryCounter = step % 128;
            // With getLocationManager's offset, indexBase + offset is 0, so a length of 8 starts
            // the cursor at 6; in the short-table branch the cursor then walks downward.
            int start = offset + length - 2 + indexBase;
            if (fromTable) {
                int next = primaryCounter + 23;
                secondaryCounter = next % 128;
                skip = 1;
            }
            int cursor = start + skip;
            // Only the first char comes straight from firstChar; each later char is derived from
            // the previous one plus a table entry, so an error early in the chain spoils every
            // char after it.
            char c = (char) (firstChar + charBase);
            builder.append(c);
            for (; position < length; position++) {
                // shortTable is read only when byteTable is null.
                if (byteTable == null) {
                    c += (short) (shortTable[cursor] + key) ^ mask;
                    cursor--;
                } else {
                    int next = secondaryCounter + 31;
                    primaryCounter = next % 128;
                    int nextCursor;
                    int nextChar;
                    byte[] bytes = byteTable;
                    if (next % 2 == 0) {
                        nextCursor = cursor + 72;
                        nextChar = c >>> ((byte) (bytes[cursor] * key) ^ mask);
                    } else {
                        nextCursor = cursor - 1;
                        nextChar = c + ((byte) (bytes[cursor] + key) ^ mask);
                    }
                    c = (char) nextChar;
                    cursor = nextCursor;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private int baseHashCode() {
        // Returns Object's identity hash and bypasses any override.
        return super.hashCode();
    }
}
