/*
 * Saves and restores CategoriesFragment's searchResult field in a Bundle as a Serializable under
 * the key searchResult. save writes the current field into the outgoing state, and restore reads
 * it back with a cast, so the stored value must be a SearchResult or null.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.common.services.model.SearchResult;

import java.util.HashMap;

public class CategoriesFragment$$StateSaver<T extends CategoriesFragment> extends Injector.Object<T>{
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.near_by.CategoriesFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putSerializable(state, "searchResult", target.searchResult);
  }

  @Override
  public void restore(T target, Bundle state) {
    target.searchResult = (SearchResult) HELPER.getSerializable(state, "searchResult");
  }
}
