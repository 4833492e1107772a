/*
 * Saves and restores SkipPointButtonFragment's buttonShownPercentage as a float under the key
 * "buttonShownPercentage". A recreated fragment then resumes the button's show or hide progress
 * from the saved value.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class SkipPointButtonFragment$$StateSaver<T extends SkipPointButtonFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.navigation.presenters.SkipPointButtonFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        // restore must read the same key and type written here, or restoring returns a value that
        // was never saved.
        HELPER.putFloat(state, "buttonShownPercentage", target.buttonShownPercentage);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.buttonShownPercentage = HELPER.getFloat(state, "buttonShownPercentage");
    }
}
