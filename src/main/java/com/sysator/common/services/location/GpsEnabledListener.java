/*
 * Contract for requesting that location be enabled and reporting the outcome as a boolean.
 */
package com.sysator.common.services.location;

import com.sysator.common.base.Callback;

public interface GpsEnabledListener {
    void requestEnabledState(Callback<Boolean> callback);
}
