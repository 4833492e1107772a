/*
 * Saves and restores the edit fragment's selected-id set in a Bundle under the key selectedIds, so
 * a selection survives state loss. save and restore must use the same key.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;
import java.util.HashSet;

public class AutomotiveQuickEditFragment$$StateSaver<T extends AutomotiveQuickEditFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.quick_search.AutomotiveQuickEditFragment$$StateSaver",
            AutomotiveQuickEditFragment$$StateSaver.BUNDLERS);

    public void save(T target, Bundle state) {
        this.HELPER.putSerializable(state, "selectedIds",target.selectedIds);
    }

    public void restore(T target, Bundle state) {
        // Restore overwrites the field, replacing the empty set the fragment starts with.
        target.selectedIds = this.HELPER.getSerializable(state, "selectedIds");
    }
}
