/*
 * Builds a Store on a plain Application, where no billing service answers, and checks that each
 * entry point reports BILLING_UNAVAILABLE instead of proceeding. Setup, queryInventory and the
 * purchase flow are tried in turn. Results gather in call order, so index 0 is setup's answer and
 * index 1 the purchase's. Finally, a success response handed straight to handleActivityResult is
 * refused and reaches no listener.
 */
package com.sysator.common.services.billing.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store on a device without the billing service: the purchase check stays in force and nothing is owned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreTest {

    @Test
    public void withoutBillingServiceNothingIsOwnedOrBought() {
        // The second argument is a callback that does nothing here.
        Store store = new Store(RuntimeEnvironment.getApplication(), () -> { });
        final List<Result> results = new ArrayList<>();
        store.startSetup(results::add);
        assertEquals(Result.BILLING_UNAVAILABLE, results.get(0).getResponseCode());
        try {
            store.queryInventory(true, Collections.singletonList("offer.1001"), true);
            throw new AssertionError("inventory answered without a billing service");
        } catch (StoreException e) {
            assertEquals(Result.BILLING_UNAVAILABLE, e.getResult().getResponseCode());
        }
        final Item[] bought = {null};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched although setup failed; the listener must still be called, with no item.
        store.launchPurchaseFlow(activity, "offer.1001", 10001, (result, item) -> {
            results.add(result);
            bought[0] = item;
        });
        assertEquals(Result.BILLING_UNAVAILABLE, results.get(1).getResponseCode());
        assertNull(bought[0]);

        // A purchase answer no flow of this store asked for is not taken as a purchase.
        Intent forged = new Intent().putExtra("RESPONSE_CODE", Result.OK)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"offer.1001\",\"purchaseState\":0}").putExtra("INAPP_DATA_SIGNATURE", "");
        // Same request code the flow used, yet it is refused; the count of two shows no listener
        // ran again.
        assertFalse(store.handleActivityResult(10001, Activity.RESULT_OK, forged));
        assertEquals(2, results.size());
    }
}
