/*
 * Saves AutomotiveDiscoverSearchFragment's two @State fields, whether the search box is open and
 * the query text, into the instance-state bundle, and writes them back on restore. save and
 * restore must use the same keys, or the value under a changed key is lost.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveDiscoverSearchFragment$$StateSaver<T extends AutomotiveDiscoverSearchFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.nearby.AutomotiveDiscoverSearchFragment$$StateSaver", BUNDLERS);

    @Override public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "isSearchBoxVisible", target.isSearchBoxVisible);
        HELPER.putString(state, "query", target.query);
    }

    @Override public void restore(T target, Bundle state) {
        // Overwrites the fields' initial values (false and "") with whatever save stored.
        target.isSearchBoxVisible = HELPER.getBoolean(state, "isSearchBoxVisible");
        target.query = HELPER.getString(state, "query");
    }
}
