package com.fenronor.jedai.common.activity;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Point;

/**
 * Represents a device activity event. JedAI reports activities in start/stop 
 * manner, e.g.: <code>{STATIONARY start}{STATIONARY stop}{ACTIVITY_TYPE_UNDEFINED start}</code>.
 * In the case an application will listen for events starting in the middle of a series of events,
 * e.g.: <code>{STATIONARY stop}{ACTIVITY_TYPE_UNDEFINED start}</code>, relevant events will <strong>not</strong> be delivered
 * 
 * @see ActivityInVehicleEvent
 */
public class ActivityEvent extends JedAIEvent {
	
	/**
	 * Activity types are single bits so that EventConfig.hasActivityType can OR them together. For
	 * example, STATIONARY | SLEEPING is 2 | 64 = 66.
	 */
	public static final int UNDEFINED = 1;
	public static final int STATIONARY = 1<<1;
	public static final int IN_VEHICLE = 1<<2;
	public static final int CYCLING = 1<<3;
	public static final int WALKING = 1<<4;
	public static final int RUNNING = 1<<5;
	public static final int SLEEPING = 1<<6;
	
	
	/**
	 * Confidence levels are ordered values, not bits, and are compared against the EventConfig
	 * minimum confidence.
	 */
	public static final int CONFIDENCE_NONE = 0;
	public static final int CONFIDENCE_LOW = 1;
	public static final int CONFIDENCE_HIGH = 2;
	
	private final int mActivity;
	private final boolean mIsStart;
	private final int mConfidence;
	
	public ActivityEvent(long timestamp, Point point, boolean isStart, int confidence, int activity) {
		// The event type follows from isStart: ACTIVITY_START_EVENT_TYPE (16) for a start and
		// ACTIVITY_END_EVENT_TYPE (32) for an end.
		super(timestamp, point, isStart ? JedAIEvent.ACTIVITY_START_EVENT_TYPE : JedAIEvent.ACTIVITY_END_EVENT_TYPE);
		mConfidence = confidence;
		mActivity = activity;
		mIsStart = isStart;
	}
	
	/**
	 * @return whether this activity event refers to the start of an activity
	 */
	public boolean isStart() {
		return mIsStart;
	}
	
	/**
	 * @return Activity confidence
	 *         {@value #CONFIDENCE_HIGH}, {@value #CONFIDENCE_LOW} or {@value #CONFIDENCE_NONE} 
	 */
	public int getConfidence() {
		return mConfidence;
	}
	
	/**
	 * @return Activity type as defined in the constants: {@value #UNDEFINED}, {@value #STATIONARY},
	 * 				{@value #IN_VEHICLE}, {@value #CYCLING}, {@value #WALKING}, {@value #RUNNING}, {@value #SLEEPING}
	 */
	public int getActivityType() {
		return mActivity;
	}
	
	@Override
	public String toString() {
		return activityToString(mActivity);
	}
	
	/**
	 * 
	 * @param activity {@value #UNDEFINED}, {@value #STATIONARY}, {@value #IN_VEHICLE},
	 * 				{@value #CYCLING}, {@value #WALKING}, {@value #RUNNING}, {@value #SLEEPING}
	 * @return textual representation of the given activity
	 */
	public static String activityToString(int activity) {
		// Only single-bit values match a case. A combined mask such as 6, or any unknown value,
		// falls to default and returns "UNDEFINED".
		switch (activity) {
		case UNDEFINED:
			return "UNDEFINED";
			
		case STATIONARY:
			return "STATIONARY";
		
		case IN_VEHICLE:
			return "IN_VEHICLE";
		
		case CYCLING:
			return "CYCLING";
		
		case WALKING:
			return "WALKING";
		
		case RUNNING:
			return "RUNNING";
		
		case SLEEPING:
			return "SLEEPING";
		
		default:
			return "UNDEFINED";
		}
	}

}
