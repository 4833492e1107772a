/*
 * Saves and restores the category search fragment's search box visibility and query text in a
 * Bundle, through a helper created with this class name. Each field is written and read under the
 * same key, so save and restore must change together.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveCategorySearchFragment$$StateSaver<T extends AutomotiveCategorySearchFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.sysator.automotive.ui.nearby.AutomotiveCategorySearchFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "isSearchBoxVisible", target.isSearchBoxVisible);
        HELPER.putString(state, "query", target.query);
    }

    @Override
    public void restore(T target, Bundle state) {
        // Restoring overwrites the field defaults ("" and false), so a recreated fragment reopens
        // with the search mode and text it had.
        target.isSearchBoxVisible = HELPER.getBoolean(state, "isSearchBoxVisible");
        target.query = HELPER.getString(state, "query");
    }
}
