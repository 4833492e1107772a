/*
 * Copies the fragment's selectedIndex into a saved-state Bundle under the key "selectedIndex" on
 * save, and writes the stored value back into the same field on restore, so the value survives the
 * fragment being recreated.
 */
package com.sysator.ui.settings;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class LocatorsSelectionListFragment$$StateSaver<T extends LocatorsSelectionListFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.settings.LocatorsSelectionListFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putInt(state, "selectedIndex", target.selectedIndex);
  }

  @Override
  public void restore(T target, Bundle state) {
    // Restore writes straight into the field, replacing the initial 0 that the fragment declares.
    target.selectedIndex = HELPER.getInt(state, "selectedIndex");
  }
}
