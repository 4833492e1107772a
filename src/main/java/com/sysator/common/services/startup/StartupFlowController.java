/*
 * Drives the app's first screens: license check, consent or onboarding, then the map, then a
 * sequence of startup tasks. start launches the flow only once per saved state. startFlow either
 * takes a shortcut when license, regions and onboarding are already in place, or refreshes the
 * license on io and continues on the main thread. finishStartup waits until the first-frame stream
 * has delivered true before showing the map. The three @State flags survive recreation through
 * saveState and restoreState, while flowFinished and licenseReady live only in memory.
 */
package com.sysator.common.services.startup;

import android.os.Bundle;
import android.util.Log;

import com.evernote.android.state.State;
import com.evernote.android.state.StateSaver;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.config.AppConfig;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.FragmentNavigator.BackStackMode;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.onboard.OnboardMapSelectorFragment;
import com.sysator.ui.onboard.OnboardSlidesFragment;

import java.util.Collections;
import java.util.List;

public class StartupFlowController {

  protected final RouteController navigator;
  protected final FragmentNavigator fragmentService;

  private final AnalyticsSink service;
  private final NavigationService startupNavigator;
  private final LicenseManager licenseService;
  private final AppPreferences settingsService;
  private final RendererController updateService;
  private final AppConfig appSettings;
  private final LicensingController regionService;
  private final StartupFlow startupMap;
  private final List<PermissionObserver> startupTasks;

  /**
   * Set to true when finishStartup shows the map.
   */
  private boolean flowFinished = false;
  /**
   * Mirrors the latest value from observeFirstFrame; finishStartup will not show the map while it
   * is false.
   */
  private boolean licenseReady = false;

  @State
  boolean shouldShowSplash = false;
  @State
  boolean startUpStarted = false;
  @State
  boolean licenseChecked = false;

