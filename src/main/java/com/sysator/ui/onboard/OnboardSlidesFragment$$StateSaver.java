/*
 * Saves and restores the currentPositionSubject field of an OnboardSlidesFragment through a
 * Bundle. A LegacyBehaviorSubjectBundler is registered under the field's name in a static map that
 * all instances share.
 */
package com.sysator.ui.onboard;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

/**
 * This class helps you to save and restore the instance state of a class.
 */
public class OnboardSlidesFragment$$StateSaver<T extends com.sysator.ui.onboard.OnboardSlidesFragment> extends Injector.Object<T>  {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.onboard.OnboardSlidesFragment$$StateSaver", BUNDLERS);

    static {

        // The key must match the string used in save and restore, because HELPER looks up the
        // bundler by it.
        BUNDLERS.put("currentPositionSubject", new LegacyBehaviorSubjectBundler<>());
    }

    @Override
    public void save(T target, Bundle state) {

        HELPER.putWithBundler(state, "currentPositionSubject", target.currentPositionSubject);
    }

    @Override
    public void restore(T target, Bundle state) {

        // The cast is unchecked. It relies on save having stored a BehaviorSubject under this same
        // key.
        target.currentPositionSubject = (rx.subjects.BehaviorSubject<Integer>) HELPER.getWithBundler(state, "currentPositionSubject");
    }
}
