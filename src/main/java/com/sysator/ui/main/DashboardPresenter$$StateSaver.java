/*
 * Saves and restores DashboardPresenter's dashboardComponentsPercentage as a float under a key of
 * the same name. This lets the slide position of the speedometer and radars survive recreation.
 */
package com.sysator.ui.main;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class DashboardPresenter$$StateSaver<T extends DashboardPresenter> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.main.DashboardPresenter$$StateSaver", BUNDLERS);

    public void save(T target, Bundle state) {
        HELPER.putFloat(state, "dashboardComponentsPercentage", target.dashboardComponentsPercentage);
    }
    /**
     * The restored value replaces the 0f default before animateDashboard hands it to
     * FragmentFader.
     */
    public void restore(T target, Bundle state) {
        target.dashboardComponentsPercentage = HELPER.getFloat(state, "dashboardComponentsPercentage");
    }
}
