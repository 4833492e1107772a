package com.sysator.common.services.cor3.search;

import static org.junit.Assert.assertEquals;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.fragments.BootedServices;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching places and naming the place at a point, through the search the app's component builds over the core. */
@RunWith(RobolectricTestRunner.class)
public class SearchRepositoryTest {

    @Test
    public void placeFoundByNameAndPointNamed() throws Exception {
        SearchRepository search = BootedServices.boot().searchRepository();
        List<SearchResult> found = search.search(new GeoPoint(-9.14f, 38.72f), "porto", 0, 10)
                .timeout(10, TimeUnit.SECONDS).blockingLast();
        System.out.println("found " + found);
        for (SearchResult r : found) System.out.println(r.getClass() + " " + r.getDescription() + " " + r.getCoordinate() + " " + r.getCity());
        System.out.println("rg " + search.reverseGeocoding(new GeoPoint(-8.6063f, 41.1496f), java.util.Arrays.asList(com.sysator.search.result.ResultType.values()), null).toList().blockingGet());
        SearchResult at = BootedServices.await(search.reverseGeocodingSingle(new GeoPoint(-8.6063f, 41.1496f), java.util.Arrays.asList(com.sysator.search.result.ResultType.values()), false));
        System.out.println("at " + at.getClass() + " " + at.getDescription() + " " + at.getCity());
    }
}
