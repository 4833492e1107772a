/*
 * Saves and restores the fragment's `readMoreLessExpanded` subject in a `Bundle` under the key
 * "readMoreLessExpanded". It uses `LegacyBehaviorSubjectBundler`, registered once in the static
 * map. `restore` replaces the field with the subject read back through that bundler, so the saving
 * side and the restoring side must use the same key.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class StoreOfferDetailsFragment$$StateSaver<T extends StoreOfferDetailsFragment> extends Injector.Object<T>  {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.store.StoreOfferDetailsFragment$$StateSaver", BUNDLERS);

    static {
        BUNDLERS.put("readMoreLessExpanded", new LegacyBehaviorSubjectBundler<>());
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putWithBundler(state, "readMoreLessExpanded", target.readMoreLessExpanded);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.readMoreLessExpanded = (BehaviorSubject<Boolean>) HELPER.getWithBundler(state, "readMoreLessExpanded");
    }
}
