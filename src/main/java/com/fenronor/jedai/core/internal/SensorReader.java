/*
 * Sensor source for the step counter that passes the SensorManager, the dispatcher and the manager
 * Handler to AbstractSensorSource, which does the registration. getTag() returns the interned
 * result of unscramble().
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Marked as a singleton, so the component shares one reader and one sensor registration instead of
 * building one per injection.
 */
@Singleton
public final class SensorReader extends AbstractSensorSource
{
    private static int stateIndex = 1;

    private static long seed = -345668136036845021L;

    private static int counter = 0;

    @Inject
    @SuppressLint("InlinedApi")
    public SensorReader(SensorManager sensorManager, SensorDispatcher dispatcher, @Named("manager") Handler handler)
    {
        // Sensor.TYPE_STEP_COUNTER is a compile-time constant that gets inlined, which is why the
        // InlinedApi lint warning is suppressed.
        super(sensorManager, dispatcher, Sensor.TYPE_STEP_COUNTER, handler);
    }

    @Override
    public final String getTag()
    {
        stateIndex = (counter + 47) % 128;
        String tag = unscramble("").intern();
        counter = (stateIndex + 71) % 128;
        if ((stateIndex + 71) % 2 != 0) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
            return tag;
        }

        return tag;
    }

    private static String unscramble(String text) {
        counter = (stateIndex + 25) % 128;
        char[] chars = null;
        if (text != null) {
            counter = (stateIndex + 97) % 128;
            if ((stateIndex + 97) % 2 != 0) {
                chars = text.toCharArray();
                // deliberately throws an ArithmeticException
                int trap = 36 / 0;
            } else {
                chars = text.toCharArray();
            }
        }

        // The input is shuffled with the fixed seed, and only the shuffled copy is changed
        // afterwards.
        char[] shuffled = CharShuffler.shuffle(seed, chars);
        int index = 4;

        while( index < shuffled.length )
        {
            stateIndex = (counter + 63) % 128;
            if ((counter + 63) % 2 == 0) {
                shuffled[index] = (char)((shuffled[index] & shuffled[index % 4]) / (index * 2 / seed));
                index += 63;
            } else {
                // From position 4 on, each char is XORed with one of the first four chars (index %
                // 4) and with (index − 4) × seed, keeping the low 16 bits.
                shuffled[index] = (char)((int)((long)shuffled[index] ^ (long)shuffled[index % 4] ^ (long)(index - 4) * seed));
                ++index;
            }
        }

        // The first four shuffled chars are left out of the result; for example, a 10-char array
        // gives a 6-char string.
        return new String(shuffled, 4, shuffled.length - 4);
    }
}
