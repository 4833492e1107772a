package com.sysator.common.services.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sysator.app.App2;
import com.sysator.ui.common.fragments.BootedServices;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A geo: link, as MainActivity's filters take it, read into the place it points at, over the app's search. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void geoLinkOpensThePlaceAtItsPointAndSeaCannotBeFound() throws Exception {
        BootedServices app = BootedServices.boot();
        // as the component's provider builds it
        DeepLinkHandler links = new DeepLinkHandler(App2.getInstance(), app.searchRepository(), app.favorites(), "com.sysator.androidtmndrive");
        IntentResult street = parse(links, "geo:41.1496,-8.6063");
        assertNull(street.getType());
        assertEquals("Rua de Santa Catarina", street.getRoute().getDescription());
        assertEquals(street.getLocation().toString(), street.getRoute().getCoordinate().toString());
        assertEquals(DeepLinkListener.Action.CANT_FIND_LOCATION, parse(links, "geo:40,-20").getType());
    }

    /** parseIntent blocks on the search, which answers on the main looper: run it aside and idle meanwhile. */
    private static IntentResult parse(DeepLinkHandler links, String uri) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Future<IntentResult> result = Executors.newSingleThreadExecutor().submit(() -> links.parseIntent(intent));
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result.get();
    }
}
