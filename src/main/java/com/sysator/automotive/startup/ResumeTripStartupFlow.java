/*
 * Startup flow for the automotive build that decides what sits on top of the map viewer when it is
 * shown. showMapViewer first clears the fragment stack down to the map viewer. If guidance is
 * running, it reopens the guidance screen. Otherwise it loads a saved trip and restores that
 * trip's road allowances and destination. Every shared service goes to StartupFlowController. This
 * class keeps only the trip store and the point selection manager for itself.
 */
package com.sysator.automotive.startup;

import com.sysator.automotive.persistence.TripData;
import com.sysator.automotive.persistence.TripStore;
import com.sysator.automotive.ui.main.AutomotiveMapViewerFragment;
import com.sysator.automotive.ui.navigation.AutomotiveNavigationFragment;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.FragmentNavigator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ResumeTripStartupFlow extends StartupFlowController {
    /**
     * Holds the stored trip read once per showMapViewer call; a null result from load means there
     * is nothing to restore.
     */
    private final TripStore resumeTripService;

    /**
     * Receives the saved trip's destination so it becomes the selected point on the map.
     */
    private final PointSelectionManager placeSelectionController;

    /**
     * All parameters except the last two are handed unchanged to the superclass; the
     * action-provider list is passed as a raw List to match the superclass parameter.
     */
    public ResumeTripStartupFlow(@NotNull FragmentNavigator fragmentService, @NotNull AnalyticsSink taggingService, @NotNull RouteController routeCalculationService, @NotNull NavigationService flowManager, @NotNull LicenseManager appLicensing, @NotNull AppPreferences persistentSettings, @NotNull RendererController cor3GlRenderer, @NotNull AppConfig appSettings, @NotNull LicensingController trafficTrials, @NotNull StartupFlow startupConsentProvider, @NotNull List<? extends PermissionObserver> startUpActionProviders, @NotNull TripStore resumeTripService, @NotNull PointSelectionManager placeSelectionController) {
        super(fragmentService, taggingService, routeCalculationService, flowManager, appLicensing, persistentSettings, cor3GlRenderer, appSettings, trafficTrials, startupConsentProvider, (List) startUpActionProviders);
        // These checks can only run after the super call, which Java requires first; each throws
        // with the parameter's name if it is null.
        Intrinsics.checkParameterIsNotNull(fragmentService, "fragmentService");
        Intrinsics.checkParameterIsNotNull(taggingService, "taggingService");
        Intrinsics.checkParameterIsNotNull(routeCalculationService, "routeCalculationService");
        Intrinsics.checkParameterIsNotNull(flowManager, "flowManager");
        Intrinsics.checkParameterIsNotNull(appLicensing, "appLicensing");
        Intrinsics.checkParameterIsNotNull(persistentSettings, "persistentSettings");
        Intrinsics.checkParameterIsNotNull(cor3GlRenderer, "cor3GlRenderer");
        Intrinsics.checkParameterIsNotNull(appSettings, "appSettings");
        Intrinsics.checkParameterIsNotNull(trafficTrials, "trafficTrials");
        Intrinsics.checkParameterIsNotNull(startupConsentProvider, "startupConsentProvider");
        Intrinsics.checkParameterIsNotNull(startUpActionProviders, "startUpActionProviders");
        Intrinsics.checkParameterIsNotNull(resumeTripService, "resumeTripService");
        Intrinsics.checkParameterIsNotNull(placeSelectionController, "placeSelectionController");
        this.resumeTripService = resumeTripService;
        this.placeSelectionController = placeSelectionController;
    }

    @Override
    protected void showMapViewer() {
        // DISMISS_EVERY_FRAGMENT makes the map viewer the only screen, so whatever was open before
        // is gone before anything is stacked on it.
        fragmentService.openFragment(AutomotiveMapViewerFragment.getFragmentClass(), null, FragmentNavigator.BackStackMode.DISMISS_EVERY_FRAGMENT);
        // Guidance that goes on in this process (a new activity launched while guiding) gets its
        // screen back over the map viewer; no stored trip is resumed over it.
        if (this.navigator.isGuidanceActive()) {
            fragmentService.openFragment(AutomotiveNavigationFragment.class);
            // Returning here keeps a stored trip from changing the route or selection of the
            // guidance already in progress.
            return;
        }
        TripData tripData = this.resumeTripService.load();
        // Restore the route preferences and destination of a saved trip
        if (tripData != null) {
            // New route options are copied from the active ones; only the ferry, motorway and toll
            // flags come from the saved trip, and every other argument is passed as null.
            this.navigator.setRoute(RouteOptions.copy(this.navigator.getActiveRoute(), null, new RouteOptions.Allows(Boolean.valueOf(tripData.isUseFerries()), Boolean.valueOf(tripData.isUseMotorways()), Boolean.valueOf(tripData.isUseTolls()), null, null, null, null, null, null, 504, null), null, null, null, null, null, null, null, null, null, null, null, null, null, 32765, null));
            // The stored destination is cast to SearchResult; any other type throws
            // ClassCastException here, after the route options have already been replaced.
            this.placeSelectionController.select((SearchResult) tripData.getDestination());
        }
    }
}
