/*
 * Contract for a named value that streams alert states and takes a maximum alert distance as a
 * whole number.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.AlertObserverState;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface AlertObserver extends NamedValue {

    @NotNull
    Flowable<AlertObserverState> observeAlerts();

    void setMaxAlertDistance(int maxDistance);
}
