package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Receives the visits the visit tracker detects: stores each one (PoiDao) and hands it to the event
 * sink, which tells the registered listeners of the visit's start or end. JedAIManager adds it to
 * and removes it from {@link #listener}.
 */
@Singleton
public final class VisitReporter implements LocationVisitListener.VisitCallback {
    private static final JedAILogger logger = JedAILogger.getLogger(VisitReporter.class);

    final Context context;
    final StatusReporter statusReporter;
    final LocationEventSink eventSink;
    final PoiDao poiDao;
    final PrefsStore prefs;
    final LocationVisitListener listener;
    final ConfigProvider configProvider;
    final DeviceInfo deviceInfo;
    final SessionHolder sessionHolder;

    @Inject
    public VisitReporter(Context context, StatusReporter statusReporter, LocationEventSink eventSink, PoiDao poiDao,
                         PrefsStore prefs, LocationVisitListener listener, ConfigProvider configProvider,
                         DeviceInfo deviceInfo, SessionHolder sessionHolder) {
        this.context = context;
        this.statusReporter = statusReporter;
        this.eventSink = eventSink;
        this.poiDao = poiDao;
        this.prefs = prefs;
        this.listener = listener;
        this.configProvider = configProvider;
        this.deviceInfo = deviceInfo;
        this.sessionHolder = sessionHolder;
    }

    /**
     * @param startTime      visit start, ms UTC
     * @param endTime        visit end, ms UTC, or 0 while the visit goes on
     * @param timezoneOffset offset of local time, ms
     */
    @Override
    public final void onVisit(long startTime, long endTime, int timezoneOffset, Poi poi, JedAILocation location,
                              boolean simulated, String netCountry, String simCountry) {
        PlaceRecord record = new PlaceRecord(startTime, endTime, startTime + timezoneOffset,
                endTime == 0L ? 0L : endTime + timezoneOffset,
                location.getPoint().getLatitude(), location.getPoint().getLongitude(),
                location.getAltitude(), location.getAccuracy(), poi, netCountry, simCountry);
        record.timestamp = poiDao.insertRecord(record);
        logger.fine("visit {0}", record);
        eventSink.setConfig(record);
    }
}
