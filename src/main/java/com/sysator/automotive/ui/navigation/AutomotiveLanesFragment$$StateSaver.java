/*
 * Copies the lanes fragment's lanesShownPercentage float into a Bundle on save and back out on
 * restore under one fixed key, so the strip's slide-in progress survives the fragment being
 * recreated.
 */
package com.sysator.automotive.ui.navigation;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveLanesFragment$$StateSaver<T extends AutomotiveLanesFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.navigation.AutomotiveLanesFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T state, Bundle bundle) {
        HELPER.putFloat(bundle, "lanesShownPercentage", state.lanesShownPercentage);
    }

    @Override
    public void restore(T state, Bundle bundle) {
        // Reads the same key that save writes, so the two key strings must stay identical.
        state.lanesShownPercentage = HELPER.getFloat(bundle, "lanesShownPercentage");
    }
}
