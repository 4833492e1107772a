/*
 * Saves the dashboard fragment's two animation progress floats into a Bundle and reads them back
 * by field name, so a recreated fragment reapplies its last fade positions instead of starting
 * again from the field defaults.
 */
package com.sysator.automotive.ui.main;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveDashboardFragment$$StateSaver<T extends AutomotiveDashboardFragment> extends Injector.Object<T>
{
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * The helper is keyed by this class's name, and the bundler map stays empty because only
     * primitive floats are stored.
     */
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.main.AutomotiveDashboardFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T inState, Bundle outState)
    {
        HELPER.putFloat(outState, "buttonsComponentsPercentage", inState.buttonsComponentsPercentage);
        HELPER.putFloat(outState, "dashboardComponentsPercentage", inState.dashboardComponentsPercentage);
    }

    @Override
    public void restore(T outState, Bundle inState)
    {
        outState.buttonsComponentsPercentage = HELPER.getFloat(inState, "buttonsComponentsPercentage");
        outState.dashboardComponentsPercentage = HELPER.getFloat(inState, "dashboardComponentsPercentage");
    }
}
