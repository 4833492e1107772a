/*
 * Connects a location and activity source to the rest of the tracking code and starts the device
 * feeds it needs. start installs locationCallback on locationSource and registers sensorListener.
 * When isReadyToTrack passes, it also asks Google Play activity recognition for enter and exit
 * transitions. It then registers transitionReceiver for a set of broadcast actions, requests fused
 * and GPS updates, and hands itself to wakeupScheduler with a delay. Samples reaching
 * locationCallback are forwarded to locationEventHandler and activityStateTracker, and each fix or
 * batch re-requests location updates at a different interval. The static accessors take a tracker
 * and return its fields.
 */
package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.util.Pair;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressLint({ "MissingPermission", "InlinedApi" })
public class LocationSensorTracker implements Callbacks.Callback {

    public static final JedAILogger logger = JedAILogger.getLogger(LocationSensorTracker.class);
    
    // Receives samples from locationSource once start installs it with setCallback; each handler
    // logs first, and the fix and batch handlers also store state and re-request location updates.
    private final LocationSensorListener.LocationCallback locationCallback = new LocationSensorListener.LocationCallback() {
        private static final long MESSAGE_KEY = -804732382413639470L;

        @Override
        public void onSample(int sampleType, int mode, Location location, long timestamp) {
            logger.fine(decodeMessage("").intern(), sampleType, mode, location, timestamp);
            locationEventHandler.onActivityChanged(sampleType, mode, location, timestamp);
        }

        @Override
        public void onStatusFix(int sampleType, Location location, long timestamp) {
            logger.fine(decodeMessage("").intern(), sampleType, location, timestamp);
            
            locationEventHandler.startTracking();
        }

        @Override
        public void onLocationFix(long time, Location location, long timestamp) {
            logger.fine(decodeMessage("").intern(), location, timestamp);
            
            // Records type 4 with both the fix time and the event timestamp before the location is
            // forwarded to locationEventHandler.
            activityStateTracker.insertRecord(4, time, timestamp);
            
            SessionHolder.LOG.fine(SessionHolder.decodeString(new int[]{}, 32).intern());
            periodicTaskManager.dispatcher.saveClusters(2);
            
            locationEventHandler.onLocation(location, timestamp);
            
            // After a fix, update requests go back to UPDATE_INTERVAL (60000), replacing the 10000
            // that onBatchUpdate requests.
            scheduleLocationRefresh();
        }

        @Override
        public void onBatchUpdate(int sampleType, int mode, long time, Location location, long timestamp) {
            logger.fine(decodeMessage("").intern(), sampleType, mode, location, timestamp);
            
            activityStateTracker.saveState(4, sampleType, mode, time, timestamp);
            
            locationEventHandler.onActivityDetected(sampleType, mode, location, timestamp);
                        
            logger.info(decodeString(78, 180, '\0').intern());
            
            // 1000 * 10 = 10000, a sixth of UPDATE_INTERVAL, so after a batch update both
            // providers are asked for updates six times as often until the next fix calls
            // scheduleLocationRefresh.
            locationUpdateScheduler.requestFusedLocationUpdates(locationListener, 1000 * 10);
            locationUpdateScheduler.requestGpsLocationUpdates(locationListener, 1000 * 10);
        }

        @Override
        public void onStart() {
            logger.fine(decodeMessage("").intern());
        }

        @Override
        public void onStop() {
            logger.fine(decodeMessage("").intern());
        }

        // The first character is the key for the remaining characters.
        private String decodeMessage(String encoded) {
            char[] chars = encoded.toCharArray();
            char first = chars[0];
            // The output drops the key character, so an input of n chars yields n - 1 chars; the
            // cast to char keeps only the low 16 bits of the long XOR.
            char[] result = new char[chars.length - 1];
            for (int index = 1; index < chars.length; index++) {
                result[index - 1] = (char) (chars[index] ^ index * first ^ MESSAGE_KEY);
            }
            return new String(result);
        }
    };
    
    // Interval passed to both update requests by scheduleLocationRefresh; 60000 is six times the
    // 1000 * 10 used after a batch update.
    static final long UPDATE_INTERVAL = 60000;

    public final Context context;
    public final JobScheduler3 wakeupScheduler;
    private final DeviceInfo permissionChecker;
    public final ListenerRegistry2 locationUpdateScheduler;
    public final LocationSensorListener locationSource;

    final LocationEventSink locationEventHandler;
    final MainHandlerHolder handlerHolder;
    final SensorLocationStore activityStateTracker;
    final TimestampSource dataStore;
    final LocationRecorder lastLocationCache;

    private final SessionHolder periodicTaskManager;
    
    // Null until start passes isReadyToTrack, and stays null if it never does.
    public ActivityRecognitionClient fusedLocationClient;

    // Assigned in start together with fusedLocationClient and read by helpers through
    // getLocationUpdateScheduler.
    public PendingIntent transitionIntent;

