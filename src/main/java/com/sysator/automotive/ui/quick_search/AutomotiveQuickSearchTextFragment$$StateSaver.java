/*
 * Saves and restores four fields of the text-search fragment. The search snapshot and the last
 * tab-jump parameters go in as Serializable, the tab-jump index as a boxed Integer, and the active
 * filter group subject through a custom bundler. restore must read exactly the keys that save
 * writes.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class AutomotiveQuickSearchTextFragment$$StateSaver<T extends com.sysator.automotive.ui.quick_search.AutomotiveQuickSearchTextFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.quick_search.AutomotiveQuickSearchTextFragment$$StateSaver", BUNDLERS);

    static {
        // Registers the bundler under the same key that putWithBundler and getWithBundler use, so
        // the subject is written and rebuilt through LegacyBehaviorSubjectBundler.
        BUNDLERS.put("activeFilterGroup", new LegacyBehaviorSubjectBundler<>());
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putSerializable(state, "savedState", target.savedState);
        HELPER.putSerializable(state, "lastTabJumpSearchParams", target.lastTabJumpSearchParams);
        // Written boxed and read back with getBoxedInt, which keeps the field's Integer type.
        HELPER.putBoxedInt(state, "lastTabJumpIndex", target.lastTabJumpIndex);
        HELPER.putWithBundler(state, "activeFilterGroup", target.activeFilterGroup);
    }

    @Override
    public void restore(T target, Bundle state) {
        // The casts must match the field types. A different class stored under these keys fails
        // here with ClassCastException.
        target.savedState = (AutomotiveQuickSearchTextFragment.SearchSnapshot) HELPER.getSerializable(state, "savedState");
        target.lastTabJumpSearchParams = (AutomotiveQuickSearchTextFragment.SearchParams) HELPER.getSerializable(state, "lastTabJumpSearchParams");
        target.lastTabJumpIndex = HELPER.getBoxedInt(state, "lastTabJumpIndex");
        target.activeFilterGroup = (rx.subjects.BehaviorSubject) HELPER.getWithBundler(state, "activeFilterGroup");
    }
}
