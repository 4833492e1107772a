/*
 * Saves and restores DetailsFragment's instance state for the android-state library. Five
 * primitive flags and the maximized subject go into a Bundle under their field names, and restore
 * reads the same keys back into the fields. The subject goes through a custom bundler registered
 * in BUNDLERS, which HELPER looks up by key.
 */
package com.sysator.ui.details;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class DetailsFragment$$StateSaver<T extends DetailsFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.details.DetailsFragment$$StateSaver", BUNDLERS);

    static {
        // Registered under the same key that putWithBundler and getWithBundler use below, before
        // any save or restore can run.
        BUNDLERS.put("maximizedSubject", new LegacyBehaviorSubjectBundler<Boolean>());
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "shouldFitToBox", target.shouldFitToBox);
        HELPER.putBoolean(state, "appBarExpanded", target.appBarExpanded);
        HELPER.putBoolean(state, "maximized", target.maximized);
        HELPER.putBoolean(state, "isDescriptionCollapsed", target.isDescriptionCollapsed);
        HELPER.putFloat(state, "maximizedPercentage", target.maximizedPercentage);
        HELPER.putWithBundler(state, "maximizedSubject", target.maximizedSubject);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.shouldFitToBox = HELPER.getBoolean(state, "shouldFitToBox");
        target.appBarExpanded = HELPER.getBoolean(state, "appBarExpanded");
        target.maximized = HELPER.getBoolean(state, "maximized");
        target.isDescriptionCollapsed = HELPER.getBoolean(state, "isDescriptionCollapsed");
        target.maximizedPercentage = HELPER.getFloat(state, "maximizedPercentage");
        // The bundler's result is cast back to an RxJava 1 BehaviorSubject of Boolean.
        target.maximizedSubject = (rx.subjects.BehaviorSubject<Boolean>) HELPER.getWithBundler(state, "maximizedSubject");
    }
}
