/*
 * Copies the fragment's @State field currentImage into the saved-instance Bundle and reads it
 * back, so the image being viewed survives fragment recreation.
 */
package com.sysator.ui.details;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.common.services.model.DefaultImage;

import java.util.HashMap;

public class FullScreenImageFragment$$StateSaver<T extends FullScreenImageFragment> extends Injector.Object<T> {
  /**
   * Left empty, so no custom bundlers are registered and currentImage goes through plain
   * Serializable put and get.
   */
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.details.FullScreenImageFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle bundle) {
    HELPER.putSerializable(bundle, "currentImage", target.currentImage);
  }

  @Override
  public void restore(T target, Bundle bundle) {
    target.currentImage = (DefaultImage)HELPER.getSerializable(bundle, "currentImage");
  }
}
