/*
 * Copies CategorySearchFragment's five @State fields into a Bundle and back: search box
 * visibility, selected category, top category id, query text and child categories. Each field has
 * its own key, and restore casts the serializable values back to their field types.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.common.services.cor3.PoiCategoryLocation;

import java.util.ArrayList;
import java.util.HashMap;

public class CategorySearchFragment$$StateSaver<T extends CategorySearchFragment> extends Injector.Object<T>{
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.near_by.CategorySearchFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "isSearchBoxVisible", target.isSearchBoxVisible);
    HELPER.putSerializable(state, "selectedCategory", target.selectedCategory);
    HELPER.putBoxedInt(state, "topCategoryId", target.topCategoryId);
    HELPER.putString(state, "query", target.query);
    HELPER.putSerializable(state, "childCategories", target.childCategories);
  }

  @Override
  public void restore(T target, Bundle state) {
    // restore replaces the field initial values (false, empty query, empty list) with the saved
    // ones.
    target.isSearchBoxVisible = HELPER.getBoolean(state, "isSearchBoxVisible");
    target.selectedCategory = (PoiCategoryLocation) HELPER.getSerializable(state, "selectedCategory");
    target.topCategoryId = HELPER.getBoxedInt(state, "topCategoryId");
    target.query = HELPER.getString(state, "query");
    // The list comes back through a raw ArrayList cast, so the element type is not checked on
    // restore.
    target.childCategories = (ArrayList) HELPER.getSerializable(state, "childCategories");
  }
}
