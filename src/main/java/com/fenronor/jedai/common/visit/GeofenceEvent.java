/*
 * Event for a geofence crossing that carries the POI and the direction. The single isEnter flag
 * sets both the stored field and the event type given to JedAIEvent, so isEnter() and the type
 * always agree.
 */
package com.fenronor.jedai.common.visit;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

/**
 * The device entered or left a POI; the type is GEOFENCE_ENTER_EVENT_TYPE or GEOFENCE_EXIT_EVENT_TYPE.
 */
public class GeofenceEvent extends JedAIEvent {

	private final Poi mPoi;
	private final boolean mIsEnter;

	public GeofenceEvent(long timestamp, Point location, Poi poi, boolean isEnter) {
		super(timestamp, location, isEnter ? JedAIEvent.GEOFENCE_ENTER_EVENT_TYPE : JedAIEvent.GEOFENCE_EXIT_EVENT_TYPE);
		mPoi = poi;
		mIsEnter = isEnter;
	}

	public Poi getPoi() {
		return mPoi;
	}

	public boolean isEnter() {
		return mIsEnter;
	}
}
