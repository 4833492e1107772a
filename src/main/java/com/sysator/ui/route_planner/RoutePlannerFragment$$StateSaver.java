/*
 * Saves and restores four RoutePlannerFragment fields in a Bundle through the android-state
 * library. The three booleans are stored directly. The showingRoadbookProcessor field goes through
 * the BehaviorSubjectBundler registered in BUNDLERS under its field name.
 */
package com.sysator.ui.route_planner;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.BehaviorSubjectBundler;

import java.util.HashMap;

public class RoutePlannerFragment$$StateSaver<T extends RoutePlannerFragment> extends Injector.Object<T> {
	private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

	private static final InjectionHelper HELPER;
	static {
		BUNDLERS.put("showingRoadbookProcessor", new BehaviorSubjectBundler<>());
		HELPER = new InjectionHelper("com.sysator.ui.route_planner.RoutePlannerFragment$$StateSaver", BUNDLERS);
	}

	@Override
	public void save(final T target, Bundle state) {
		HELPER.putBoolean(state, "showingAvoids", target.showingAvoids);
		HELPER.putBoolean(state, "showingRoadbook", target.showingRoadbook);
		HELPER.putBoolean(state, "touchingMap", target.touchingMap);
		HELPER.putWithBundler(state, "showingRoadbookProcessor", target.showingRoadbookProcessor);
	}

	@Override
	public void restore(final T target, Bundle state) {
		target.showingAvoids = HELPER.getBoolean(state, "showingAvoids");
		target.showingRoadbook = HELPER.getBoolean(state, "showingRoadbook");
		target.touchingMap = HELPER.getBoolean(state, "touchingMap");
		// Restore assigns whatever object the bundler returns, so code still holding an earlier
		// processor reference keeps that older object.
		target.showingRoadbookProcessor = (io.reactivex.processors.BehaviorProcessor)HELPER.getWithBundler(state, "showingRoadbookProcessor");
	}
}
