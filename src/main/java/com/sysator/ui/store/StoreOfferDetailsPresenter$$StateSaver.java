/*
 * Copies the presenter's three @State fields into a Bundle and back under string keys that save
 * and restore must share. The boolean and the long go through the helper's typed accessors, while
 * offerSubject is written and read through the bundler registered under its key in the static map.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class StoreOfferDetailsPresenter$$StateSaver<T extends StoreOfferDetailsPresenter> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.sysator.ui.store.StoreOfferDetailsPresenter$$StateSaver", BUNDLERS);

    static {
        // Filled in the static block so the bundler is already registered when save or restore
        // looks it up under "offerSubject".
        BUNDLERS.put("offerSubject", new LegacyBehaviorSubjectBundler<>());
    }

    @Override
    public void save(T target, Bundle outState) {
        HELPER.putBoolean(outState, "installationRequested", target.installationRequested);
        HELPER.putLong(outState, "offerId", target.offerId);
        HELPER.putWithBundler(outState, "offerSubject", target.offerSubject);
    }

    @Override
    public void restore(T target, Bundle savedState) {
        target.installationRequested = HELPER.getBoolean(savedState, "installationRequested");
        target.offerId = HELPER.getLong(savedState, "offerId");
        target.offerSubject = HELPER.getWithBundler(savedState, "offerSubject");
    }
}
