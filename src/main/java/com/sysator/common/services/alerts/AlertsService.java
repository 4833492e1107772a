/*
 * Lets callers post a road alert of one of four kinds at a location and ask for nearby alerts to
 * be reloaded.
 */
package com.sysator.common.services.alerts;

import com.sysator.common.services.model.GeoPoint;

import rx.Single;

public interface AlertsService {

	public Single<Boolean> submitReport(AlertsService.AlertType type, GeoPoint location);

	void refresh();

	public static enum AlertType {
		TRAFFIC("traffic"),
		POLICE("police"),
		RADAR("radar"),
		CRASH("crash");

		/**
		 * The label is sent as the JSON "category" when posting. Parsing works the other way: the
		 * category is upper-cased to find the matching constant.
		 */
		public final String label;

		private AlertType(String label) {
			this.label = label;
		}
	}
}
