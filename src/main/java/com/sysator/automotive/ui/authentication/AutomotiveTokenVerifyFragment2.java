package com.sysator.automotive.ui.authentication;

import android.os.Bundle;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.ViewPresenter;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Verifies the entered activation code: the licence is refreshed with the code stored by the
 * code screen, and only a licence that is then ready lets the startup flow go on.
 */
public class AutomotiveTokenVerifyFragment2 extends ViewPresenter<AutomotiveTokenVerifyFragment2.VerifyView> {

    @Inject LicenseManager licenseManager;
    @Inject StartupFlowController startupFlowController;
    @Inject ConnectivityMonitor appInfoService;
    @Inject AppPreferences backgroundExecutor;

    private final BehaviorSubject<Boolean> verified = BehaviorSubject.create();

    public interface VerifyView {
        void showVerifying();

        void showVerifyFailed();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        subscribeWithView(verified, (view, valid) -> {
            if (valid) {
                startupFlowController.startFlow();
            } else {
                view.showVerifyFailed();
            }
            return Unit.INSTANCE;
        });
        verify();
    }

    /**
     * A refresh error counts as a failed verification, as does a refresh after which the licence
     * is still not ready.
     */
    public void verify() {
        VerifyView view = getView();
        if (view != null) {
            view.showVerifying();
        }
        licenseManager.refresh()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignored -> verified.onNext(licenseManager.isReady()), error -> verified.onNext(false));
    }
}
