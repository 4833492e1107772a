/*
 * Saves and restores a DetailsPresenter's two BehaviorSubject fields through a Bundle, each under
 * its field name and each written by LegacyBehaviorSubjectBundler. save() and restore() use the
 * same keys that the static map ties to a bundler.
 */
package com.sysator.ui.details;

import android.os.Bundle;

import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class DetailsPresenter$$StateSaver<T extends com.sysator.ui.details.DetailsPresenter> extends Injector.Object<T> {

	/**
	 * Maps each saved key to the bundler that handles it; filled once in the static block below.
	 */
	private static final HashMap<String, com.evernote.android.state.Bundler<?>> BUNDLERS = new HashMap<String, com.evernote.android.state.Bundler<?>>();
	private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.details.DetailsPresenter$$StateSaver", BUNDLERS);

  static {
    BUNDLERS.put("favouriteSubject", new LegacyBehaviorSubjectBundler<>());
    BUNDLERS.put("detailsStateSubject", new LegacyBehaviorSubjectBundler<>());
  }

	@Override
	public void save(T target, Bundle state) {
		HELPER.putWithBundler(state, "favouriteSubject", target.favouriteSubject);
		HELPER.putWithBundler(state, "detailsStateSubject", target.detailsStateSubject);
	}

	@Override
	public void restore(T target, Bundle state) {
		// restore() replaces the subject objects themselves, so a subscription made to the old
		// subjects before this call does not observe the restored ones.
		target.favouriteSubject = (rx.subjects.BehaviorSubject) HELPER.getWithBundler(state, "favouriteSubject");
		target.detailsStateSubject = (rx.subjects.BehaviorSubject) HELPER.getWithBundler(state, "detailsStateSubject");
	}
}
