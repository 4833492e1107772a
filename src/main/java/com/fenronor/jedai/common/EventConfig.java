package com.fenronor.jedai.common;

import java.util.Collection;

/**
 * Configuration object determining types of events relevant to a given event listener.
 * @see JedAIEventListener, JedAIApi#registerEvents(JedAIEventListener, EventConfig)
 */
public class EventConfig {
	

	/**
	 * The builder is held by reference and not copied, so later setter calls on the same builder
	 * change what this config returns.
	 */
	private final Builder mBuilder;

	EventConfig(Builder builder) {
		mBuilder = builder;
	}
	
	/**
	 * @return Event types
	 * @see JedAIEvent
	 */
	public long getEventTypes() {
		// A bit mask of JedAIEvent type constants; several types are combined with bitwise OR.
		return mBuilder.mEventTypes;
	}
	
	/**
	 * 
	 * @return POI names
	 */
	public Collection<String> getPoiNames() {
		// Null when hasPoiNames was never called, since the builder gives no default.
		return mBuilder.mPoiNames;
	}
	
	/**
	 * 
	 * @return POI types
	 */
	public Collection<String> getPoiTypes() {
		return mBuilder.mPoiTypes;
	}
	
	/**
	 * 
	 * @return Activity types. 0 for any activity
	 * @see ActivityEvent
	 */
	public long getActivityTypes() {
		// A bit mask of ActivityEvent constants; 0 matches any activity.
		return mBuilder.mActivityTypes;
	}
	
	/**
	 * @return Vehicle types. 0 for any vehicle
	 */
	public long getVehicleType() {
		return mBuilder.mVehicleType;
	}
	
	/**
	 * @return Minimal confidence for an activity which needs to be set on the incoming activity event's
	 *         confidence to deem it relevant
	 */
	public int getMinimalActivityConfidence() {
		return mBuilder.mMinimalActivityConfidence;
	}
	
	/**
	 * @return Minimal confidence for a vehicle type which needs to be set on the incoming activity event's
	 *         confidence to deem it relevant
	 */
	public int getMinimalTransportTypeActivityConfidence() {
		return mBuilder.mMinimalVehicleTypeActivityConfidence;
	}
	
	/**
	 * {@link EventConfig} factory object
	 */
	public static class Builder {
		
		private long mEventTypes;
		private Collection<String> mPoiTypes;
		private Collection<String> mPoiNames;
		private long mActivityTypes;
		private int mMinimalActivityConfidence;
		private long mVehicleType;
		private int mMinimalVehicleTypeActivityConfidence;
		
		/**
		 * Sets event types
		 * 
		 * @param eventTypes
		 * 			Must be a combination of {@link JedAIEvent} types
		 * @return builder
		 * @see JedAIEvent
		 */
		public Builder onEventTypes(long eventTypes) {
			// A zero mask fails validate() at build time.
			mEventTypes = eventTypes;
			return this;
		}
		
		/**
		 * 
		 * @param activityTypes
		 * 			Activity type. 0 for any type. Must be a combination of {@link ActivityEvent} constants.
		 * @return builder
		 * @see ActivityEvent
		 */
		public Builder hasActivityType(long activityTypes) {
			// For example, WALKING | RUNNING is 16 | 32 = 48 and matches either activity.
			mActivityTypes = activityTypes;
			return this;
		}
		
		/**
		 * @param minimalActivityConfidence
		 * 			Minimum confidence for an activity which needs to be set on the incoming activity event's 
		 *          confidence to deem it relevant
		 * @return builder
		 */
		public Builder hasMinimalActivityConfidence(int minimalActivityConfidence) {
			mMinimalActivityConfidence = minimalActivityConfidence;
			return this;
		}
		
		/**
		 * @param vehicleType
		 * 			Vehicle type. 0 for any type
		 * @return builder
		 */
		public Builder hasVehicleType(long vehicleType) {
			mVehicleType = vehicleType;
			return this;
		}
		
		/**
		 * @param minimalVehicleTypeConfidence
		 * 			Minimum confidence for a vehicle type which needs to be set on the incoming activity event's 
		 *          confidence to deem it relevant
		 * @return builder
		 */
		public Builder hasMinimalVehicleTypeConfidence(int minimalVehicleTypeConfidence) {
			mMinimalVehicleTypeActivityConfidence = minimalVehicleTypeConfidence;
			return this;
		}
		
		/**
		 * 
		 * @param poiTypes
		 *            POI types. Empty to listen on all.
		 * @return builder
		 */
		public Builder hasPoiTypes(Collection<String> poiTypes) {
			// The collection is stored by reference, so the caller should not change it after
			// build().
			mPoiTypes = poiTypes;
			return this;
		}
		
		/**
		 * 
		 * @param poiNames
		 *            Names of POIs to listen for. Empty to listen on all.
		 * @return builder;
		 */
		public Builder hasPoiNames(Collection<String> poiNames) {
			mPoiNames = poiNames;
			return this;
		}
	
		/**
		 * Build {@link EventConfig} instance
		 */
		public EventConfig build() {
			// Validation runs before construction, so an EventConfig never exists with an event
			// type mask of 0.
			validate();
			return new EventConfig(this);
		}
		
		private void validate() {
			// Only the event types are checked; every other field may stay at its default of 0 or
			// null.
			if (mEventTypes == 0)
				throw new IllegalStateException("You must set at least one event type using onEventTypes");
		}
	}
	
}
