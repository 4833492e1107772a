/*
 * Saves and restores the querySubject field of a QuickSearchTextPresenter in a Bundle under the
 * key "querySubject", using the LegacyBehaviorSubjectBundler registered once in the static map.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class QuickSearchTextPresenter$$StateSaver<T extends QuickSearchTextPresenter> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper(QuickSearchTextPresenter$$StateSaver.class.getName(), BUNDLERS);

  static {
    BUNDLERS.put("querySubject", new LegacyBehaviorSubjectBundler<Object>());
  }

  @Override
  public void save(T target, Bundle state) {
    HELPER.putWithBundler(state, "querySubject", target.querySubject);
  }

  @Override
  public void restore(T target, Bundle state) {
    // Restore replaces the field with the subject read from the bundle, so any stream already
    // built from the previous subject will not see later setQuery calls.
    target.querySubject = (rx.subjects.BehaviorSubject<String>) HELPER.getWithBundler(state, "querySubject");
  }
}
