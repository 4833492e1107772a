/*
 * Drives the locator preview. It holds the locator list, a subject emitting the previewed locator,
 * and the original locator, camera mode and camera attributes. On creation it moves the camera to
 * a secondary zoom-and-tilt mode with a slow rotation. Each new current locator is selected in
 * LocatorService and its name is sent to the view as the title. Next and previous wrap around the
 * list, and the restore methods undo the preview when the fragment dismisses.
 */
package com.sysator.ui.settings;

import android.os.Bundle;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.locator.Locator;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraMode;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.config.ResourceReader;
import com.sysator.camera.CameraAttributes;
import com.sysator.camera.MapCameraController;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subjects.BehaviorSubject;

public class LocatorsPreviewPresenter extends BaseRxFragment<LocatorsPreviewPresenter.PreviewView> {

    private static final Logger2 LOG = LoggerFactory.forClass(LocatorsPreviewPresenter.class).build();

    @Inject
    LocatorService locatorService;

    @Inject
    CameraController cameraService;

    @Inject
    CameraModePresets cameraModeService;

    @Inject
    ResourceReader resources;

    @Inject
    LocationController positionService;

    @State
    CameraMode originalCameraMode;

    @State
    ArrayList<Locator> locators;

    @State
    Locator originalLocator;

    @State
    CameraAttributes originalCameraAttributes;

    /**
     * Seeded in the constructor; distinctUntilChanged in onCreate means pushing the same locator
     * again does not reselect it.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    BehaviorSubject<Locator> currentLocator;

    public LocatorsPreviewPresenter(List<Locator> locators) {
        this.locators = new ArrayList<>(locators);
        // The copied list is searched for the selected locator; a list without one, including an
        // empty list, makes the constructor throw.
        this.currentLocator = BehaviorSubject.create(findSelectedLocator());
        this.originalLocator = this.currentLocator.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Originals are captured only on a fresh start. After recreation they come from saved
        // state, so the preview's own camera never overwrites them.
        if (savedInstanceState == null) {
            originalCameraMode = cameraService.getCameraMode();
            cameraService.observeMapEvents().subscribe(this::setOriginalCameraAttributes);
        }

        GeoPoint location = positionService.getLastKnownLocation();
        // The location is null when there is no last known location.
        CameraAttributes attributes = new CameraAttributes(location != null ? location.toCor3() : null, 0f, 60f, 1f);

        cameraService.setLayerVisible(attributes, false);
        cameraService.setCameraMode(cameraModeService.getSecondaryZoomAndTiltMode());

        // update camera rotation
        updateCameraRotation();

        // Every distinct locator is selected in LocatorService, so the preview changes the real
        // selection; restoreOriginalLocator reverts it.
        currentLocator.distinctUntilChanged().doOnNext(locatorService::select)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(LocatorsPreviewPresenter::showLocatorName));
    }

    private void setOriginalCameraAttributes(CameraAttributes cameraAttributes) throws Exception {
        originalCameraAttributes = cameraAttributes;
    }


    private static void showLocatorName(PreviewView view, Locator locator) {
        view.setTitle(locator.getName());
    }

    @Override
    protected void onTakeView(PreviewView view) {
        super.onTakeView(view);
        // Navigation is enabled only when there is more than one locator to step to.
        view.setNavigationEnabled(locators.size() > 1);
    }

    private void updateCameraRotation() {
        // The configured rotation time is raised to at least 10, then multiplied by 360; for
        // example, a resource of 5 becomes 10, giving a duration of 3600.
        float animTime = Math.max(resources.getFloat(R.dimen.moca_camera_locator_viewer_auto_rotation_time), 10);
        cameraService.animateTilt(129600, MapCameraController.Animation.LINEAR, animTime * 360);
    }

    public void showNextLocator() {
        for (int i = 0; i < locators.size(); i++) {
            final Locator locator = locators.get(i);
            // Example with three locators: current at index 2 makes i 3, which is out of range, so
            // the first locator is chosen.
            if (locator.equals(currentLocator.getValue())) {
                Locator nextLocator;
                i++;
                if (i < locators.size()) {
                    nextLocator = locators.get(i);
                } else {
                    nextLocator = locators.get(0);
                }

                currentLocator.onNext(nextLocator);

                updateCameraRotation();
                return;
            }
        }
        LOG.error("Current Locator not in list! Error!");
    }

    public void showPreviousLocator() {
        for (int i = 0; i < locators.size(); i++) {
            final Locator locator = locators.get(i);
            // Example: current at index 0 makes i -1, so the last locator is chosen. A current
            // value not found in the list leaves the selection unchanged and logs an error.
            if (locator.equals(currentLocator.getValue())) {
                Locator nextLocator;
                i--;
                if (i >= 0 && i < locators.size()) {
                    nextLocator = locators.get(i);
                } else {
                    nextLocator = locators.get(locators.size() - 1);
                }

                currentLocator.onNext(nextLocator);

                updateCameraRotation();
                return;
            }
        }
        LOG.error("Current Locator not in list! Error!");
    }

    public void restoreOriginalLocator() {
        locatorService.select(originalLocator);
    }

    public void restoreCameraMode() {
        cameraService.setCameraMode(originalCameraMode);
        // Attributes stay null when none were recorded, and then only the camera mode is restored.
        if (originalCameraAttributes != null) {
            cameraService.setLayerVisible(originalCameraAttributes, false);
        }
    }

    private Locator findSelectedLocator() {
        for (Locator locator : locators) {
            if (locator.isSelected()) {
                return locator;
            }
        }
        throw new RuntimeException("No Selected Locator! Error!");
    }

    public interface PreviewView {

        void setTitle(String value);

        void setNavigationEnabled(boolean value);
    }
}
