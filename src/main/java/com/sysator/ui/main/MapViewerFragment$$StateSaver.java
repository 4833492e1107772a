/*
 * Saves and restores MapViewerFragment's toolbarAnimPercentage as a float, so the toolbar's slide
 * position survives recreation instead of falling back to its default of 1.
 */
package com.sysator.ui.main;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class MapViewerFragment$$StateSaver<T extends MapViewerFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.main.MapViewerFragment$$StateSaver", BUNDLERS);

    public void save(T target, Bundle state) {
        HELPER.putFloat(state, "toolbarAnimPercentage", target.toolbarAnimPercentage);
    }
    /**
     * Both methods use the field name as the Bundle key.
     */
    public void restore(T target, Bundle state) {
        target.toolbarAnimPercentage = HELPER.getFloat(state, "toolbarAnimPercentage");
    }
}
