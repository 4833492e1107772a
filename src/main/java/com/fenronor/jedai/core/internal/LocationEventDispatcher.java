/*
 * Routes visit, geofence and activity updates to registered JedAIEventListeners, filtering each
 * one by the EventConfig stored for it in the shared listenerRegistry.eventConfigs map. Each
 * dispatch method walks that map and tests the config's event-type bits, plus its activity,
 * POI-name or POI-type filters where they apply. On a match it builds the event and calls the
 * listener's onEvent synchronously on the caller's thread. Geofence updates arrive through
 * poiListener only after stopTracking has registered it with the PoiTracker, and they stop once
 * flush removes it. All log text comes from decode, so the static initializer must fill the string
 * table before anything else in the class runs.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Log;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.GeofenceEvent;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationEventDispatcher implements LocationEventSink {

    // encoded string table and key used by decode()
    private static char[] strings;
    /**
     * Inside decode this key is multiplied by each character's index, so the mask applied to the
     * table changes from one position to the next.
     */
    private static long stringKey;
    /**
     * Its tag and settings.logLevel decide whether the Log.println calls in the dispatch methods
     * print anything.
     */
    private static final TaggedLogger taggedLogger;
    /**
     * Receives a fine-level message for each matched dispatch, before or just after the listener
     * is called.
     */
    private static final JedAILogger logger;

    private final CollectorHolder locationProvider;
    private final EventListenerRegistry listenerRegistry;
    private final DefaultSettings activityProvider;
    private final PoiTracker locationUpdater;
    private final TimestampSource clock;
    private final ActivityEventBuilder eventFactory;

    static {
        // Must run first: decode reads strings and stringKey, and the tag on the next line is
        // decoded from them.
        loadStrings();
        String tag = decode('\ue2cb', 1094, 14).intern();
        // Reuses an existing shared LoggerRegistry and creates one only when none has been set.
        if (LoggerRegistry.instance == null) {
            LoggerRegistry.instance = new LoggerRegistry();
        }
        taggedLogger = LoggerRegistry.instance.getLogger(tag);
        logger = JedAILogger.getLogger(LocationEventDispatcher.class);
    }

    /**
     * Maps PoiTracker callbacks onto dispatchGeofenceEvent, with isEntry true for entries and
     * false for exits; list changes are ignored.
     */
    private PoiLocationManager.PoiListener poiListener = new PoiLocationManager.PoiListener() {
        @Override
        public final void onPoiEntered(Location location, Poi poiName) {
            dispatchGeofenceEvent(location, poiName, true);
        }

        @Override
        public final void onPoiExited(Location location, Poi poisNamesToBeNotified) {
            dispatchGeofenceEvent(location, poisNamesToBeNotified, false);
        }

        @Override
        public final void onPoiListChanged() {
        }
    };

    @Inject
    public LocationEventDispatcher(CollectorHolder locationProvider, EventListenerRegistry listenerReference,
                                   DefaultSettings activityProvider, PoiTracker locationUpdater,
                                   TimestampSource clock, ActivityEventBuilder eventFactory) {
        this.locationProvider = locationProvider;
        this.listenerRegistry = listenerReference;
        this.activityProvider = activityProvider;
        this.locationUpdater = locationUpdater;
        this.clock = clock;
        this.eventFactory = eventFactory;
    }

    @Override
    public final void stopTracking() {
        // Registers poiListener with the tracker so that later geofence entries and exits reach
        // the listeners in eventConfigs.
        locationUpdater.addListener(poiListener);
    }

    @Override
    public final void flush() {
        // Detaches poiListener, so no further geofence events are dispatched until it is added
        // again.
        locationUpdater.removeListener(poiListener);
    }

    @Override
    public final void addListenerWithConfig(JedAIEventListener listener, EventConfig eventConfig) {
        // Stores or replaces the config for this listener; a listener therefore holds at most one
        // EventConfig, and the last call wins.
        listenerRegistry.eventConfigs.put(listener, eventConfig);
    }

    @Override
    public final void addListener(JedAIEventListener listener) {
        // Drops the listener and its config from the map, so no dispatch method reaches it
        // afterwards.
        listenerRegistry.eventConfigs.remove(listener);
    }

    @Override
    public final void setConfig(PlaceRecord record) {
        // A record with endTime 0 counts as an entry; any other value, even a negative one, is
        // treated as an exit.
        boolean isEntry = record.endTime == 0L;
        for (Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.eventConfigs.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<JedAIEventListener, EventConfig> eventConfigEntry = iterator.next();
            EventConfig eventConfig = eventConfigEntry.getValue();
            JedAIEventListener eventListener = eventConfigEntry.getKey();
            Poi poi = record.poi;
            boolean matches;
            // event type bits: 1 = visit entry, 2 = visit exit
            if (isEntry && (eventConfig.getEventTypes() & 1L) == 0L) {
                matches = false;
            } else if (!isEntry && (eventConfig.getEventTypes() & 2L) == 0L) {
                matches = false;
            } else {
                matches = matchesPoi(poi, eventConfig);
            }
            if (matches) {
                if (isEntry) {
                    logger.fine(decode('\0', 199, 95).intern(), record.latitude, record.longitude, record.startTime, record.poi);
                    if (poi != null) {
                        // Prints only when the configured level does not come after INFO in the
                        // JedAILogLevel declaration order.
                        if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                            Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\uac05', 294, 54).intern(),
                                    poi.getName(), poi.getType(), record.latitude, record.longitude));
                        }
                    } else {
                        if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                            Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\0', 348, 52).intern(),
                                    record.latitude, record.longitude));
                        }
                    }
                    // An entry event passes 0 and startTime, while an exit event passes
                    // record.timestamp and endTime; the coordinates come from the record either
                    // way.
                    VisitEvent event = new VisitEvent(0L,
                            record.startTime, new Point(record.latitude, record.longitude), poi, true);
                    eventListener.onEvent(event);
                } else {
                    logger.fine(decode('\uac82', 400, 94).intern(), record.latitude, record.longitude, record.startTime, record.poi);
                    if (poi != null) {
                        if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                            Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\0', 494, 52).intern(),
                                    poi.getName(), poi.getType(), record.latitude, record.longitude));
                        }
                    } else {
                        if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                            Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\u2b9d', 546, 50).intern(),
                                    record.latitude, record.longitude));
                        }
                    }
                    VisitEvent event = new VisitEvent(record.timestamp,
                            record.endTime, new Point(record.latitude, record.longitude), poi, false);
                    eventListener.onEvent(event);
                }
            }
        }
    }

    @Override
    public final void onActivityChanged(int previousActivity, int currActivity, Location location, long activityTimestamp) {
        for (Map.Entry<JedAIEventListener, EventConfig> listenerEntry : listenerRegistry.eventConfigs.entrySet()) {
            EventConfig config = listenerEntry.getValue();
            JedAIEventListener listener = listenerEntry.getKey();
            // Uses the activity-start bit with activity code 4, then requires previousActivity to
            // reach the listener's minimal confidence. Example: a minimum of 2 with
            // previousActivity 1 skips the listener.
            if (matchesActivity(config, 4, true) && config.getMinimalActivityConfidence() <= previousActivity) {
                logger.fine(decode('\ud108', 596, 75).intern(), previousActivity, currActivity);
                // Derived from currActivity: any positive value gives 2, and zero or a negative
                // value gives 1.
                int eventConfidence = currActivity > 0 ? 2 : 1;
                listener.onEvent(ActivityEventBuilder.createActivityInVehicleEvent(location, activityTimestamp, true,
                        previousActivity, eventConfidence, currActivity));
                if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                    Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\0', 671, 69).intern(),
                            previousActivity, currActivity));
                }
            }
        }
    }

    @Override
    public final void onLocation(Location location, long previousActivityTimestamp) {
        for (Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.eventConfigs.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<JedAIEventListener, EventConfig> eventConfigEntry = iterator.next();
            EventConfig eventConfig = eventConfigEntry.getValue();
            JedAIEventListener eventListener = eventConfigEntry.getKey();
            // Passing false selects the activity-end bit (0x20) instead of the start bit, again
            // filtered against activity code 4.
            if (matchesActivity(eventConfig, 4, false)) {
                logger.fine(decode('\u79bb', 740, 32).intern());
                // The remaining values are fixed (0, 1, 0) because the end notification carries no
                // confidence of its own.
                eventListener.onEvent(ActivityEventBuilder.createActivityInVehicleEvent(location, previousActivityTimestamp, false, 0, 1, 0));
                if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                    Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\0', 772, 26).intern()));
                }
            }
        }
    }

    @Override
    public final void onActivityDetected(int confidence, int detail, Location location, long activityTimestamp) {
        for (Map.Entry<JedAIEventListener, EventConfig> listenerEntry : listenerRegistry.eventConfigs.entrySet()) {
            EventConfig config = listenerEntry.getValue();
            JedAIEventListener listener = listenerEntry.getKey();
            // Together these conditions let confidence 2 through only when the listener's minimum
            // is exactly 2. Example: minimum 1 fails the second test, and minimum 3 fails the
            // third.
            if (matchesActivity(config, 4, true)
                    && !(config.getMinimalActivityConfidence() <= 1 && confidence == 2)
                    && config.getMinimalActivityConfidence() <= confidence) {
                logger.fine(decode('\0', 798, 80).intern(), confidence);
                // The confidence is passed where onActivityChanged passes previousActivity; the
                // last two values are fixed at 1 and 0.
                listener.onEvent(ActivityEventBuilder.createActivityInVehicleEvent(location, activityTimestamp, true, confidence, 1, 0));
                if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                    Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\0', 671, 69).intern(),
                            confidence, detail));
                }
            }
        }
    }

    @Override
    public final void startTracking() {
        for (Map.Entry<JedAIEventListener, EventConfig> listenerEntry : listenerRegistry.eventConfigs.entrySet()) {
            listenerEntry.getValue();
            listenerEntry.getKey();
        }
    }

    @Override
    public final void onActivityStarted(int startedActivity, long activityTimestamp, Location location) {
        for (Map.Entry<JedAIEventListener, EventConfig> listenerEntry : listenerRegistry.eventConfigs.entrySet()) {
            EventConfig config = listenerEntry.getValue();
            JedAIEventListener listener = listenerEntry.getKey();
            // startedActivity serves both as the bit tested against the config's activity mask and
            // as the type of the event built below.
            if (matchesActivity(config, startedActivity, true)) {
                logger.fine(decode('\0', 962, 66).intern(), startedActivity, 1);
                // Start events always carry confidence 1; the log line below reads it back from
                // the built event.
                ActivityEvent activityEvent = ActivityEventBuilder.createActivityEvent(location, activityTimestamp, true, startedActivity, 1);
                listener.onEvent(activityEvent);
                if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                    Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\0', 962, 66).intern(),
                            activityEvent.getActivityType(), activityEvent.getConfidence()));
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(int endedActivity, long activityTimestamp, Location location) {
        for (Map.Entry<JedAIEventListener, EventConfig> listenerEntry : listenerRegistry.eventConfigs.entrySet()) {
            EventConfig config = listenerEntry.getValue();
            JedAIEventListener listener = listenerEntry.getKey();
            // Uses the activity-end bit; stop events always carry confidence 0.
            if (matchesActivity(config, endedActivity, false)) {
                logger.fine(decode('\u9029', 1028, 66).intern(), endedActivity, 0);
                ActivityEvent activityEvent = ActivityEventBuilder.createActivityEvent(location, activityTimestamp, false, endedActivity, 0);
                listener.onEvent(activityEvent);
                if (JedAILogLevel.INFO.ordinal() >= taggedLogger.settings.logLevel.ordinal()) {
                    Log.println(Log.INFO, taggedLogger.tag, String.format(Locale.ENGLISH, decode('\u9029', 1028, 66).intern(),
                            activityEvent.getActivityType(), activityEvent.getConfidence()));
                }
            }
        }
    }

    /**
     * filterOnly picks which bit is needed: true requires 0x10, and false requires 0x20. Once that
     * bit passes, the activity mask applies.
     */
    private static boolean matchesActivity(EventConfig eventConfig, int activity, boolean filterOnly) {
        // event type bits: 0x10 = activity start, 0x20 = activity end
        if ((eventConfig.getEventTypes() & 0x10L) == 0L && filterOnly) {
            return false;
        }
        // When filterOnly is true, execution gets here only if 0x10 was set, so this branch is
        // then taken regardless of 0x20.
        if ((eventConfig.getEventTypes() & 0x20L) != 0L || filterOnly) {
            // A mask of 0 accepts every activity; otherwise the codes are compared as bit flags.
            // Example: mask 6 accepts 4 (4 & 6 = 4) but rejects 1.
            if (eventConfig.getActivityTypes() != 0L && (activity & eventConfig.getActivityTypes()) == 0L) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Null name and type lists mean no filter. A null poi passes only when both lists are null.
     */
    private static boolean matchesPoi(Poi poi, EventConfig eventConfig) {
        // A name filter rejects a null poi as well as any poi whose name is not listed.
        if (eventConfig.getPoiNames() != null &&
                ((poi == null || !eventConfig.getPoiNames().contains(poi.getName())))) {
            return false;
        }
        // With a type list present, the poi must be non-null and its type must be listed.
        return eventConfig.getPoiTypes() == null || poi != null && eventConfig.getPoiTypes().contains(poi.getType());
    }

    /**
     * Geofence events are stamped with the clock's time rather than the Location's own time.
     * location must be non-null, because its coordinates are read for every matched listener.
     */
    private void dispatchGeofenceEvent(Location location, Poi poi, boolean isEntry) {
        for (Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.eventConfigs.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<JedAIEventListener, EventConfig> eventConfigEntry = iterator.next();
            EventConfig eventConfig = eventConfigEntry.getValue();
            JedAIEventListener eventListener = eventConfigEntry.getKey();
            boolean matches;
            // event type bits: 4 = geofence entry, 8 = geofence exit
            if (isEntry && (eventConfig.getEventTypes() & 4L) == 0L) {
                matches = false;
            } else {
                matches = (isEntry || (eventConfig.getEventTypes() & 8L) != 0L) ? matchesPoi(poi, eventConfig) : false;
            }
            if (matches) {
                GeofenceEvent poiEvent;
                String message;
                if (isEntry) {
                    // The clock is read separately for each matching listener, so two listeners
                    // may see slightly different timestamps.
                    long timestamp = clock.getTimestamp();
                    poiEvent = new GeofenceEvent(timestamp, new Point(location.getLatitude(), location.getLongitude()), poi, true);
                    message = decode('\u5a5c', 0, 98).intern();
                } else {
                    long timestamp = clock.getTimestamp();
                    poiEvent = new GeofenceEvent(timestamp, new Point(location.getLatitude(), location.getLongitude()), poi, false);
                    message = decode('\ue42a', 98, 97).intern();
                }
                Point eventLocation = poiEvent.getLocation();
                // If the event holds no point, a fixed decoded placeholder is logged in place of
                // each coordinate.
                String latitude = eventLocation != null ? String.valueOf(eventLocation.getLatitude())
                        : decode('\u46f6', 195, 4).intern();
                String longitude = eventLocation != null ? String.valueOf(eventLocation.getLongitude())
                        : decode('\u46f6', 195, 4).intern();
                logger.fine(message, latitude, longitude, poiEvent.getTimestamp(), poi);
                eventListener.onEvent(poiEvent);
            }
        }
    }

    /**
     * Returns length characters read from the shared table starting at offset. The largest call
     * (offset 1094, length 14) ends exactly at the table size of 1108.
     */
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            // Each character is the table value XOR index*stringKey XOR key, cut to 16 bits. At
            // index 0 the product is 0, so the first character is just the table value XOR key.
            chars[index] = (char) (int) (strings[offset + index] ^ index * stringKey ^ key);
            index++;
        }
        return new String(chars);
    }

    static void loadStrings() {
        try {
            char[] table = new char[1108];
            // The bytes are read as big-endian 16-bit chars, two bytes per table entry, into a
            // table of exactly 1108 chars.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1108);
            strings = table;
            stringKey = -6981593332787396324L;
        } catch (Throwable e) {
            // Any failure here is rethrown unwrapped, so it surfaces from the static initializer
            // and class loading fails.
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable propagate without being declared. The
     * RuntimeException return type allows callers to write throw and show that control does not
     * continue.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
