/*
 * Declares the application-wide Dagger component: one void inject method per screen, presenter,
 * service, receiver or job that gets member injection, plus four provision methods that hand out
 * core services directly. Every inject method takes exactly one argument, so the interface also
 * works as a lookup table that a reflective injector can key by parameter type. A class therefore
 * needs its own method here, or a superclass that has one, before it can be injected that way. The
 * automotive and vendor components extend this interface and add their own targets on top.
 */
package com.sysator.app.di;

import android.view.View;

import com.sysator.app.App2;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.advertisement.banner.BaseBannerView;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.notification.BackgroundDownloadsAndroidService;
import com.sysator.common.services.notification.BackgroundNavigationAndroidService;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupService;
import com.sysator.common.services.updates.FilesUpdateReceiver;
import com.sysator.common.services.updates.GuaranteeLicenseJob;
import com.sysator.common.services.updates.UpdateReceiver;
import com.sysator.common.services.updates.VerifyUpdatesJob;
import com.sysator.cor3.client.MessageSender;
import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopFactoryJni;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.details.DetailsPresenter;
import com.sysator.ui.image_loader.glide.NlifeGlideModule;
import com.sysator.ui.main.CompassFragment;
import com.sysator.ui.main.XModeConsentDialogFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.meo_login.MeoWebFragment;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;
import com.sysator.ui.navigation.NavigationFragment2;
import com.sysator.ui.navigation.presenters.ArrivalPresenter;
import com.sysator.ui.navigation.presenters.BetterRoutePresenter;
import com.sysator.ui.navigation.presenters.DistancePresenter;
import com.sysator.ui.navigation.presenters.LaneGuidancePresenter;
import com.sysator.ui.navigation.presenters.NavigationCardPresenter;
import com.sysator.ui.navigation.presenters.RouteStopPresenter;
import com.sysator.ui.navigation.presenters.SpeedLimitPresenter;
import com.sysator.ui.navigation.presenters.SpeedPresenter;
import com.sysator.ui.navigation.presenters.TripInfoPresenter;
import com.sysator.ui.near_by.DiscoverFragment2;
import com.sysator.ui.near_by.NearByPresenter;
import com.sysator.ui.near_by.NearBySearchPresenter;
import com.sysator.ui.near_by.SearchFragment;
import com.sysator.ui.onboard.OnboardFragment;
import com.sysator.ui.onboard.OnboardMapSelectorPresenter;
import com.sysator.ui.people.PeoplesListPresenter;
import com.sysator.ui.quick_search.FavouritesListPresenter;
import com.sysator.ui.quick_search.QuickSearchTextPresenter;
import com.sysator.ui.quick_search.RecentsSelectPresenter;
import com.sysator.ui.quick_search.SearchResultsFragment;
import com.sysator.ui.quick_search.SortedResultsFragment;
import com.sysator.ui.quick_search.YellowPagesQuickSearchPresenter;
import com.sysator.ui.route_planner.LocationWarningsPresenter;
import com.sysator.ui.route_planner.RoadbookPresenter;
import com.sysator.ui.route_planner.RoutePlannerPresenter;
import com.sysator.ui.route_planner.RouteSimulationPresenter;
import com.sysator.ui.settings.AboutPresenter;
import com.sysator.ui.settings.DeveloperSettingsFragment;
import com.sysator.ui.settings.LegalSettingsFragment;
import com.sysator.ui.settings.LocatorsPreviewPresenter;
import com.sysator.ui.settings.LocatorsSelectionPresenter;
import com.sysator.ui.store.ProductInstallFragment;
import com.sysator.ui.store.StoreCatalogFragment;
import com.sysator.ui.store.StoreFragment2;
import com.sysator.ui.store.StoreFrontPageFragment;
import com.sysator.ui.store.StoreLoadOsmCatalogPresenter;
import com.sysator.ui.store.StoreOfferDetailsPresenter;
import com.sysator.ui.store.StoreProductsPresenter;
import com.sysator.ui.support.ConnectionStatusFragment;
import com.sysator.ui.support.FeedbackPresenter;
import com.sysator.ui.support.HelpArticleFragment;
import com.sysator.ui.support.HelpCenterFragment2;
import com.sysator.ui.support.SupportFilesFragment;
import com.sysator.ui.support.SupportPreferencesFragment;
import com.sysator.automotive.ui.navigation.presenters.NearbyParkingPresenter;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component
public interface AppComponent {

	// make sure inject method is available for all injectable objects

	void inject(@NotNull NearbyParkingPresenter obj);
	
	void inject(@NotNull NBanner obj);
	/**
	 * The type argument is erased at runtime, so a lookup keyed by parameter class sees this entry
	 * as plain BaseBannerView.
	 */
	void inject(@NotNull BaseBannerView<View> obj);

