/*
 * Saves and restores two HelpCenterFragment fields: the search box visibility as a plain boolean,
 * and the search text subject through a registered bundler. The static block registers
 * LegacyBehaviorSubjectBundler under "searchTextSubject" when the class loads, so putWithBundler
 * and getWithBundler find it by that key. restore replaces the fragment's subject object with the
 * restored one, so subscriptions to the subject have to be made after restore has run.
 */
package com.sysator.ui.support;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class HelpCenterFragment$$StateSaver<T extends HelpCenterFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.support.HelpCenterFragment$$StateSaver", BUNDLERS);

    static {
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
        target.searchTextSubject = (rx.subjects.BehaviorSubject<String>) HELPER.getWithBundler(state, "searchTextSubject");
    }
}
