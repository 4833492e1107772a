/*
 * Speaks navigation messages while a route is being recalculated. start subscribes to two streams
 * from the NavigationObserver: alert states and route states. For each item, it checks the
 * RouteController's recalculation flag at the moment the item arrives. Items that pass have their
 * raw message handed to the SpeechSynthesizer. The three collaborators are fixed at construction
 * and shared by both subscriptions.
 */
package com.sysator.common.services.routing;

import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.common.services.speech.SpeechSynthesizer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public final class RouteSoundAnnouncer implements Startable {

    private final RouteController routeService;

    private final NavigationObserver monitorService;

    private final SpeechSynthesizer soundManager;

    public RouteSoundAnnouncer(@NotNull final RouteController routeCalculationService,
                               @NotNull final NavigationObserver monitorService,
                               @NotNull final SpeechSynthesizer soundManager) {
        Intrinsics.checkParameterIsNotNull(routeCalculationService, "routeCalculationService");
        Intrinsics.checkParameterIsNotNull(monitorService, "monitorService");
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        this.routeService = routeCalculationService;
        this.monitorService = monitorService;
        this.soundManager = soundManager;
    }


    /**
     * Each call adds a new pair of subscriptions, so calling start twice speaks each message
     * twice.
     */
    @Override
    public void start() {
        monitorService
                .getAlertStates()
                .filter((Predicate) new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        return shouldAnnounce((AlertState) o);
                    }
                    // The alert's contents are ignored and only the controller's state decides.
                    // Alerts that arrive outside a recalculation are dropped, not queued for
                    // later.
                    public final boolean shouldAnnounce(@NotNull AlertState it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return routeService.isRecalculating();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object o) {
                        announceAlert((AlertState) o);
                    }
                    public final void announceAlert(AlertState alert) {
                        // A null raw message is skipped. Otherwise the text is passed on with the
                        // flag set to true.
                        String text = alert.getRawMessage();
                        if (text != null) {
                            soundManager.processObserverMessage(true, text);
                        }
                    }
                });
        monitorService.getRouteStates()
                .filter((Predicate) new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        return shouldAnnounce((RouteObserverState) o);
                    }
                    public final boolean shouldAnnounce(@NotNull RouteObserverState it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // This is the same gate as for alerts: route states are spoken only while
                        // recalculation is under way.
                        return routeService.isRecalculating();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object o) {
                        announceState((RouteObserverState) o);
                    }
                    public final void announceState(RouteObserverState state) {
                        // Route states use their last raw message. A null message means there is
                        // nothing to speak.
                        String text = state.getLastMessageRaw();
                        if (text != null) {
                            soundManager.processObserverMessage(true, text);
                        }
                    }
                });

    }

}
