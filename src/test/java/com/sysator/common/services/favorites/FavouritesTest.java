package com.sysator.common.services.favorites;

import static com.sysator.ui.common.fragments.BootedServices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sysator.androidtmndrive.R;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.fragments.BootedServices;
import com.sysator.ui.quick_search.PlacesStart;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A found place kept as a favourite and found again by its name, through the favourites the app's
 * component builds; from the start: the details' star saves a place under a name of the user's, the
 * home and work rows search a place and set it, a long tap on the name it was given selects it to delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void savedPlaceIsFoundByItsNameAndSavingAgainUpdatesIt() throws Exception {
        BootedServices app = BootedServices.boot();
        SearchResult station = app.searchRepository().search(new GeoPoint(-8.61f, 41.15f), "bento", 0, 10)
                .timeout(10, TimeUnit.SECONDS).blockingLast().get(0);
        FavoritePlace saved = await(app.favorites().create(station, "Trains", FavoritePlace.PointType.NORMAL, null));
        // the same place saved again is the same favourite, renamed
        assertEquals(saved.getIdentifier(), await(app.favorites().create(station, "Trains north", FavoritePlace.PointType.NORMAL, null)).getIdentifier());
        List<FavoritePlace> found = await(app.favorites().search("north", null, false, false).toList());
        assertEquals(1, found.size());
        assertEquals(saved.getIdentifier(), found.get(0).getIdentifier());
        assertEquals(station.getCoordinate().toString(), found.get(0).getCoordinate().toString());
        assertEquals(0, await(app.favorites().search("nowhere", null, false, false).toList()).size());
    }

    @Test
    public void savedHomeWorkAndDeletedFromTheStart() throws Exception {
        try (PlacesStart app = PlacesStart.atLisboa()) {
            app.search("belem");
            app.tap("Torre de Belém");
            app.tap(R.id.action_favorite);
            ((EditText) app.activity.findViewById(R.id.custom_favourite_name_edittext)).setText("The tower");
            app.tap("SAVE");
            FavoritesService favourites = BootedServices.boot().favorites();
            assertEquals(1, await(favourites.search("tower", null, false, false).toList()).size());
            app.back();
            app.tap(R.id.clear_text_btn);

            app.tap("Home");
            app.search("coimbra");
            app.tap("Universidade de Coimbra");
            String home = app.tap(R.id.mini_header_navigate_layout);
            assertTrue(home, home.contains("\"Home\"\n    \"Universidade de Coimbra, Paço das Escolas, 3004-531, Coimbra, Portugal\""));
            app.tap("Work");
            app.search("faro");
            app.tap("Aeroporto de Faro");
            String work = app.tap(R.id.mini_header_navigate_layout);
            assertTrue(work, work.contains("\"Work\"\n    \"Aeroporto de Faro, 8006-901, Faro, Portugal\""));
            assertEquals("Aeroporto de Faro", await(favourites.getWork()).getDescription());

            // the edit screen's counter and the Delete in its toolbar; the favourite leaves the list at once
            String edit = app.longTap("The tower");
            assertTrue(edit, edit.contains("\"1 selected\""));
            View delete = app.activity.findViewById(R.id.action_delete);
            assertTrue("Delete shown", delete != null && delete.isShown() && delete.getWidth() > 0);
            edit = app.tap(R.id.action_delete);
            assertTrue(edit, edit.contains("\"Select items\"") && !edit.contains("The tower"));
            app.back();
            assertEquals(0, await(favourites.search("tower", null, false, false).toList()).size());
            assertEquals("Universidade de Coimbra", await(favourites.getHome()).getDescription());
        }
    }
}
