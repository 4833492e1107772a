/*
 * Saves the store screen's promotion card index into an Android Bundle under the key
 * "currentPromotionCardIndex" and reads it back on restore. The bundler map stays empty because a
 * plain int needs no custom bundler. When the fragment is recreated, the promotion row can start
 * from the saved card index.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class StoreFragment$$StateSaver<T extends StoreFragment> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS =
          new HashMap<String, Bundler<?>>();
  private static final InjectionHelper HELPER =
          new InjectionHelper("com.sysator.ui.store.StoreFragment$$StateSaver", BUNDLERS);

  @Override public void save(T target, Bundle state) {
    // The key must match the one in restore. Otherwise the value reads back as the Bundle default
    // of 0.
    HELPER.putInt(state, "currentPromotionCardIndex", target.currentPromotionCardIndex);
  }

  @Override public void restore(T target, Bundle state) {
    target.currentPromotionCardIndex = HELPER.getInt(state, "currentPromotionCardIndex");
  }
}
