package com.fenronor.jedai.common;

import com.fenronor.jedai.common.poi.Point;

/**
 * JedAI events which are delivered to {@link JedAIEventListener}
 */
public abstract class JedAIEvent {
	/**
	 * Each event type is a distinct bit so that EventConfig.onEventTypes can combine them in one
	 * mask. For example, VISIT_START | VISIT_END is 1 | 2 = 3.
	 */
	public static final long VISIT_START_EVENT_TYPE = 1;
	public static final long VISIT_END_EVENT_TYPE = 1 << 1;
	public static final long GEOFENCE_ENTER_EVENT_TYPE = 1<<2;
	public static final long GEOFENCE_EXIT_EVENT_TYPE = 1<<3;
	public static final long ACTIVITY_START_EVENT_TYPE = 1<<4;
	public static final long ACTIVITY_END_EVENT_TYPE = 1<<5;
	
	private Point mLocation;
	private long mEventTimestamp;
	private long mEventType;
		
	/**
	 * The type is passed in by each subclass; ActivityEvent, for example, derives it from its
	 * start or stop flag.
	 */
	protected JedAIEvent(long timestamp, Point location, long type) {
		mEventTimestamp = timestamp;
		mLocation = location;
		mEventType = type;
	}
			
	/**
	 * @return The event timestamp in ms from epoch UTC
	 */
	public long getTimestamp() {
		return mEventTimestamp;
	}
	
	/**
	 * @return Location of the event. May be <code>null</code> in some edge cases
	 */
	public Point getLocation() {
		return mLocation;
	}
		
	/**
	 * Event types defined by JedAI algorithm
	 */
	public long getType() {
		return mEventType;
	}
}
