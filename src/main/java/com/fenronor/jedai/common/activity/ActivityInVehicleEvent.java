package com.fenronor.jedai.common.activity;

import com.fenronor.jedai.common.poi.Point;

/**
 * Represents device-in-vehicle activity event. JedAI reports activities in the
 * following manner: <code>{IN_VEHICLE (CAR) start}{IN_VEHICLE (CAR) stop}</code>. In
 * the case an application will listen for events starting in the middle of a
 * series of events,
 * e.g.: <code>{IN_VEHICLE stop}{IN_VEHICLE  (CAR) start}</code>, relevant events will <strong>not</strong> be delivered
 * 
 * Events will be reported for every IN_VEHICLE start and stop phase. In the
 * case that a {@link ActivityInVehicleEvent} listener was registered when an
 * IN_VEHICLE phase has already started, the {@link com.fenronor.jedai.common.JedAIEventListener} will
 * report the current vehicleType in the first event it reports. In the case the
 * {@link com.fenronor.jedai.common.JedAIEventListener} is registered when the device is not in vehicle
 * (e.g. stationary), relevant events <strong>will</strong> be reported
 */
public class ActivityInVehicleEvent extends ActivityEvent {

	/**
	 * Vehicle types are bits that can be combined in EventConfig.hasVehicleType. They are declared
	 * out of numeric order, so the bit values, not the declaration order, define each type.
	 */
	public static final int VEHICLE_AIRPLANE = 1 << 5;
	public static final int VEHICLE_BUS = 1 << 2;
	public static final int VEHICLE_CAR = 1 << 1;
	public static final int VEHICLE_TRAIN = 1 << 3;
	public static final int VEHICLE_BOAT = 1 << 4;
	public static final int VEHICLE_UNDEFINED = 1;
	
	private final int mVehicle;
	private final int mVehicleConfidence;
	
	public ActivityInVehicleEvent(long timestamp, Point point, boolean isStart,
			int confidence, int vehicle, int vehicleConfidence) {
		// The activity type is always IN_VEHICLE; the vehicle type is carried separately in
		// mVehicle.
		super(timestamp, point, isStart, confidence, ActivityEvent.IN_VEHICLE);
		mVehicle = vehicle;
		// Vehicle confidence is tracked apart from the general activity confidence and can differ
		// from it.
		mVehicleConfidence = vehicleConfidence;
	}
	
	/**
	 * @return Transport vehicle type <code>{VEHICLE_CAR, VEHICLE_BUS,
	 * 			VEHICLE_AIRPLANE, VEHICLE_TRAIN, VEHICLE_BOAT, VEHICLE_UNDEFINED}</code>
	 */
	public int getVehicleType() {
		return mVehicle;
	}
	
	/**
	 * @return Vehicle confidence
	 *         {@link #CONFIDENCE_HIGH}, {@link #CONFIDENCE_LOW},
	 *         {@link #CONFIDENCE_NONE}
	 */
	public int getVehicleConfidence() {
		return mVehicleConfidence;
	}
}
