/*
 * Saves the retrying flag of a StartupErrorFragment into a Bundle under the key "retrying" and
 * restores it from there, so a retry in progress survives recreation of the fragment. save and
 * restore must use the same key string. No custom bundlers are registered in BUNDLERS, because the
 * only field is a plain boolean.
 */
package com.sysator.ui.startup;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class StartupErrorFragment$$StateSaver<T extends StartupErrorFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER 
          = new InjectionHelper("com.sysator.ui.startup.StartupErrorFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "retrying", target.retrying);

  }

  @Override
  public void restore(T target, Bundle state) {
    target.retrying = (HELPER.getBoolean(state, "retrying"));

  }
}
