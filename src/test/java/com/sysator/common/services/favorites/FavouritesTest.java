package com.sysator.common.services.favorites;

import static com.sysator.ui.common.fragments.BootedServices.await;
import static org.junit.Assert.assertEquals;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.fragments.BootedServices;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A found place kept as a favourite and found again by its name, through the favourites the app's component builds. */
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
}
