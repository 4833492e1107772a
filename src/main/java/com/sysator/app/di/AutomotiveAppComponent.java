/*
 * Extends the shared application component with member-injection methods for automotive-only
 * screens and presenters, so one component instance can inject both the shared targets and these.
 */
package com.sysator.app.di;

import com.sysator.automotive.ui.apk_update.AutomotiveApkUpdateProgressPresenter;
import com.sysator.automotive.ui.authentication.AutomotiveTokenVerifyFragment2;
import com.sysator.automotive.ui.main.AutomotiveRadarsPresenter;
import com.sysator.automotive.ui.nearby.search.AutomotiveNearbyPresenter;
import com.sysator.automotive.ui.quick_search.RecentItemsFragment;
import com.sysator.automotive.ui.quick_search.SearchResultsFragment;
import com.sysator.automotive.ui.route_planner.alternatives.AlternativesPresenter;
import com.sysator.automotive.ui.route_planner.AutomotiveLocationWarningsPresenter;
import com.sysator.automotive.ui.settings.SettingsFragment2;
import com.sysator.automotive.ui.settings.SoundAlertsSettingsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface AutomotiveAppComponent extends AppComponent {

	// make sure specific automotive inject method is available for all injectable objects

	void inject(AutomotiveApkUpdateProgressPresenter obj);

	void inject(AutomotiveTokenVerifyFragment2 obj);
	void inject(AutomotiveRadarsPresenter obj);
	void inject(AutomotiveNearbyPresenter obj);

	void inject(RecentItemsFragment obj);
	/**
	 * This is the automotive SearchResultsFragment, a different class from the quick_search one
	 * declared in AppComponent, so both overloads coexist and a map keyed by parameter class holds
	 * separate entries for them.
	 */
	void inject(SearchResultsFragment obj);

	void inject(AutomotiveLocationWarningsPresenter obj);
	void inject(AlternativesPresenter obj);

	void inject(SettingsFragment2 obj);
	void inject(SoundAlertsSettingsFragment obj);
}
