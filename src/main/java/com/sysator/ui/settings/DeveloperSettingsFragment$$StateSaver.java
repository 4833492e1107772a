/*
 * Copies the fragment's restartRecommended flag into a Bundle under the key "restartRecommended"
 * on save, and reads it back on restore. Both directions go through one shared InjectionHelper,
 * whose bundler map stays empty because only a primitive boolean is stored.
 */
package com.sysator.ui.settings;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class DeveloperSettingsFragment$$StateSaver<T extends DeveloperSettingsFragment> extends Injector.Object<T> {

   private final static HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
   private final static InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.settings.DeveloperSettingsFragment$$StateSaver", BUNDLERS);

   @Override
   public void save( T target, Bundle state) {
      HELPER.putBoolean(state, "restartRecommended", target.restartRecommended);
   }

   @Override
   public void restore( T target, Bundle state) {
      target.restartRecommended = HELPER.getBoolean(state, "restartRecommended");
   }

}
