package com.sysator.common.services.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.common.fragments.BootedServices;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.navigation.NavigationFragment;
import com.sysator.ui.quick_search.QuickSearchFragment;
import com.sysator.ui.route_planner.RoutePlannerFragment;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Deep links as MainActivity's filters take them: a geo: link read into the place it points at over
 * the app's search, and each scheme's link opening its screen from the start.
 */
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

    /**
     * From the start, a link of each scheme the manifest lists opens its screen with its point or
     * query: the details of the street at a point or of the place the link names, the quick search,
     * the planner to a point, navigation to it, and the stop of navigation; and a Start action's point
     * when it launches the app again.
     */
    @Test
    public void eachSchemeOpensItsScreenFromTheStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try {
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                StartTest.toMapViewer(controller.get(), "phone");
                open(controller, "geo:38.7199,-9.1450", DetailsFragment.class, "Avenida da Liberdade", "38.719898, -9.145000");
                open(controller, "google.navigation:ll=41.1490,-8.6065", DetailsFragment.class, "Rua de Santa Catarina", "41.148998, -8.606500");
                open(controller, "mi9://map/navigateTo?lat=38.7200&lon=-9.1458", DetailsFragment.class, "Avenida da Liberdade", "38.720001, -9.145800");
                open(controller, "mi9://map/details?lat=37.0144&lon=-7.9659&id=P4&provider=cor3&name=Aeroporto%20de%20Faro", DetailsFragment.class, "Aeroporto de Faro");
                open(controller, "geo:0,0?q=Faro", QuickSearchFragment.class, "Faro", "Faro, Faro, Portugal");
                // a point after '@' that a map parameter follows is not read as a point: the query is searched
                open(controller, "geo:0,0?q=Faro@37.0144,-7.9659&z=12", QuickSearchFragment.class, "Faro@37.0144,-7.9659");
                open(controller, "com.sysator.androidtmndrive://map/quickSearch?q=Coimbra", QuickSearchFragment.class, "Coimbra", "Coimbra, Coimbra, Portugal");
                open(controller, "mi9://map/startNavigation?lat=41.1490&lon=-8.6065", RoutePlannerFragment.class, "My location", "Rua de Santa Catarina");
                open(controller, "com.sysator.androidtmndrive://map/startNavigation?lat=38.7199&lon=-9.1450&auto=true", NavigationFragment.class, "Avenida da Liberdade");
                open(controller, "mi9://map/stopNavigation", MapViewerFragment.class, "Search places and addresses");
            }
            // launched again (the app still running) by a Start action: its point waits for the flow
            Intent start = new Intent("com.sysator.mi9.action.Start", Uri.parse("mi9:-8.6065,41.1490"));
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup()) {
                shows(controller, start, DetailsFragment.class, "Rua de Santa Catarina");
            }
        } finally {
            backend.stop();
        }
    }

    /** Hands the link to the running activity, as the system does, and checks the screen it opens. */
    private static void open(ActivityController<MainActivity> controller, String uri, Class<?> screen, String... texts) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        controller.newIntent(link);
        shows(controller, link, screen, texts);
    }

    private static void shows(ActivityController<MainActivity> controller, Intent link, Class<?> screen, String... texts) {
        // without the direction mark a signpost line starts with, which shows nothing
        String shown = StartTest.settle(controller.get()).replaceAll("[\u200e\u200f]", "");
        assertTrue(link + "\n" + shown, shown.contains(screen.getName()));
        for (String text : texts) {
            assertTrue(link + "\n" + shown, shown.contains("\"" + text + "\""));
        }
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
