/*
 * Saves and restores the catalog loader fragment's categoryLoaded subject. It uses a custom
 * bundler registered under the field's key, because a BehaviorSubject cannot go into a Bundle
 * directly. The registration happens in the static block, so it is in place before any save or
 * restore.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class StoreLoadOsmCatalogFragment$$StateSaver<T extends StoreLoadOsmCatalogFragment> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.store.StoreLoadOsmCatalogFragment$$StateSaver",
      BUNDLERS);

  static {
    // The key must match the one used in save and restore, or the helper finds no bundler for the
    // field.
    BUNDLERS.put("categoryLoaded", new LegacyBehaviorSubjectBundler<>());
  }

  @Override public void save(T target, Bundle state) {
    HELPER.putWithBundler(state, "categoryLoaded", target.categoryLoaded);
  }

  @Override public void restore(T target, Bundle state) {
    // The raw cast is needed because the helper returns an untyped value.
    target.categoryLoaded =
        (BehaviorSubject) HELPER.getWithBundler(state, "categoryLoaded");
  }
}
