/*
 * Saves LanesFragment's lanesShownPercentage float into a Bundle under the "lanesShownPercentage"
 * key and reads it back. This lets the lane strip's show fraction survive a state restore.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class LanesFragment$$StateSaver<T extends LanesFragment> extends Injector.Object<T> 
{
	private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
	private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.navigation.presenters.LanesFragment$$StateSaver", BUNDLERS);

	@Override
	public void save(T target, Bundle state)
	{
		HELPER.putFloat(state, "lanesShownPercentage", target.lanesShownPercentage);
	}

	@Override
	public void restore(T target, Bundle state)
	{
		// Must read the same key that save wrote, or the fraction comes back as the Bundle's
		// default.
		target.lanesShownPercentage = HELPER.getFloat(state, "lanesShownPercentage");
	}
}
