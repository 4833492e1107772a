/*
 * Specializes ApplicationModule for the automotive build by overriding three binding methods. The
 * startup flow controller becomes a ResumeTripStartupFlow, NavigationService becomes an
 * AutomotiveScreenRouter, and the startup task is an ApkUpdateStartupTask tied to the automotive
 * update popup. Every other binding is inherited unchanged from the parent module.
 */
package com.sysator.app.di;

import com.sysator.app.App2;
import com.sysator.automotive.startup.ResumeTripStartupFlow;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.automotive.ui.apk_update.AutomotiveApkUpdatePopup;
import com.sysator.automotive.ui.routing.AutomotiveScreenRouter;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.startup.ApkUpdateStartupTask;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.startup.StartupTask;
import com.sysator.config.AppConfig;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.FragmentNavigator;

import java.util.List;

public class AutomotiveAppModule extends ApplicationModule {

	/**
	 * The app is handed straight to ApplicationModule; this subclass keeps no state of its own.
	 */
	public AutomotiveAppModule(App2 app) {
		super(app);
	}

	@Override
	StartupFlowController provideStartupFlowController(FragmentNavigator fragmentNavigator,
													  AnalyticsSink analyticsSink,
													  RouteController routeController,
													  NavigationService navigationService,
													  LicenseManager licenseManager,
													  AppPreferences appPreferences,
													  RendererController rendererController,
													  AppConfig appConfig,
													  LicensingController licenseService,
													  StartupFlow startupFlow,
													  List<PermissionObserver> batteryOptimizationDisabled,
													  TripStore tripStore,
													  PointSelectionManager pointSelectionManager) {

		// All thirteen parameters are passed on unchanged and in declaration order, and the result
		// is exposed only as a StartupFlowController.
		return new ResumeTripStartupFlow(fragmentNavigator, analyticsSink, routeController, navigationService, licenseManager,
				appPreferences, rendererController, appConfig, licenseService, startupFlow, batteryOptimizationDisabled,
                tripStore, pointSelectionManager
		);
	}

	/**
	 * This replaces the parent's navigation binding, so any consumer of NavigationService resolved
	 * through this module receives the AutomotiveScreenRouter.
	 */
	@Override
	NavigationService provideNavigationService(FragmentNavigator fragmentNavigator, AnalyticsSink analyticsSink, ResourceReader resourceReader) {
		// Use custom ScreenRouter on automotive
		return new AutomotiveScreenRouter(fragmentNavigator, analyticsSink, resourceReader);
	}

	@Override
	StartupTask provideStartupTask(ApkDownloadTask apkDownloadTask) {
		// The popup is given as a Class token rather than as an instance, together with the
		// download task it is paired with.
		return new ApkUpdateStartupTask(apkDownloadTask, AutomotiveApkUpdatePopup.class);
	}

}
