/*
 * Copies the fragment's hasReachedBottom flag into a saved-state Bundle and reads it back on
 * restore. Both methods use the key "hasReachedBottom", so the two key strings must stay
 * identical.
 */
package com.sysator.ui.meo_startup_consent;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class MeoGdprFragment$$StateSaver<T extends MeoGdprFragment> extends Injector.Object<T> {
  /**
   * Left empty, because the one saved value is a plain boolean.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper(
      "com.sysator.ui.meo_startup_consent.MeoGdprFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "hasReachedBottom", target.hasReachedBottom);
  }

  @Override
  public void restore(  T target,   Bundle state) {
    target.hasReachedBottom = HELPER.getBoolean(state, "hasReachedBottom");
  }
}
