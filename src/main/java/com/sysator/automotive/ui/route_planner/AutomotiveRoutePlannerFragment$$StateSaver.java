/*
 * Saves the fragment's auto-navigate status into a Bundle under the key "autoNavigateStatus" and
 * reads it back from the same key. This lets a recreated fragment continue from the saved
 * countdown state instead of starting over.
 */
package com.sysator.automotive.ui.route_planner;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

/**
 * The helper is built with this class name and an empty bundler map, so the single field goes
 * through the helper's Serializable methods.
 */
public class AutomotiveRoutePlannerFragment$$StateSaver<T extends AutomotiveRoutePlannerFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.route_planner.AutomotiveRoutePlannerFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putSerializable(state, "autoNavigateStatus", target.autoNavigateStatus);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.autoNavigateStatus = (AutomotiveRoutePlannerFragment.NavigateStatus) HELPER.getSerializable(state, "autoNavigateStatus");
    }
}
