/*
 * Saves and restores ReportsFragment's reportSent flag in a Bundle under the key "reportSent", so
 * a fragment restored from saved state still knows a report was sent.
 */
package com.sysator.ui.navigation;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ReportsFragment$$StateSaver<T extends ReportsFragment> extends Injector.Object<T> {

  /**
   * Empty, because the one saved field is a boolean and needs no custom bundler.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER;

  static {
    HELPER = new InjectionHelper("com.sysator.ui.navigation.ReportsFragment$$StateSaver", BUNDLERS);
  }

  @Override
  public void save(T injectionTarget, Bundle state) {
    HELPER.putBoolean(state, "reportSent", injectionTarget.reportSent);
  }

  @Override
  public void restore(T injectionTarget, Bundle state) {
    injectionTarget.reportSent = HELPER.getBoolean(state, "reportSent");
  }
}
