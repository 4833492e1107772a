/*
 * Copies the navigation fragment's @State fields into a Bundle and back, with one key per field.
 * save writes six primitive fields with the helper's typed puts, and writes the fullScreen subject
 * through the bundler registered under the same key. restore reads the same keys in the same way
 * and assigns the values back onto the target.
 */
package com.sysator.ui.navigation;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class NavigationFragment$$StateSaver<T extends NavigationFragment> extends Injector.Object<T> {
  /**
   * Maps a field key to its custom bundler. HELPER is given this map, so putWithBundler and
   * getWithBundler find the bundler by the key they are called with.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.navigation.NavigationFragment$$StateSaver", NavigationFragment$$StateSaver.BUNDLERS);
  static {
    NavigationFragment$$StateSaver.BUNDLERS.put("fullScreen", new LegacyBehaviorSubjectBundler<>());
  }

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "gpsPopupShowing", target.gpsPopupShowing);
    HELPER.putFloat(state, "topBarShownPercentage", target.topBarShownPercentage);
    HELPER.putFloat(state, "navigationMapComponentsPercentage", target.navigationMapComponentsPercentage);
    HELPER.putFloat(state, "navigationBottomBarPercentage", target.navigationBottomBarPercentage);
    HELPER.putFloat(state, "navigationTopComponentsPercentage", target.navigationTopComponentsPercentage);
    HELPER.putFloat(state, "rtmlPercentage", target.rtmlPercentage);
    // This key must match the one registered in the static block and the one read in restore. Any
    // new @State field needs a matching put here and a matching get there.
    HELPER.putWithBundler(state, "fullScreen", target.fullScreen);
  }

  @Override
  public void restore(T target, Bundle state) {
    target.gpsPopupShowing = HELPER.getBoolean(state, "gpsPopupShowing");
    target.topBarShownPercentage = HELPER.getFloat(state, "topBarShownPercentage");
    target.navigationMapComponentsPercentage = HELPER.getFloat(state, "navigationMapComponentsPercentage");
    target.navigationBottomBarPercentage = HELPER.getFloat(state, "navigationBottomBarPercentage");
    target.navigationTopComponentsPercentage = HELPER.getFloat(state, "navigationTopComponentsPercentage");
    target.rtmlPercentage = HELPER.getFloat(state, "rtmlPercentage");
    target.fullScreen = (BehaviorSubject) HELPER.getWithBundler(state, "fullScreen");
  }
}
