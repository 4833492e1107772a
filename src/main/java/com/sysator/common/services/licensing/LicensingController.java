package com.sysator.common.services.licensing;

import com.sysator.common.intents.PermissionObserver;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import rx.f_2;
import rx.j;

/**
 * Reports traffic licensing status, product offers and availability through rx streams, and
 * observes permissions.
 */
public interface LicensingController extends PermissionObserver {

    void setStatus(TrafficLayerController.TrafficStatus status);

    f_2<Boolean> observeInfoVisible();

    /**
     * Each emission pairs a traffic status with a ProductOffer.
     */
    j<android.support.v4.i.j<TrafficLayerController.TrafficStatus, ProductOffer>> observeProductOffer();

    f_2<Boolean> observeAvailable();

    boolean isInstalled();

    j<Void> observeRestore();
}
