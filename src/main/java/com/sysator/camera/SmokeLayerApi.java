/*
 * Declares smoke color and visibility setters, each returning a boolean.
 */
package com.sysator.camera;

import com.sysator.cor3.value.NamedValue;

public interface SmokeLayerApi extends NamedValue {
    boolean setSmokeColor(int argb);

    boolean setSmokeVisible(boolean visible);
}
