/*
 * Declares the locator layer's settings (product and template selection, compass and layer
 * visibility, and scale), each returning a boolean.
 */
package com.sysator.camera;

import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocatorLayerApi extends NamedValue {
    boolean selectLocatorProduct(@NotNull String sku, @Nullable String templateId);

    boolean setCompassVisible(boolean visible);

    boolean setLocatorScale(float scaleValue);

    boolean setVisible(boolean visible);
}
