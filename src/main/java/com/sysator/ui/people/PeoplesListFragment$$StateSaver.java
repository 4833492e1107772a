/*
 * Saves and restores PeoplesListFragment's two @State fields to and from a Bundle through the
 * Evernote state library's InjectionHelper. The boolean is stored directly under its field name.
 * The search BehaviorSubject needs the custom bundler registered in the static block, which HELPER
 * finds by the same key.
 */
package com.sysator.ui.people;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class PeoplesListFragment$$StateSaver<T extends PeoplesListFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.people.PeoplesListFragment$$StateSaver", BUNDLERS);

    static {
        // This key must equal the one passed to putWithBundler and getWithBundler below, since the
        // bundler is looked up by name.
        BUNDLERS.put("searchTextSubject", new LegacyBehaviorSubjectBundler<String>());
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "isSearchBoxVisible", target.isSearchBoxVisible);
        HELPER.putWithBundler(state, "searchTextSubject", target.searchTextSubject);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.isSearchBoxVisible = HELPER.getBoolean(state, "isSearchBoxVisible");
        // The helper returns an untyped value, so it is cast back to the field's subject type.
        target.searchTextSubject = (BehaviorSubject<java.lang.String>) HELPER.getWithBundler(state, "searchTextSubject");
    }
}
