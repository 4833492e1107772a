/*
 * Contract for starting navigation guidance with a speech synthesizer and observing its route and
 * alert states. getNavigationMonitor returns the underlying monitor as a Single, and in
 * NavigationObserverImpl that Single waits until start has built the monitor.
 */
package com.sysator.common.services.routing;

import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.guidance.NavigationMonitor;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface NavigationObserver {

    @NotNull
    RouteObserverState getKey();

    @NotNull
    Single<NavigationMonitor> getNavigationMonitor();

    void start(@NotNull SpeechSynthesizer soundManager);

    @NotNull
    Flowable<AlertState> getAlertStates();

    @NotNull
    Flowable<RouteObserverState> getRouteStates();
}
