/*
 * Saves the map viewer's toolbar slide progress into a Bundle and restores it by field name, so a
 * recreated screen shows the toolbar where it last was.
 */
package com.sysator.automotive.ui.main;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveMapViewerFragment$$StateSaver<T extends AutomotiveMapViewerFragment> extends Injector.Object<T>
{
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.main.AutomotiveMapViewerFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T inState, Bundle outState)
    {
        HELPER.putFloat(outState, "toolbarAnimPercentage", inState.toolbarAnimPercentage);
    }

    @Override
    public void restore(T outState, Bundle inState)
    {
        // This uses the same key as save; restore overwrites the field's initial value of 1.
        outState.toolbarAnimPercentage = HELPER.getFloat(inState, "toolbarAnimPercentage");
    }
}
