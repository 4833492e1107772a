/*
 * Copies the navigation fragment's @State fields into a Bundle and back under fixed string keys:
 * the GPS popup flag, the two fold percentages and the full-screen subject. save and restore must
 * use the same key per field. The subject cannot go in as a plain value, so it goes through the
 * bundler registered in the static map. restore overwrites every field, replacing the constructor
 * defaults.
 */
package com.sysator.automotive.ui.navigation;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class AutomotiveNavigationFragment$$StateSaver<T extends AutomotiveNavigationFragment> extends Injector.Object<T> {


    private final static InjectionHelper HELPER;

    /**
     * Maps a field key to its custom bundler; only fields saved with putWithBundler need an entry
     * here.
     */
    private final static HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    static {
        // The key must equal the one used in save and restore, or getWithBundler will not find
        // this bundler for the subject.
        BUNDLERS.put("fullScreen", new LegacyBehaviorSubjectBundler<>());
        HELPER = new InjectionHelper("com.sysator.automotive.ui.navigation.AutomotiveNavigationFragment$$StateSaver", BUNDLERS);
    }

    public AutomotiveNavigationFragment$$StateSaver() {

    }

    @Override
    public void save(final T injectionTarget, final Bundle state) {
        HELPER.putBoolean(state, "gpsPopupShowing", injectionTarget.gpsPopupShowing);
        HELPER.putFloat(state, "navigationBottomBarPercentage", injectionTarget.navigationBottomBarPercentage);
        HELPER.putFloat(state, "navigationTopComponentsPercentage", injectionTarget.navigationTopComponentsPercentage);
        HELPER.putWithBundler(state, "fullScreen", injectionTarget.fullScreen);
    }

    @Override
    public void restore(final T injectionTarget, final Bundle state) {
        injectionTarget.gpsPopupShowing = HELPER.getBoolean(state, "gpsPopupShowing");
        injectionTarget.navigationBottomBarPercentage = HELPER.getFloat(state, "navigationBottomBarPercentage");
        injectionTarget.navigationTopComponentsPercentage = HELPER.getFloat(state, "navigationTopComponentsPercentage");
        // Unchecked cast; it relies on the bundler handing back the same subject type it stored.
        injectionTarget.fullScreen = (BehaviorSubject<Boolean>) HELPER.getWithBundler(state, "fullScreen");
    }
}