    // Built with this tracker at construction, so it exists before start and is the listener given
    // to every fused and GPS request.
    public LocationListener locationListener = new LocationUpdateListener(this);

    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only step-counter events reach locationSource; events from any other sensor type are
            // dropped here.
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                locationSource.onSensorChanged(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            
        }
    };

    public final BroadcastReceiver transitionReceiver = new BluetoothActionReceiver(this);

    // Returns true only if Class.forName finds the class named by the decoded string; any
    // Throwable, including a linkage error, gives false.
    private static boolean isLibraryAvailable() {
        try {
            Class.forName(decodeString(50, 0, '\uc5cc').intern());
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    @Inject
    LocationSensorTracker(Context context, JobScheduler3 wakeupScheduler, LocationSensorListener locationSource,
                          ListenerRegistry2 locationUpdateScheduler, DeviceInfo permissionChecker,
                          LocationEventSink locationEventHandler,
                          MainHandlerHolder handlerHolder, SensorLocationStore activityStateTracker,
                          TimestampSource dataStore, LocationRecorder lastLocationCache,
                          SessionHolder periodicTaskManager) {
        
        this.context = context;
        this.wakeupScheduler = wakeupScheduler;
        this.locationSource = locationSource;
        this.locationUpdateScheduler = locationUpdateScheduler;
        this.permissionChecker = permissionChecker;

        this.locationEventHandler = locationEventHandler;
        this.handlerHolder = handlerHolder;
        this.activityStateTracker = activityStateTracker;
        this.dataStore = dataStore;
        this.lastLocationCache = lastLocationCache;
        this.periodicTaskManager = periodicTaskManager;
    }

    public final boolean isReadyToTrack() {
        // The checks short-circuit left to right, so a failed class lookup skips the permission
        // and Play services checks; 0 is ConnectionResult.SUCCESS.
        return isLibraryAvailable() && permissionChecker.hasPermission(context, decodeString(54, 50, '\u4dd0').intern()) && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    private void scheduleLocationRefresh() {
        logger.info(decodeString(76, 104, '\0').intern());
        
        locationUpdateScheduler.requestFusedLocationUpdates(locationListener, UPDATE_INTERVAL);
        locationUpdateScheduler.requestGpsLocationUpdates(locationListener, UPDATE_INTERVAL);
    }

    public final void start() {

        logger.info(decodeString(31, 765, '\0').intern());
        
        // Installed before any registration below, so samples that locationSource produces go to
        // locationCallback.
        locationSource.setCallback(locationCallback);
        
        locationUpdateScheduler.registerSensorListener(sensorListener);
        
        // When not ready, only the transition request is skipped; the receiver, location updates
        // and delayed scheduling below still run.
        if (!isReadyToTrack()) {
            logger.info(decodeString(83, 258, '\0').intern());

        } else {
            fusedLocationClient = ActivityRecognition.getClient(context);

            Intent intent = new Intent(context, TransitionBroadcastReceiver.class);
            // Request code 100 with FLAG_UPDATE_CURRENT means a repeated start gets the matching
            // existing PendingIntent with its extras replaced, not a second one.
            transitionIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            List<ActivityTransition> transitions = new ArrayList<>();

            // DetectedActivity types: 0 in vehicle, 1 on bicycle, 2 on foot, 3 still, 7 walking, 8
            // running.
            int[] modes = {0, 1, 2, 3, 7, 8};

            // Each type gets an ENTER (0) and an EXIT (1) transition, so the six types give twelve
            // entries in the request.
            for (int m: modes) {
                transitions.add(new ActivityTransition.Builder().setActivityType(m).setActivityTransition(0).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(m).setActivityTransition(1).build());
            }

            ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);

            // The result arrives asynchronously through the two listeners, each built with this
            // tracker; start does not wait for it.
            Task<Void> task = fusedLocationClient.requestActivityTransitionUpdates(request, transitionIntent);
            task.addOnSuccessListener(new InfoSuccessListener(this));
            task.addOnFailureListener(new ErrorLogFailureListener(this));
        }

        // Two actions are always added; three more are added only when the permission check below
        // passes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decodeString(44, 341, '\0').intern());
        intentFilter.addAction(decodeString(47, 385, '\uf36b').intern());
        if (!permissionChecker.hasPermission(context, decodeString(28, 432, '\0').intern())) {
            logger.info(decodeString(44, 636, '\0').intern());
        } else {
            logger.info(decodeString(37, 460, '\0').intern());
            
            intentFilter.addAction(decodeString(45, 497, '\uffda').intern());
            intentFilter.addAction(decodeString(48, 542, '\0').intern());
            intentFilter.addAction(decodeString(46, 590, '\0').intern());
        }
        // Registers the single transitionReceiver instance created with this tracker, on every
        // call to start.
        context.registerReceiver(transitionReceiver, intentFilter);

        scheduleLocationRefresh();
        
        // Hands this Callbacks.Callback to wakeupScheduler with a delay of 60000, the same figure
        // as UPDATE_INTERVAL.
        wakeupScheduler.enqueueDelayed(this, 60000l);
    }

    // Wraps value and state in an ActivityEventTask and runs it on the main handler's thread:
    // directly when already there, otherwise posted, in which case this method returns before the
    // task runs.
    public final void dispatchStateChange(int value, boolean state) {
        
        final Runnable runnable = new ActivityEventTask(this, value, state);
        
        if (Looper.myLooper() == handlerHolder.mainHandler.getLooper()) {
            runnable.run();

        } else {
            handlerHolder.mainHandler.post(runnable);
        }
        
    }

    @Override
    public final void onEvent() {
        Location location;
        long utcTimestamp;
        Location location2;
        long utcTimestamp2;

        // Both queries share the first argument and differ only in the second; each gives a pair
        // of a Long timestamp and a Location, or null.
        Pair pair = lastLocationCache.queryLastLocation(decodeString(10, 826, '\uc634').intern(), new String[]{decodeString(7, 836, '\0').intern()});
        Pair pair2 = lastLocationCache.queryLastLocation(decodeString(10, 826, '\uc634').intern(), new String[]{decodeString(3, 843, '\0').intern()});

        // A null pair becomes a null location with timestamp 0, so locationSource always receives
        // four values.
        if (pair != null) {
            utcTimestamp = (Long) pair.first;
            Location location3 = (Location) pair.second;
            location = location3;
        } else {
            location = null;
            utcTimestamp = 0;
        }

        if (pair2 != null) {
            utcTimestamp2 = (Long) pair2.first;
            Location location4 = (Location) pair2.second;
            location2 = location4;
        } else {
            location2 = null;
            utcTimestamp2 = 0;
        }

        // The second query's timestamp and location come first, followed by the first query's.
        locationSource.onLocationChanged(utcTimestamp2, location2, utcTimestamp, location);
    }

    // Maps an activity type to its flag bit; unknown types give -1.
    static JedAILogger getLogger() {
        return logger;
    }

    // Returns transitionIntent, which is null until start passes isReadyToTrack.
    static PendingIntent getLocationUpdateScheduler(LocationSensorTracker tracker) {
        return tracker.transitionIntent;
    }

    static MainHandlerHolder getMainHandlerHolder(LocationSensorTracker tracker) {
        return tracker.handlerHolder;
    }

    // getTracker and getTransitionHandler both return the same locationSource.
    static LocationSensorListener getTracker(LocationSensorTracker tracker) {
        return tracker.locationSource;
    }

    static LocationSensorListener getTransitionHandler(LocationSensorTracker tracker) {
        return tracker.locationSource;
    }

    static TimestampSource getClock(LocationSensorTracker tracker) {
        return tracker.dataStore;
    }

    static LocationRecorder getLocationStore(LocationSensorTracker tracker) {
        return tracker.lastLocationCache;
    }

    static SensorLocationStore getActivityRecorder(LocationSensorTracker tracker) {
        return tracker.activityStateTracker;
    }

    static LocationEventSink getEventSink(LocationSensorTracker tracker) {
        return tracker.locationEventHandler;
    }

    // Delegates unchanged to activityTypeToFlag.
    static int mapActivityType(int activityType) {
        return activityTypeToFlag(activityType);
    }

    // Each listed type maps to a distinct power of two, so the flags can be OR-combined: for
    // example, 3 gives 2 and 7 gives 16. Type 2 and any other value give -1.
    static int activityTypeToFlag(int activityType) {
        switch (activityType) {
            case 0:
                return 4;
            case 1:
                return 8;
            case 3:
                return 2;
            case 7:
                return 16;
            case 8:
                return 32;
            default:
                return -1;
        }
    }

        // Decodes a string from the packed character table.
        public static String decodeString(int length, int offset, char keyFactor) {
            // Reads length chars from decodeTable starting at offset, so offset + length must not
            // exceed 846; for example, (3, 843) reads indices 843 to 845, the last three.
            char[] result = new char[length];
            for (int indexes = 0; indexes < length; indexes++) {
                // indexes * decodeKey is a long; the XOR with keyFactor is narrowed to its low 16
                // bits by the char cast.
                result[indexes] = (char)(decodeTable[offset + indexes] ^ (indexes * decodeKey) ^ keyFactor);
            }
            return new String(result);
        }

        private static char[] decodeTable;
        private static long decodeKey;
        // Called once from the static initializer, so decodeTable and decodeKey are set before any
        // decodeString call.
        private static  void loadDecodeTable() {
            java.nio.ByteBuffer bb = null;
            // A throwable from getBytes is rethrown through sneakyThrow. Because this runs during
            // static initialization, a non-Error throwable surfaces as ExceptionInInitializerError
            // and the class cannot be used.
            try { bb = java.nio.ByteBuffer.wrap("".getBytes("")); } catch (Throwable t) { throw sneakyThrow(t); }
            decodeTable = new char[846];
            // asCharBuffer reads two bytes per char in big-endian order, so the buffer must hold
            // at least 1692 bytes or get throws BufferUnderflowException.
            bb.asCharBuffer().get(decodeTable, 0, 846);
            decodeKey = -6281056482900761028L;
        }

        // Rethrows the given throwable unchanged, checked or not.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original throwable propagates unchanged;
            // the RuntimeException return type only lets callers write throw sneakyThrow(t).
            throw (T) thrown;
        }

    static {
        loadDecodeTable();
    }

}
