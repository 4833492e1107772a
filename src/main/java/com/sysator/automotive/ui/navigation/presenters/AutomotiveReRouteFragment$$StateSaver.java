/*
 * Saves and restores the re-route fragment's isVisible flag in a Bundle under the key "isVisible",
 * so the flag survives the fragment being recreated.
 */
package com.sysator.automotive.ui.navigation.presenters;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AutomotiveReRouteFragment$$StateSaver<T extends AutomotiveReRouteFragment> extends Injector.Object<T> {
	private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
	private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.automotive.ui.navigation.presenters.AutomotiveReRouteFragment$$StateSaver", BUNDLERS);

	@Override public void save(T target, Bundle state) {
		HELPER.putBoolean(state, "isVisible", target.isVisible);
	}

	@Override public void restore(T target, Bundle state) {
		// Restoring reads the same key that save wrote; renaming one without the other loses the
		// flag.
		target.isVisible = HELPER.getBoolean(state, "isVisible");
	}
}
