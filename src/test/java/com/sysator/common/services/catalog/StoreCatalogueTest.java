package com.sysator.common.services.catalog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.Listing;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.common.fragments.BootedServices;
import com.sysator.ui.common.fragments.NFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The store's front page listing, from the product store the app's component injects, holds the backend's offers by category. */
@RunWith(RobolectricTestRunner.class)
public class StoreCatalogueTest {

    /** A screen's injected product store (NFragment's constructor has the component inject it). */
    static class StoreScreen extends NFragment {
        ProductStore store() {
            return productStore;
        }
        /** What the startup flow does once the licence is checked (StartupFlowController.onLicenseValid, not on the fast path). */
        void licenceChecked() {
            licenseManager.setOfflineMode(false);
        }
    }

    @Test
    public void listingHoldsTheBackendsOffersByCategory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try {
            BootedServices.boot();
            StoreScreen screen = new StoreScreen();
            screen.licenceChecked();
            AtomicReference<Object> outcome = new AtomicReference<>();
            screen.store().observeListing().subscribe(outcome::set, outcome::set);
            for (int i = 0; i < 300 && outcome.get() == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            if (outcome.get() instanceof Throwable) {
                throw new AssertionError("no listing", (Throwable) outcome.get());
            }
            Listing listing = (Listing) outcome.get();
            // one section per backend category, in its order, showing its suggested offer; more offers behind it when the category has more
            List<String> shown = new ArrayList<>();
            for (Listing.Section section : listing.sections) {
                for (StoreOffer offer : section.sectionOffers) {
                    shown.add(section.node.getName() + ": " + offer.getId() + " " + offer.getTitle() + (section.expanded ? " +" : ""));
                }
            }
            assertEquals("[map: 1001 Sweden +, voice: 2001 Swedish voice +, service: 3001 Traffic, ads: 4001 Remove ads]", shown.toString());
        } finally {
            backend.stop();
        }
    }
}
