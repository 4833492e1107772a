/*
 * Saves the three @State booleans of a StartupFlowController into an Android Bundle and restores
 * them, each under a key equal to its field name. The fields are read and written directly, so
 * they must stay non-private.
 */
package com.sysator.common.services.startup;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class StartupFlowController$$StateSaver<T extends StartupFlowController> extends Injector.Object<T> {
  /**
   * No custom bundlers are registered, since only primitive booleans are stored.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.common.services.startup.StartupFlowController$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "startUpStarted", target.startUpStarted);
    HELPER.putBoolean(state, "shouldShowSplash", target.shouldShowSplash);
    HELPER.putBoolean(state, "licenseChecked", target.licenseChecked);
  }

  @Override
  public void restore(T target, Bundle state) {
    target.startUpStarted = HELPER.getBoolean(state, "startUpStarted");
    target.shouldShowSplash = HELPER.getBoolean(state, "shouldShowSplash");
    target.licenseChecked = HELPER.getBoolean(state, "licenseChecked");
  }
}
