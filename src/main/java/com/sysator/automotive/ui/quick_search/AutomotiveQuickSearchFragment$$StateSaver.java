/*
 * Writes the fragment's query text and keyboardFirstTime flag into a Bundle and reads them back
 * into the same fields, so both survive recreation.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveQuickSearchFragment$$StateSaver<T extends com.sysator.automotive.ui.quick_search.AutomotiveQuickSearchFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.quick_search.AutomotiveQuickSearchFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        // restore reads exactly the keys written here, so the two methods must change together.
        HELPER.putBoolean(state, "keyboardFirstTime", target.keyboardFirstTime);
        HELPER.putString(state, "query", target.query);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.keyboardFirstTime = HELPER.getBoolean(state, "keyboardFirstTime");
        target.query = HELPER.getString(state, "query");
    }
}
