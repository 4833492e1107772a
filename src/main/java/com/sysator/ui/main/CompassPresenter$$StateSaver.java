/*
 * Copies CompassPresenter's popupDismissed flag into a Bundle and back under the key
 * "popupDismissed". This keeps a dismissed calibration popup dismissed after the fragment is
 * recreated.
 */
package com.sysator.ui.main;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class CompassPresenter$$StateSaver<T extends CompassPresenter> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.main.CompassPresenter$$StateSaver", BUNDLERS);

    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "popupDismissed", target.popupDismissed);
    }
    /**
     * Reads the same key that save writes. Renaming one key without the other loses the flag on
     * restore.
     */
    public void restore(T target, Bundle state) {
        target.popupDismissed = HELPER.getBoolean(state, "popupDismissed");
    }
}
