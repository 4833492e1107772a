package com.fenronor.jedai.common;

import java.util.Date;

/**
 * Built only through Builder and passed to DevTools.simulateEvent to fake a visit.
 */
public class SimulatedVisitConfig {

	private final Builder mBuilder;
	
	/**
	 * The builder is held by reference, so getters reflect any later builder changes.
	 */
	SimulatedVisitConfig(Builder builder) {
		mBuilder = builder;
	}

	public double getLatitude() {
		return mBuilder.mLatitude;
	}
	
	public double getLongitude() {
		return mBuilder.mLongitude;
	}
	
	public float getAccuracy() {
		return mBuilder.mAccuracy;
	}
	
	public Date getStartDate() {
		return mBuilder.mStartDate;
	}
	
	/**
	 * May be null, because validate() only requires the start date.
	 */
	public Date getEndDate() {
		return mBuilder.mEndDate;
	}
	
	public int getTimezoneOffset() {
		return mBuilder.mTimezoneOffset;
	}
	
	public String getSimCountry() {
		return mBuilder.mSimCountry;
	}
	
	public String getNetCountry() {
		return mBuilder.mNetCountry;
	}
	
	public static class Builder {
		private double mLatitude;
		private double mLongitude;
		private float mAccuracy;
		private Date mStartDate;
		private Date mEndDate;
		private int mTimezoneOffset;
		private String mSimCountry;
		private String mNetCountry;
		
		
		public Builder setCoordinates(double latitude, double longitude) {
			mLatitude = latitude;
			mLongitude = longitude;
			
			return this;
		}
		
		public Builder setAccuracy(float accuracy) {
			mAccuracy = accuracy;
			return this;
		}
		
		public Builder setVisitStart(Date startDate) {
			mStartDate = startDate;
			return this;
		}
		
		public Builder setVisitEnd(Date endDate) {
			mEndDate = endDate;
			return this;
		}
		
		/**
		 * The offset is given in minutes, for example 120 for UTC+2.
		 */
		public Builder setTimezoneOffset(int minutes) {
			mTimezoneOffset = minutes;
			return this;
		}
		
		public Builder setSimCountry(String country) {
			mSimCountry = country;
			return this;
		}
		
		public Builder setNetCountry(String country) {
			mNetCountry = country;
			return this;
		}
		
		public SimulatedVisitConfig build() {
			// Construction is refused without a start date; every other field may stay at 0 or
			// null.
			validate();
			return new SimulatedVisitConfig(this);
		}
		
		private void validate() {
			if (mStartDate == null) {
				throw new IllegalStateException("Start date must be set");
			}
		}
	}
}
