/*
 * Writes the fragment's userInteraction flag into an Android Bundle as a boolean under the key
 * "userInteraction" and reads it back on restore. No custom bundler is registered, so BUNDLERS
 * stays empty.
 */
package com.sysator.ui.route_planner;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class RouteSimulationFragment$$StateSaver<T extends RouteSimulationFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.route_planner.RouteSimulationFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "userInteraction", target.userInteraction);
  }

  @Override
  public void restore(T target, Bundle state) {
    // Restore overwrites the field with the value read back.
    target.userInteraction = HELPER.getBoolean(state, "userInteraction");
  }
}
