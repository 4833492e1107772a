/*
 * Keeps a listener told whether the help center can be used, by subscribing once in onCreate to
 * the support service's stream, and hands the other support queries straight to that service. The
 * help-center flag and the rate-app, URL and export calls all read the same injected
 * SupportService.
 */
package com.sysator.ui.support;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sysator.common.services.support.SupportService;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.io.File;

import javax.inject.Inject;

public class ConnectionStatusFragment extends BaseRxFragment<ConnectionStatusFragment.StatusListener> {

    @Inject
    SupportService supportService;

    public interface StatusListener {
        void onStatusChanged(boolean status);
    }

    public ConnectionStatusFragment() {
        super();
    }


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // startWith(false) gives the listener false before the service answers, and
        // distinctUntilChanged drops repeats, so false, false, true reaches it as false, true.
        supportService.canUseHelpCenter().startWith(false)
                .distinctUntilChanged()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(StatusListener::onStatusChanged));
    }

    public boolean isRateAppAvailable() {
        return supportService.isSupportEnabled();
    }

    public String getKnowledgeBaseUrl() {
        return supportService.getHelpCenterUrl();
    }

    public rx.Observable<File> getFileStream() {
        return supportService.exportDefaultInformation();
    }
}
