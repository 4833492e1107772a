/*
 * Saves and restores ReRouteFragment's isVisible flag in a Bundle under the key "isVisible", so
 * the flag survives the fragment being recreated.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ReRouteFragment$$StateSaver<T extends ReRouteFragment> extends Injector.Object<T> {
    /**
     * No custom bundlers are registered, because the single field is a plain boolean.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.navigation.presenters.ReRouteFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "isVisible", target.isVisible);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.isVisible = HELPER.getBoolean(state, "isVisible");
    }
}
