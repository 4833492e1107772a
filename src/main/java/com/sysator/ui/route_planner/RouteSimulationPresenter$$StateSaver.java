/*
 * Saves and restores three BehaviorSubject fields of a RouteSimulationPresenter to and from an
 * Android Bundle. Each field is stored under a key equal to its field name. The static BUNDLERS
 * map registers a LegacyBehaviorSubjectBundler for each key, so HELPER can convert the subject to
 * and from Bundle data.
 */
package com.sysator.ui.route_planner;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

/**
 * Generated state saver
 */
public class RouteSimulationPresenter$$StateSaver<T extends RouteSimulationPresenter> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.route_planner.RouteSimulationPresenter$$StateSaver", BUNDLERS);

    static {
        // These keys must match the strings used in save and restore exactly; a key without an
        // entry here would have no bundler registered.
        BUNDLERS.put("multiplierEnumBehaviorSubject", new LegacyBehaviorSubjectBundler());
        BUNDLERS.put("demoRunningBehaviorSubject", new LegacyBehaviorSubjectBundler());
        BUNDLERS.put("indexSubject", new LegacyBehaviorSubjectBundler());
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putWithBundler(state, "multiplierEnumBehaviorSubject", target.multiplierEnumBehaviorSubject);
        HELPER.putWithBundler(state, "demoRunningBehaviorSubject", target.demoRunningBehaviorSubject);
        HELPER.putWithBundler(state, "indexSubject", target.indexSubject);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void restore(T target, Bundle state) {
        // Restore assigns new subject objects to the fields, so only subscriptions made after this
        // call see the restored values.
        target.multiplierEnumBehaviorSubject = (rx.subjects.BehaviorSubject<RouteSimulationPresenter.SimulationSpeed>) HELPER.getWithBundler(state, "multiplierEnumBehaviorSubject");
        target.demoRunningBehaviorSubject = (rx.subjects.BehaviorSubject<Boolean>) HELPER.getWithBundler(state, "demoRunningBehaviorSubject");
        target.indexSubject = (rx.subjects.BehaviorSubject<Integer>) HELPER.getWithBundler(state, "indexSubject");
    }

}
