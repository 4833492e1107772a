/*
 * Saves AutomotiveNearbyFragment's searchResult into the instance-state bundle as a Serializable
 * and casts it back on restore. A null result is saved and restored as null, and the fragment then
 * still treats the location as unknown.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.common.services.model.SearchResult;

import java.util.HashMap;

public class AutomotiveNearbyFragment$$StateSaver<T extends AutomotiveNearbyFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.nearby.AutomotiveNearbyFragment$$StateSaver", BUNDLERS);

    @Override public void save(T target, Bundle state) {
        HELPER.putSerializable(state, "searchResult", target.searchResult);
    }

    @Override public void restore(T target, Bundle state) {
        // The cast matches the field's type; the key must match the one save uses.
        target.searchResult = (SearchResult)HELPER.getSerializable(state, "searchResult");
    }
}
