/*
 * Saves the presenter's stateObservable field into an Android Bundle and restores it under the key
 * "stateObservable". It does so through a LegacyBehaviorSubjectBundler kept in the static map that
 * HELPER is built with.
 */
package com.sysator.ui.route_planner;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class RoutePlannerPresenter$$StateSaver<T extends RoutePlannerPresenter> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.route_planner.RoutePlannerPresenter$$StateSaver", BUNDLERS);

  static {
    // The key registered here must match the key passed in save and restore.
    BUNDLERS.put("stateObservable", new LegacyBehaviorSubjectBundler<RoutePlannerState>());
  }

  @Override
  public void save(T target, Bundle state) {
    HELPER.putWithBundler(state, "stateObservable", target.stateObservable);
  }

  @Override
  public void restore(T target, Bundle state) {
    // Restoring replaces the subject that the presenter created in its field initializer with the
    // one the bundler reads back.
    target.stateObservable = (rx.subjects.BehaviorSubject<com.sysator.ui.route_planner.RoutePlannerState>) HELPER.getWithBundler(state, "stateObservable");
  }
}
