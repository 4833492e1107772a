/*
 * Declares the traffic layer's visibility setter, which returns a boolean.
 */
package com.sysator.camera;

import com.sysator.cor3.value.NamedValue;

public interface TrafficLayerApi extends NamedValue {
    boolean setTrafficVisible(boolean visible);
}
