/*
 * Saves and restores the search text subject of StoreProductsFragment through instance state. The
 * custom LegacyBehaviorSubjectBundler is registered under the field's name, and save and restore
 * both look it up through that same key.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class StoreProductsFragment$$StateSaver<T extends StoreProductsFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER =
            new InjectionHelper("com.sysator.ui.store.StoreProductsFragment$$StateSaver", BUNDLERS);

    static {
        // Without this registration the helper would have no bundler for a BehaviorSubject field.
        BUNDLERS.put("searchTextSubject", new LegacyBehaviorSubjectBundler<java.lang.String>());
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putWithBundler(state, "searchTextSubject", target.searchTextSubject);
    }

    @Override
    public void restore(T target, Bundle state) {
        // Restore assigns a new subject object rather than pushing the value into the existing
        // one.
        target.searchTextSubject = (rx.subjects.BehaviorSubject<java.lang.String>) HELPER.getWithBundler(state, "searchTextSubject");
    }

}
