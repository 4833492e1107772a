package com.fenronor.jedai.common.visit;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

/**
 * A visit started or ended; the type is VISIT_START_EVENT_TYPE or VISIT_END_EVENT_TYPE.
 */
public class VisitEvent extends JedAIEvent {

	private final long mVisitStartTimestamp;
	private final Poi mPoi;
	private final boolean mIsStart;

	/**
	 * @param visitStartTimestamp start of the visit that ends (0 for a start event)
	 * @param timestamp           time of the start or end, ms from epoch UTC
	 */
	public VisitEvent(long visitStartTimestamp, long timestamp, Point location, Poi poi, boolean isStart) {
		super(timestamp, location, isStart ? JedAIEvent.VISIT_START_EVENT_TYPE : JedAIEvent.VISIT_END_EVENT_TYPE);
		mVisitStartTimestamp = visitStartTimestamp;
		mPoi = poi;
		mIsStart = isStart;
	}

	public long getVisitStartTimestamp() {
		return mVisitStartTimestamp;
	}

	/**
	 * @return The POI of the visit, or <code>null</code> when none matched
	 */
	public Poi getPoi() {
		return mPoi;
	}

	public boolean isStart() {
		return mIsStart;
	}
}
