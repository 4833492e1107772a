/*
 * Saves and restores the presenter's mapsCategorySubject, the BehaviorSubject that holds the
 * latest catalog ViewState, through a custom bundler registered for that key. onCreate checks
 * whether the restored state already holds content to decide if loading must run again.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class StoreLoadOsmCatalogPresenter$$StateSaver<T extends StoreLoadOsmCatalogPresenter> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.store.StoreLoadOsmCatalogPresenter$$StateSaver",
      BUNDLERS);

  static {
    // Registered in the static block, so the bundler is present for the first save or restore.
    BUNDLERS.put("mapsCategorySubject", new LegacyBehaviorSubjectBundler<>());
  }

  @Override public void save(T target, Bundle state) {
    HELPER.putWithBundler(state, "mapsCategorySubject", target.mapsCategorySubject);
  }

  @Override public void restore(T target, Bundle state) {
    // The raw cast is needed because the helper returns an untyped value.
    target.mapsCategorySubject =
        (BehaviorSubject) HELPER.getWithBundler(state, "mapsCategorySubject");
  }
}
