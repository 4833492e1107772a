/*
 * Saves the presenter's @State fields to a Bundle and restores them from it. Four fields go in as
 * serializables. The BehaviorSubject holding the current locator goes through a
 * LegacyBehaviorSubjectBundler, which is registered in a static map under its field key. Injected
 * services are not part of this state.
 */
package com.sysator.ui.settings;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.common.services.locator.Locator;
import com.sysator.common.services.map.CameraMode;
import com.sysator.camera.CameraAttributes;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.ArrayList;
import java.util.HashMap;

import rx.subjects.BehaviorSubject;

public class LocatorsPreviewPresenter$$StateSaver<T extends LocatorsPreviewPresenter> extends Injector.Object<T> {

  private static final InjectionHelper HELPER;
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  static {
    // The helper looks up this key when saving and restoring currentLocator, so it must match the
    // key used by putWithBundler and getWithBundler below.
    BUNDLERS.put("currentLocator", new LegacyBehaviorSubjectBundler<>());

    HELPER = new InjectionHelper("com.sysator.ui.settings.LocatorsPreviewPresenter$$StateSaver", BUNDLERS);
  }

  @Override
  public void save(T object, Bundle outState) {
    HELPER.putSerializable(outState, "originalCameraMode", object.originalCameraMode);
    HELPER.putSerializable(outState, "originalLocator", object.originalLocator);
    HELPER.putSerializable(outState, "originalCameraAttributes", object.originalCameraAttributes);
    HELPER.putSerializable(outState, "locators", object.locators);
    HELPER.putWithBundler(outState, "currentLocator", object.currentLocator);
  }

  @Override
  public void restore(T object, Bundle savedInstanceState) {
    // Restore reads back with the same keys used in save and casts each value, so renaming a key
    // on only one side breaks the round trip.
    object.originalCameraMode = (CameraMode) HELPER.getSerializable(savedInstanceState, "originalCameraMode");
    object.originalLocator = (Locator) HELPER.getSerializable(savedInstanceState, "originalLocator");
    object.originalCameraAttributes = (CameraAttributes) HELPER.getSerializable(savedInstanceState, "originalCameraAttributes");
    object.locators = (ArrayList) HELPER.getSerializable(savedInstanceState, "locators");
    object.currentLocator = (BehaviorSubject<Locator>) HELPER.getWithBundler(savedInstanceState, "currentLocator");
  }
}
