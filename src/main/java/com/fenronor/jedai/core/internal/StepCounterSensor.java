/*
 * Takes step counter readings on demand. accepts() creates a RegistrationCallback and queues it on
 * JobScheduler3 with a 60,000 ms delay. isEnabled() queues any pending callback at once and clears
 * it. When the callback runs, it registers the shared listener with SensorManager on the handler
 * named manager. That listener forwards the event to listenerHolder.createItem() and then
 * unregisters itself. The registration field is the only state linking accepts and isEnabled:
 * while it is set, further accepts calls return false.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Takes a single step counter reading each time the scheduled registration fires.
 */
@Singleton
public class StepCounterSensor extends AbstractSensorSource {

    private final static JedAILogger logger = JedAILogger.getLogger(StepCounterSensor.class);


    /**
     * Set by accepts() and cleared by isEnabled(); a non-null value marks a pending registration.
     */
    private RegistrationCallback registration;


    // Logs and forwards one reading, then unregisters itself
    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(SensorEvent event) {
            // The null check guards only the log line; the event is still forwarded and the
            // listener still unregistered.
            if (event != null) {
                logger.finest(decodeEvent(28, 8, 200, false, "").intern(), event.values[0]);
            }
            listenerHolder.createItem().onSensorChanged(event);
            logger.finest(decode2("").intern());
            sensorManager.unregisterListener(listener);
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final JobScheduler3 scheduler;

    @Inject
    @SuppressLint("InlinedApi")
    public StepCounterSensor(
            SensorManager sensorManager,
            MainSensorDispatcher mainSensorDispatcher, @Named("manager") Handler handler,
            JobScheduler3 scheduler) {
        super(sensorManager, mainSensorDispatcher, Sensor.TYPE_STEP_COUNTER, handler);
        this.scheduler = scheduler;
    }

    @Override
    public final boolean accepts(Extent extent) {
        if (!super.accepts(extent)) return false;

        //If there's already a registration attempt
        if (registration != null) {
            //Do nothing and log
            logger.info(decode2("").intern());

            return false;
        }
        //else register a new listener and schedule a future registration
        registration = new RegistrationCallback();
        //wait for a minute
        scheduler.enqueueDelayed(registration, 1000 * 60);

        return true;
    }

    /**
     * @return true if there's a pending request
     */
    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) return false;

        // Only this branch returns true. The delayed entry queued by accepts is not cancelled by
        // anything in this method.
        if (registration != null) {
            scheduler.enqueue(registration);
            registration = null;
            return true;
        }
        logger.info(decode2("").intern());
        return false;
    }

    /**
     * Registers the sensor to receive sensor events
     */
    final class RegistrationCallback implements Callbacks.Callback {

        @Override
        public final void onEvent() {
            // When sensor is null nothing is registered, so no reading follows from this callback.
            if (sensor != null) {
                logger.finest(decode2("").intern());
                sensorManager.registerListener(listener, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL, handler);
            }
        }
    }

    @Override
    public final String getTag() {
        return decode2("").intern();
    }

    private static long keyLong;

    private static final int EVENT_KEY = 105;

    static {
        // keyLong must be set before any decode2 call, because decode2 mixes it into every char.
        initKeys6();
    }

    /**
     * CharShuffler reorders the chars using keyLong. Each char from index 4 on is then XORed with
     * one of the first four chars (i % 4) and with (i - 4) times keyLong. The first four chars act
     * only as key material and are dropped from the result.
     */
    private static String decode2(String clue) {
        char[] chars = clue == null ? null : clue.toCharArray();
        char[] dest = CharShuffler.shuffle(keyLong, chars);

        for (int i = 4; i < dest.length; i++) {
            dest[i] = (char) (dest[i] ^ dest[i % 4] ^ ((i - 4) * keyLong));
        }

        return new String(dest, 4, dest.length - 4);
    }

    // Shifts each char, rotates the result and optionally reverses it
    private static String decodeEvent(int length, int rotation, int offset, boolean reverse, String clue) {
        char[] chars = clue == null ? null : clue.toCharArray();
        char[] dest = new char[length];
        for (int i = 0; i < length; i++) {
            dest[i] = (char) (chars[i] + offset);
            dest[i] -= EVENT_KEY;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(dest, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, dest, split, rotation);
            System.arraycopy(copy, rotation, dest, 0, split);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = dest[length - i - 1];
            }
        } else {
            result = dest;
        }
        return new String(result);
    }

    static void initKeys6() {
        keyLong = 3662773851444567102l;
    }
}
