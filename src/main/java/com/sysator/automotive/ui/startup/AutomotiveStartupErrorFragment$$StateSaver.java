/*
 * Saves and restores the error fragment's retrying flag in a Bundle under the key "Retrying".
 * Through this, a retry that was in progress still shows the waiting view once the fragment's
 * state is rebuilt. The value is read through the getter and written back through the setter.
 */
package com.sysator.automotive.ui.startup;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveStartupErrorFragment$$StateSaver<T extends AutomotiveStartupErrorFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.startup.AutomotiveStartupErrorFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "Retrying", target.getRetrying());
    }

    @Override
    public void restore(T target, Bundle state) {
        // The setter only stores the flag, so the views change only when updateViews next runs, as
        // it does in onViewCreated.
        target.setRetrying(HELPER.getBoolean(state, "Retrying"));
    }
}
