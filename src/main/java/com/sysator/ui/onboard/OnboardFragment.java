/*
 * Fragment that, on its first creation only, asks the injected InstallationManager to resume the
 * product built from the StoreItem passed to its constructor.
 */
package com.sysator.ui.onboard;

import android.os.Bundle;

import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.fragments.BaseRxFragment;

import javax.inject.Inject;

public class OnboardFragment extends BaseRxFragment<Object> {

    private final StoreItem event;
    @Inject InstallationManager eventBus;

    public OnboardFragment(StoreItem event) {
        this.event = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the resume request is not
        // sent a second time; a null item sends nothing.
        if (savedInstanceState == null && event != null) {
            eventBus.resumeProduct(new StoreOffer(event));
        }
    }

}
