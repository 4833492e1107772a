/*
 * Registers and removes sensor and location listeners by forwarding each request to one of several
 * injected LocationHistoryStore instances. Every add or remove is wrapped in a FutureTask, posted
 * to the manager Handler and awaited, so the store is only touched on that handler's thread while
 * the caller still gets the store's boolean result. The fields are filled after construction by
 * LocationSensorController_MembersInjector, and each store is created on first use through dagger
 * Lazy. Sensor calls return false below API 19, and any failure while waiting also ends in false.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.os.Build;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import dagger.Lazy;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Named;

public class LocationSensorController implements ListenerRegistry2 {
    private static int lengthBase;
    private static int indexBase;
    private static int charBase;
    private static final JedAILogger LOG;
    private static short[] byteCode = null;
    private static byte[] normalizer = null;
    private static int toIntRange = 0;
    private static int zeroFillRightShift = 0;
    /**
     * Each store sits behind a Lazy, so it is built on the first get() call, which happens inside
     * a callable on the manager thread. The methods here read only the sensor, fused and gps
     * stores.
     */
    @Inject
    Lazy<LocationHistoryStore> activityProvider;
    @Inject
    Lazy<LocationHistoryStore> batteryProvider;
    @Inject
    Lazy<LocationHistoryStore> fusedLocationProvider;
    @Inject
    Lazy<LocationHistoryStore> geofenceProvider;
    @Inject
    Lazy<LocationHistoryStore> gpsLocationProvider;
    /**
     * This is the thread that runs every store add and remove. The "manager" qualifier selects
     * which Handler binding is injected.
     */
    @Inject
    @Named("manager")
    Handler managerHandler;
    @Inject
    Lazy<LocationHistoryStore> networkLocationProvider;
    @Inject
    Lazy<LocationHistoryStore> passiveLocationProvider;
    @Inject
    Lazy<LocationHistoryStore> sensorProvider;
    @Inject
    Lazy<LocationHistoryStore> stepCounterProvider;
    @Inject
    Lazy<LocationHistoryStore> wifiScanProvider;

    static {
        toIntRange = 1;
        // Fills the static tables before LOG is created, so any decodeString call made while
        // logging finds them already set.
        initDecoderTables();
        LOG = JedAILogger.getLogger(LocationSensorController.class.getName());
        toIntRange = (zeroFillRightShift + 107) % 128;
        if (toIntRange % 2 == 0) {
            // deliberately throws a NullPointerException
            ((LocationSensorController) null).superHashCode();
        }
    }

    @Inject
    public LocationSensorController() {
    }

    /**
     * Posts the task to the manager thread and blocks in get() until it has run there. The caller
     * must therefore be on another thread, because the task is queued behind the caller on the
     * manager thread. Returns the callable's result.
     */
    private boolean runOnHandlerAndWait(FutureTask<Boolean> futureTask) {
        this.managerHandler.post(new Runnable() {
            @Override
            public final void run() {
                futureTask.run();
            }
        });
        boolean result;
        try {
            result = futureTask.get().booleanValue();
        } catch (Exception e) {
            // This catch covers an exception thrown inside the callable, which the FutureTask
            // wraps, and an interrupted wait. Both are logged and reported as false, the same
            // value a store gives when it refuses.
            LOG.error(e, decodeString((short) 0, (byte) 0, -91, -917394084, 565334073).intern());
            return false;
        }
        zeroFillRightShift = (toIntRange + 31) % 128;
        return result;
    }

    @Override
    public final boolean registerSensorListener(final SensorEventListener sensorEventListener) {
        toIntRange = (zeroFillRightShift + 71) % 128;
        // Below API 19 this returns false without resolving the sensor store.
        // unregisterSensorListener has the same check, so on such devices the two calls stay
        // consistent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            zeroFillRightShift = (toIntRange + 19) % 128;
            return false;
        }
        final LocationSensorController locationSensorController = this;
        // The callable reads sensorProvider on the manager thread, so the first registration is
        // also where that store gets created.
        boolean runOnHandlerAndWait = runOnHandlerAndWait(new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                return locationSensorController.sensorProvider.get().add(sensorEventListener, new NeverAcceptFilter());
            }
        }));
        toIntRange = (zeroFillRightShift + 63) % 128;
        return runOnHandlerAndWait;
    }

    @Override
    public final boolean unregisterSensorListener(final SensorEventListener sensorEventListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            zeroFillRightShift = (toIntRange + 125) % 128;
            toIntRange = (zeroFillRightShift + 47) % 128;
            if (toIntRange % 2 == 0) {
                // deliberately throws a NullPointerException
                int length = ((Object[]) null).length;
            }
            return false;
        }
        final LocationSensorController locationSensorController = this;
        // The store's remove result is passed back unchanged, including false when the listener
        // was never added.
        return runOnHandlerAndWait(new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                return locationSensorController.sensorProvider.get().remove(sensorEventListener);
            }
        }));
    }

    @Override
    public final boolean requestFusedLocationUpdates(final LocationListener locationListener, final long j) {
        final LocationSensorController locationSensorController = this;
        boolean runOnHandlerAndWait = runOnHandlerAndWait(new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                // The TimedFloat is built with 0.0f and the caller's long j, unmodified, and is
                // created on the manager thread together with the add call.
                return locationSensorController.fusedLocationProvider.get().add(locationListener, new TimedFloat(0.0f, j));
            }
        }));
        zeroFillRightShift = (toIntRange + 111) % 128;
        return runOnHandlerAndWait;
    }

    @Override
    public final boolean removeFusedLocationUpdates(final LocationListener locationListener) {
        final LocationSensorController locationSensorController = this;
        boolean runOnHandlerAndWait = runOnHandlerAndWait(new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                return locationSensorController.fusedLocationProvider.get().remove(locationListener);
            }
        }));
        toIntRange = (zeroFillRightShift + 71) % 128;
        if (toIntRange % 2 == 0) {
            // deliberately throws a NullPointerException
            ((LocationSensorController) null).superHashCode();
        }
        return runOnHandlerAndWait;
    }

    @Override
    public final boolean requestGpsLocationUpdates(final LocationListener locationListener, final long j) {
        final LocationSensorController locationSensorController = this;
        // This mirrors requestFusedLocationUpdates but goes to the separate gps store, so a
        // listener added here is only removed by removeGpsLocationUpdates.
        boolean runOnHandlerAndWait = runOnHandlerAndWait(new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                return locationSensorController.gpsLocationProvider.get().add(locationListener, new TimedFloat(0.0f, j));
            }
        }));
        toIntRange = (zeroFillRightShift + 55) % 128;
        return runOnHandlerAndWait;
    }

    @Override
    public final boolean removeGpsLocationUpdates(final LocationListener locationListener) {
        final LocationSensorController locationSensorController = this;
        boolean runOnHandlerAndWait = runOnHandlerAndWait(new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                return locationSensorController.gpsLocationProvider.get().remove(locationListener);
            }
        }));
        zeroFillRightShift = (toIntRange + 101) % 128;
        if (zeroFillRightShift % 2 != 0) {
            // deliberately throws an ArithmeticException
            int quotient = 94 / 0;
        }
        return runOnHandlerAndWait;
    }

    /**
     * Builds a string one character at a time. The length comes from the arguments or from a table
     * entry, the first character from i2 plus charBase, and each later character adds a table
     * value read backwards from a computed index. A non-positive length gives an empty string.
     */
    private static String decodeString(short s, byte b, int i, int i2, int i3) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = i + lengthBase;
        int fromTable;
        if (count == -1) {
            zeroFillRightShift = (toIntRange + 119) % 128;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if (normalizer != null) {
                toIntRange = (zeroFillRightShift + 13) % 128;
                count = (byte) (toIntRange % 2 == 0 ? normalizer[i3 / indexBase] << lengthBase : normalizer[indexBase + i3] + lengthBase);
            } else {
                count = (short) (byteCode[indexBase + i3] + lengthBase);
            }
        }
        if (count > 0) {
            int start = i3 + count - 2 + indexBase;
            int adjust;
            if (fromTable != 0) {
                adjust = 1;
            } else {
                zeroFillRightShift = (toIntRange + 125) % 128;
                adjust = 0;
            }
            int index = start + adjust;
            char c = (char) (i2 + charBase);
            stringBuilder.append(c);
            for (int n = 1; n < count; n++) {
                toIntRange = (zeroFillRightShift + 101) % 128;
                byte[] bytes = normalizer;
                if (bytes != null) {
                    c += (byte) (bytes[index] + s) ^ b;
                    index--;
                } else {
                    c += (short) (byteCode[index] + s) ^ b;
                    index--;
                }
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Sets the static bases and the table that decodeString reads from. It is called once from the
     * static initializer.
     */
    static void initDecoderTables() {
        normalizer = new byte[]{};
        charBase = 917394154;
        lengthBase = 90;
        indexBase = -565334073;
    }

    /**
     * Returns Object's identity hash code for this instance and skips any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
