package com.sysator.ui.near_by;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.ui.details.CrossingStreetsFragment;
import com.sysator.ui.quick_search.PlacesStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Around a street found from the start: its crossing streets (the core's crossings on it), then the
 * details' nearby screen: discover (the place providers' categories from the backend's discover link,
 * searched around the street) and the core's categories, each searched around the street; then Nearby
 * from the app's link, around the user's position; and discover around a place where the providers
 * have nothing. Offline, discover's search says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Test
    public void crossingsDiscoverAndCategoriesAroundAStreet() throws Exception {
        try (PlacesStart app = PlacesStart.atLisboa()) {
            assertTrue(app.search("Avenida da Liberdade").contains("\"Addresses\""));
            app.tap("Avenida da Liberdade");
            String crossings = app.tap(R.id.crossings_button);
            assertTrue(crossings, crossings.contains(CrossingStreetsFragment.class.getName())
                    && crossings.contains("\"Rua das Pretas\"") && crossings.contains("\"Rua Rodrigues Sampaio\""));
            app.back();

            String nearby = app.tap("Find places near here");
            assertTrue(nearby, nearby.contains(DiscoverFragment.class.getName()));
            // the sights within reach of Yelp's search, nearest first (Porto's are not)
            assertTrue(nearby, nearby.contains("\"SIGHTS\"\n    \"Oceanário de Lisboa\"\n    \"(1)\"\n    \"4.1 mi\"\n    \"Aquariums\"\n    \"Torre de Belém\""));
            assertTrue(nearby, !nearby.contains("São Bento"));
            // the core's main categories
            assertTrue(nearby, nearby.contains("\"Sights\"\n    \"Transport\"\n    \"Education\""));

            String sights = app.tap("Sights");
            assertTrue(sights, sights.contains(NearByCategoryFragment.class.getName()));
            assertTrue(sights, sights.contains("\"Torre de Belém\"") && sights.contains("\"Oceanário de Lisboa\"") && !sights.contains("Rossio"));
            // the Up arrow (its toolbar's navigation button) leaves the category's search
            StartTest.find(app.activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
            String up = StartTest.settle(app.activity);
            assertTrue(up, up.contains(DiscoverFragment.class.getName()) && !up.contains(NearByCategoryFragment.class.getName()));
            // a discover category with more than two places says so and opens its search from its header, and the Up arrow
            // leaves that too
            String food = app.tap("View all");
            assertTrue(food, food.contains(DiscoverSearchFragment.class.getName()) && food.contains("\"Pastelaria Careca\""));
            // its toolbar shows no Filter (it has no sub-categories to offer)
            assertTrue("no Filter", app.activity.findViewById(R.id.action_filter) == null);
            // its search box (the toolbar's Search) finds by the word typed, and says when nothing matches
            app.tap("Search");
            food = app.search("careca");
            assertTrue(food, food.contains("\"Pastelaria Careca\"") && !food.contains("Café A Brasileira"));
            food = app.search("sushi");
            assertTrue(food, food.contains("\"No places found\"") && !food.contains("Pastelaria Careca"));
            TextView nothing = StartTest.find(app.activity.getWindow().getDecorView(), TextView.class, "No places found");
            assertTrue(nothing.getWidth() + "x" + nothing.getHeight(), nothing.getWidth() > 0 && nothing.getHeight() > 0);
            // offline, it says so, with its lines and image
            ConnectivityManager network = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            food = app.search("brasileira");
            assertTrue(food, food.contains("\"No internet connection\"\n    \"Check your connection and try again.\"") && !food.contains("No places found"));
            View noNet = app.activity.findViewById(R.id.no_internet_empty_view);
            for (View shown : new View[] {StartTest.find(noNet, TextView.class, "No internet connection"),
                    StartTest.find(noNet, TextView.class, "Check your connection and try again."), StartTest.find(noNet, ImageView.class)}) {
                assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() > 0 && shown.getHeight() > 0);
            }
            shadowOf(network).setActiveNetworkInfo(online);
            StartTest.find(app.activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
            up = StartTest.settle(app.activity);
            assertTrue(up, up.contains(DiscoverFragment.class.getName()) && !up.contains(DiscoverSearchFragment.class.getName()));
            // a main category holds its sub-categories' places
            String transport = app.tap("Transport");
            assertTrue(transport, transport.contains("\"Estação do Rossio\"") && !transport.contains("Torre de Belém"));

            // the app's link opens Nearby around the user's position: discover's two categories and the core's
            String around = app.link("mi9://map/nearby");
            assertTrue(around, around.contains(NearByFragment.class.getName()) && around.contains("\"FOOD AND DRINK\"\n    \"View all\"\n    \"Café A Brasileira\"")
                    && around.contains("\"Sights\"\n    \"Transport\""));
            // and its Up arrow leaves it
            ImageButton arrow = StartTest.find(app.activity.findViewById(R.id.toolbar), ImageButton.class);
            assertTrue("Up arrow shown", arrow != null && arrow.getWidth() > 0 && arrow.getHeight() > 0);
            arrow.performClick();
            assertTrue(!StartTest.settle(app.activity).contains(NearByFragment.class.getName()));

            // around Coimbra the providers have nothing: discover says so
            app.search("coimbra");
            app.tap("Universidade de Coimbra");
            String none = app.tap("Find places near here");
            assertTrue(none, none.contains(DiscoverFragment.class.getName()) && none.contains("\"No places found\""));
            TextView empty = StartTest.find(app.activity.getWindow().getDecorView(), TextView.class, "No places found");
            assertTrue(empty.getWidth() + "x" + empty.getHeight(), empty.getWidth() > 0 && empty.getHeight() > 0);
        }
    }
}
