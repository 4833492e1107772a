package com.sysator.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.OpeningHours;
import com.sysator.common.services.model.OpeningHours.MachineReadableHours.MachineHourEntry;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.quick_search.PlacesStart;
import com.sysator.ui.quick_search.QuickSearchFragment;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A place's details with the rows its provider gives, from the start: an online POI's pin on the map, the directory's hit (phone,
 * website) found by the search, the core's sight there completed by its Yelp match (address and coordinate kept), a
 * Foursquare place found by discover (its address; its phone row dials, its website row opens the site) and a Yelp one
 * (reviews, phone that dials, photos, whose first opens the full-screen gallery). The minimized details' arrow closes a
 * pin's back to the map and a search result's back to the results.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Test
    public void providerRowsAndTheGallery() throws Exception {
        try (PlacesStart app = PlacesStart.atLisboa("android.permission.READ_CONTACTS")) {
            // the online POIs within reach of the map's centre are pinned; the nearest pin tapped shows its details
            String hotel = app.tapMap();
            assertTrue(hotel, hotel.contains("\"Hotel Avenida Lisboa\"") && hotel.contains("\"+351 21 340 1000\"\n    \"info@hotel-avenida.example\""));
            // the minimized details' arrow closes them, back to the map
            String map = arrow(app);
            assertTrue(map, map.contains(MapViewerFragment.class.getName()) && !map.contains(DetailsFragment.class.getName()));
            // a search nothing matches says so (contacts allowed: People adds no row asking for them)
            String none = app.search("Xylophone");
            assertTrue(none, none.contains("\"No results found\"\n    \"Check the spelling or try another search.\""));
            // the directory's places holding the word, nearest first
            String found = app.search("belem");
            assertTrue(found, found.contains("\"Pastéis de Belém\"\n    \"Rua de Belém, 1300-085 Lisboa\"\n    \"3.9 mi\"\n    \"Torre de Belém\""));
            String tower = app.tap("Torre de Belém");
            assertTrue(tower, tower.contains(DetailsFragment.class.getName()));
            assertTrue(tower, tower.contains("\"+351 21 362 0034\"\n    \"http://127.0.0.1:47340/site/torre-de-belem\""));
            // and a search result's, back to the results
            String results = arrow(app);
            assertTrue(results, results.contains(QuickSearchFragment.class.getName()) && !results.contains(DetailsFragment.class.getName())
                    && results.contains("\"Torre de Belém\""));
            app.tap("Torre de Belém");

            app.tap("Find places near here");
            // the core's sight there, matched at Yelp: Yelp's reviews, address, coordinate, phone and photos
            app.tap("Sights");
            String sight = app.tap("Torre de Belém");
            assertTrue(sight, sight.contains("\"2 reviews\"\n    \"Avenida Brasília\"\n    \"38.691601, -9.216000\"\n    \"+351 21 362 0034\"")
                    && sight.contains("\"Photos\""));
            app.back();
            app.back();
            String bakery = app.tap("Pastéis de Belém");
            assertTrue(bakery, bakery.contains("\"Rua de Belém 84\"\n    \"38.697498, -9.203300\"\n    \"+351213637423\"\n    \"http://127.0.0.1:47340/site/pasteis-de-belem\""));
            app.tap("+351213637423");
            assertEquals("android.intent.action.DIAL tel:+351213637423", started(app));
            app.tap("http://127.0.0.1:47340/site/pasteis-de-belem");
            assertEquals("android.intent.action.VIEW http://127.0.0.1:47340/site/pasteis-de-belem", started(app));
            app.back();
            String aquarium = app.tap("Oceanário de Lisboa");
            assertTrue(aquarium, aquarium.contains("\"1 review\""));
            assertTrue(aquarium, aquarium.contains("\"+351 21 891 7000\"\n    \"Aquariums\"\n    \"Photos\""));
            assertTrue(aquarium, aquarium.contains("\"Inês Faria\"\n    \"Jan 12, 2026\"\n    \"The big tank holds you for an hour.\""));
            app.tap("+351 21 891 7000");
            assertEquals("android.intent.action.DIAL tel:+351 21 891 7000", started(app));
            String gallery = app.tap(R.id.thumbnail);
            assertTrue(gallery, gallery.contains(FullScreenImageFragment.class.getName()) && gallery.contains("\"1 / 2\""));
        }
    }

    /** A place open every day from 22:00 to 03:00 is open now where the clock shows about 01:00. */
    @Test
    public void openPastMidnight() {
        int offset = (int) ((1500 - System.currentTimeMillis() / 60000 % 1440) % 1440);
        Map<OpeningHours.Weekday, List<MachineHourEntry>> week = new EnumMap<>(OpeningHours.Weekday.class);
        for (OpeningHours.Weekday day : OpeningHours.Weekday.values()) {
            week.put(day, Collections.singletonList(new MachineHourEntry(22 * 60, 3 * 60)));
        }
        String zone = String.format("GMT+%02d:%02d", offset / 60, offset % 60);
        assertEquals(true, new OpeningHours.MachineReadableHours(null, zone, week).isOpenNow());
    }

    /** Taps the arrow at the minimized details' toolbar (its navigation button, shown and sized). */
    private static String arrow(PlacesStart app) {
        ImageButton arrow = StartTest.find(app.activity.findViewById(R.id.minimized_toolbar), ImageButton.class);
        assertTrue("the arrow shown", arrow != null && arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        arrow.performClick();
        return StartTest.settle(app.activity);
    }

    /** The action and data of the activity the last tap started. */
    private static String started(PlacesStart app) {
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getData();
    }
}
