/*
 * Saves DiscoverSearchFragment's search-box visibility and query text in a Bundle under the keys
 * isSearchBoxVisible and query, and restores them, so both survive the fragment being recreated.
 * The keys in save and restore must match. restore writes the fields directly, replacing their
 * initial values.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class DiscoverSearchFragment$$StateSaver<T extends DiscoverSearchFragment> extends Injector.Object<T> {

  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.near_by.DiscoverSearchFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T obj, Bundle state) {
    DiscoverSearchFragment$$StateSaver.HELPER.putBoolean(state, "isSearchBoxVisible", obj.isSearchBoxVisible);
    DiscoverSearchFragment$$StateSaver.HELPER.putString(state, "query", obj.query);
  }

  @Override
  public void restore(T obj, Bundle state) {
    obj.isSearchBoxVisible = DiscoverSearchFragment$$StateSaver.HELPER.getBoolean(state, "isSearchBoxVisible");
    obj.query = DiscoverSearchFragment$$StateSaver.HELPER.getString(state, "query");
  }
}