  public StartupFlowController(FragmentNavigator fragmentHelper, AnalyticsSink service, RouteController navigator,
                               NavigationService startupNavigator, LicenseManager licenseService,
                               AppPreferences settingsService, RendererController updateService,
                               AppConfig appSettings, LicensingController regionService,
                               StartupFlow startupMap,
                               List<PermissionObserver> startupTasks) {
    this.fragmentService = fragmentHelper;
    this.navigator = navigator;
    this.service = service;
    this.startupNavigator = startupNavigator;
    this.licenseService = licenseService;
    this.settingsService = settingsService;
    this.updateService = updateService;
    this.appSettings = appSettings;
    this.regionService = regionService;
    this.startupMap = startupMap;
    this.startupTasks = startupTasks;

    // Delivered on the main thread, where finishStartup reads the flag.
    RxBridge.toV1ObservableFromFlowable(updateService.observeFirstFrame())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::setLicenseReady);
  }

  private void setLicenseReady(Boolean aBoolean) {
    this.licenseReady = aBoolean;
  }

  public void saveState(Bundle state) {
    StateSaver.saveInstanceState(StartupFlowController.this, state);
  }

  public void restoreState(Bundle state) {
    // The flags are cleared first, so any flag the bundle does not restore counts as not started.
    startUpStarted = false;
    shouldShowSplash = false;
    licenseChecked = false;
    StateSaver.restoreInstanceState(StartupFlowController.this, state);
    // A flow that starts again is not finished until it ends: a link meanwhile waits for it.
    flowFinished = flowFinished && startUpStarted;
  }

  public void start() {
    // The flow runs only the first time; a later call, or one after a restore with startUpStarted
    // true, skips it.
    if (!startUpStarted) {
      shouldShowSplash = true;
      startFlow();
      startUpStarted = true;
    }
    // Once the license has been checked, offline mode is switched on again at each start.
    if (licenseChecked) {
      licenseService.setOfflineMode(true);
    }
  }

  public void startFlow() {
    Log.d("AppBoot", "init start up flow");
    // Shortcut: a ready license, installed regions and finished onboarding go straight to
    // onLicenseValid(true), with no refresh.
    if (licenseService.isReady() && regionService.isInstalled() && settingsService.getOnboarding().done().get()) {
      onLicenseValid(true);
      return;
    }
    // With authentication enabled and no license, all screens are dismissed and the flow goes no
    // further in this call.
    if (appSettings.getAuthenticationSettings().isEnabled() && !licenseService.isReady()) {
      startupNavigator.dismissAll();
    } else {
      // The refresh runs on io, and its failure is forgiven if a license is already ready; regions
      // are then restored and the result handled on the main thread. Any remaining error shows the
      // startup error screen.
      licenseService.refresh()
              .onErrorResumeNext(this::fallbackOnError)
              .flatMap(this::restoreLicense)
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(this::onLicenseChecked, this::onStartupError);
    }
  }

  private rx.Single<Void> fallbackOnError(Throwable throwable) {
    if (licenseService.isReady()) {
      return rx.Single.just((Void) null);
    }
    return rx.Single.error(throwable);
  }

  private rx.Single<Void> restoreLicense(Void aVoid) {
    return regionService.observeRestore();
  }

  private void onLicenseChecked(Void aVoid) {
    onLicenseValid(false);
  }

  private void onStartupError(Throwable throwable) {
    shouldShowSplash = false;
    startupNavigator.showStartupError();
  }

  private void onLicenseValid(boolean valid) {
    Log.d("AppBoot", "onLicenseValid");
    shouldShowSplash = false;
    // Offline mode is true only on the startFlow shortcut; after a refresh it is false.
    licenseService.setOfflineMode(valid);
    licenseChecked = true;
    // Consent, when required, replaces the whole back stack, and showOnboarding is not called on
    // this path.
    if (startupMap.isConsentRequired()) {
      fragmentService.showFragment(startupMap.getConsentFragment(), null, BackStackMode.DISMISS_EVERY_FRAGMENT);
    } else {
      showOnboarding();
    }
  }

  public void showOnboarding() {
    // Onboarding shows only if the map chooser or the tutorial is enabled and onboarding is not
    // done; the map chooser wins when both are enabled.
    if ((appSettings.getOnboardSettings().isMapChooserEnabled() || appSettings.getOnboardSettings().isTutorialEnabled())
            && !settingsService.getOnboarding().done().get()) {
      if (appSettings.getOnboardSettings().isMapChooserEnabled()) {
        fragmentService.showFragment(OnboardMapSelectorFragment.class, null, BackStackMode.DISMISS_EVERY_FRAGMENT);
      } else {
        fragmentService.showFragment(OnboardSlidesFragment.class, OnboardSlidesFragment.defaultArguments(), BackStackMode.DISMISS_EVERY_FRAGMENT);
      }
    } else {
      finishStartup();
    }
  }

  private void finishStartup() {
    // finishStartup can be reached from onboarding, onLicenseAccepted or onReady, and each call
    // that finds the flag false adds its own one-shot wait.
    if (!licenseReady) {
      // Wait for the first true value, then try again
      RxBridge.toV1ObservableFromFlowable(updateService.observeFirstFrame())
              .filter(value -> value)
              .first()
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(this::onReady);
      return;
    }
    Log.d("AppBoot", "start up flow finished");
    flowFinished = true;
    showMapViewer();
    // Screens are cleared only when guidance is not running.
    if (!navigator.isGuidanceActive()) {
      startupNavigator.clearScreen();
    }
    // Tasks start right after the map is shown; runTasks turns task errors into false.
    runTasks(startupTasks).subscribe();
  }

  private void onReady(Boolean aBoolean) {
    finishStartup();
  }

  // Runs the tasks in order until one of them reports true; the remaining ones are then reset
  private rx.Single<Boolean> runTasks(List<PermissionObserver> startupTasks) {
    // An empty list yields false. With tasks A, B, C: A emits false, so B runs with [C] left; B
    // emits true, so C is reset and true is emitted without executing C.
    if (startupTasks.isEmpty()) {
      return rx.Single.just(false);
    }
    PermissionObserver task = startupTasks.get(0);
    List<PermissionObserver> rest = startupTasks.size() == 1 ? Collections.emptyList()
            : startupTasks.subList(1, startupTasks.size());
    return task.execute(this.fragmentService)
            .onErrorReturn(error -> false)
            .flatMap(barrier -> continueTasks(rest, barrier));
  }

  private rx.Single continueTasks(List rest, Boolean success) {
    if (success) {
      for (PermissionObserver task : (List<PermissionObserver>) rest) {
        task.reset();
      }
      return rx.Single.just(true);
    }
    return runTasks(rest);
  }

  protected void showMapViewer() {
    this.fragmentService.showFragment(MapViewerFragment.fragmentClass(), null, BackStackMode.DISMISS_EVERY_FRAGMENT);
  }

  public void onLicenseAccepted() {
    // Marks onboarding done and finishes at once, skipping the consent and onboarding checks in
    // onLicenseValid.
    settingsService.getOnboarding().done().set(true);
    finishStartup();
  }

  public boolean isFlowFinished() {
    return flowFinished;
  }

  public boolean isSplashShown() {
    // True from the first start until the license outcome, valid or error, is known.
    return shouldShowSplash;
  }
}
