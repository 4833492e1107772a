/*
 * Injects a LocatorsPreviewPresenter from eight providers: first the three fields every
 * BaseRxFragment here receives, then the locator, camera, camera-mode, resource and position
 * dependencies. Provider names differ from field names. cameraServiceProvider fills cameraService
 * with a CameraController, positionServiceProvider fills positionService with a
 * LocationController, cameraModeServiceProvider fills cameraModeService with CameraModePresets,
 * and resourcesProvider fills resources with a ResourceReader. Each injectMembers call queries
 * every provider once.
 */
package com.sysator.ui.settings;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of LocatorsPreviewPresenter from their providers.
 */
public final class LocatorsPreviewPresenter_MembersInjector implements MembersInjector<LocatorsPreviewPresenter> {
  /**
   * io.reactivex Scheduler, distinct from the rx.Scheduler held in uiScheduler.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<AnalyticsSink> analyticsSink;

  private final Provider<rx.Scheduler> uiScheduler;

  /**
   * The constructor and create take the camera provider before the locator provider. All eight
   * provider types differ, so an argument in the wrong position is a compile error.
   */
  private final Provider<CameraController> cameraServiceProvider;

  private final Provider<LocatorService> locatorServiceProvider;

  private final Provider<LocationController> positionServiceProvider;

  private final Provider<CameraModePresets> cameraModeServiceProvider;

  private final Provider<ResourceReader> resourcesProvider;

  public LocatorsPreviewPresenter_MembersInjector(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<CameraController> cameraServiceProvider,
      Provider<LocatorService> locatorServiceProvider,
      Provider<LocationController> positionServiceProvider,
      Provider<CameraModePresets> cameraModeServiceProvider,
      Provider<ResourceReader> resourcesProvider) {
    // Checked only with assertions enabled; without them a null provider surfaces as
    // NullPointerException during injection.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert analyticsSink != null;
    this.analyticsSink = analyticsSink;
    assert uiScheduler != null;
    this.uiScheduler = uiScheduler;
    assert cameraServiceProvider != null;
    this.cameraServiceProvider = cameraServiceProvider;
    assert locatorServiceProvider != null;
    this.locatorServiceProvider = locatorServiceProvider;
    assert positionServiceProvider != null;
    this.positionServiceProvider = positionServiceProvider;
    assert cameraModeServiceProvider != null;
    this.cameraModeServiceProvider = cameraModeServiceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LocatorsPreviewPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<AnalyticsSink> analyticsSink,
      Provider<rx.Scheduler> uiScheduler,
      Provider<CameraController> cameraServiceProvider,
      Provider<LocatorService> locatorServiceProvider,
      Provider<LocationController> positionServiceProvider,
      Provider<CameraModePresets> cameraModeServiceProvider,
      Provider<ResourceReader> resourcesProvider) {
    // The parameters are passed straight through in the constructor's order.
    return new LocatorsPreviewPresenter_MembersInjector(scheduler, analyticsSink, uiScheduler, cameraServiceProvider,
        locatorServiceProvider, positionServiceProvider, cameraModeServiceProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(LocatorsPreviewPresenter instance) {
    // A null instance fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = scheduler.get();
    instance.serviceManager = analyticsSink.get();
    // The rx UI scheduler is set through the base class's injector helper.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiScheduler);
    // The locator service is fetched before the camera, the reverse of the parameter order; each
    // field takes its own provider's value.
    instance.locatorService = locatorServiceProvider.get();
    instance.cameraService = cameraServiceProvider.get();
    instance.cameraModeService = cameraModeServiceProvider.get();
    instance.resources = resourcesProvider.get();
    instance.positionService = positionServiceProvider.get();
  }
}