	/**
	 * These targets are not built by the graph; they already exist and only have their annotated
	 * members filled in through these methods.
	 */
	void inject(@NotNull BackgroundDownloadsAndroidService obj);
	void inject(@NotNull BackgroundNavigationAndroidService obj);
	void inject(@NotNull StartupService obj);
	void inject(@NotNull FilesUpdateReceiver obj);
	void inject(@NotNull UpdateReceiver obj);
	void inject(@NotNull GuaranteeLicenseJob obj);
	void inject(@NotNull VerifyUpdatesJob obj);
	void inject(@NotNull AtPlayLoopFactoryJni obj);

	/**
	 * Dagger member injection fills only the fields visible on the declared parameter type and its
	 * superclasses, so a subclass with extra injected fields needs its own method, while other
	 * subclasses can fall back to this one.
	 */
	void inject(@NotNull NFragment obj);
	/**
	 * Erasure makes the reflective key plain ViewPresenter, so any presenter subclass without its
	 * own entry resolves here by walking up its superclasses.
	 */
	void inject(@NotNull ViewPresenter<Object> obj);
	void inject(@NotNull DetailsPresenter obj);

	void inject(@NotNull NlifeGlideModule obj);

	// main
	void inject(@NotNull XModeConsentDialogFragment obj);
	void inject(@NotNull CompassFragment obj);
	void inject(@NotNull MainActivity obj);
	void inject(@NotNull MeoWebFragment obj);
	void inject(@NotNull MeoGdprFragment obj);

	void inject(@NotNull NavigationFragment2 obj);
	void inject(@NotNull BetterRoutePresenter obj);
	void inject(@NotNull LaneGuidancePresenter obj);
	void inject(@NotNull NavigationCardPresenter obj);
	void inject(@NotNull TripInfoPresenter obj);
	void inject(@NotNull DistancePresenter obj);
	void inject(@NotNull ArrivalPresenter obj);
	void inject(@NotNull RouteStopPresenter obj);
	void inject(@NotNull SpeedPresenter obj);
	void inject(@NotNull SpeedLimitPresenter obj);
	void inject(@NotNull NearByPresenter obj);

	void inject(@NotNull NearBySearchPresenter obj);

	void inject(@NotNull DiscoverFragment2 obj);
	void inject(@NotNull SearchFragment obj);

	void inject(@NotNull OnboardMapSelectorPresenter obj);
	void inject(@NotNull OnboardFragment obj);

	void inject(@NotNull PeoplesListPresenter obj);

	void inject(@NotNull QuickSearchTextPresenter obj);
	void inject(@NotNull FavouritesListPresenter obj);
	void inject(@NotNull RecentsSelectPresenter obj);
	void inject(@NotNull SortedResultsFragment obj);
	/**
	 * This is the quick_search SearchResultsFragment; the automotive component adds a method for a
	 * different class with the same simple name, and the two do not clash because overloads are
	 * told apart by full type.
	 */
	void inject(@NotNull SearchResultsFragment obj);
	void inject(@NotNull YellowPagesQuickSearchPresenter obj);

	void inject(@NotNull LocationWarningsPresenter obj);
	void inject(@NotNull RoadbookPresenter obj);
	void inject(@NotNull RoutePlannerPresenter obj);
	void inject(@NotNull RouteSimulationPresenter obj);

	void inject(@NotNull DeveloperSettingsFragment obj);
	void inject(@NotNull LocatorsPreviewPresenter obj);
	void inject(@NotNull LegalSettingsFragment obj);
	void inject(@NotNull LocatorsSelectionPresenter obj);
	void inject(@NotNull AboutPresenter obj);

	void inject(@NotNull StoreLoadOsmCatalogPresenter obj);
	void inject(@NotNull StoreOfferDetailsPresenter obj);
	void inject(@NotNull ProductInstallFragment obj);
	void inject(@NotNull StoreCatalogFragment obj);
	void inject(@NotNull StoreFrontPageFragment obj);
	void inject(@NotNull StoreProductsPresenter obj);
	void inject(@NotNull StoreFragment2 obj);

	void inject(@NotNull HelpArticleFragment obj);
	void inject(@NotNull FeedbackPresenter obj);
	void inject(@NotNull HelpCenterFragment2 obj);
	void inject(@NotNull SupportFilesFragment obj);
	void inject(@NotNull SupportPreferencesFragment obj);
	void inject(@NotNull ConnectionStatusFragment obj);

	/**
	 * These no-argument provision methods return graph-built instances directly, and because they
	 * have no parameter, a map of single-parameter methods leaves them out.
	 */
	@NotNull StartupController testBootService();
	@NotNull MessageSender testCor3Mux();
	@NotNull SearchRepository testCor3SearchService();
	@NotNull RouteController testRouteCalculationService();

	void inject(@NotNull App2 bootService);
	/**
	 * A class from the expansion downloader library, named in full here rather than imported, that
	 * receives member injection from this graph like the app's own classes.
	 */
	void inject(@NotNull com.google.android.vending.expansion.downloader.impl.DownloadNotification receiver);
}
