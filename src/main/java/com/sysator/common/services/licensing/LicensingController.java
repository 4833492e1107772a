/*
 * Contract for the traffic licensing state. It accepts a TrafficStatus and exposes rx Observable
 * and Single streams for info visibility, availability, the current product offer paired with its
 * status, and restore.
 */
package com.sysator.common.services.licensing;

import com.sysator.common.intents.PermissionObserver;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import rx.Observable;
import rx.Single;

public interface LicensingController extends PermissionObserver {

    void setStatus(TrafficLayerController.TrafficStatus status);

    Observable<Boolean> observeInfoVisible();

    Single<android.support.v4.util.Pair<TrafficLayerController.TrafficStatus, ProductOffer>> observeProductOffer();

    Observable<Boolean> observeAvailable();

    boolean isInstalled();

    Single<Void> observeRestore();
}
