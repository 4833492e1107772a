package com.sysator.common.services.cor3.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.search.result.ResultType;
import com.sysator.ui.common.fragments.BootedServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching places by name and naming the place at a point, through the search the app's component builds over the core. */
@RunWith(RobolectricTestRunner.class)
public class SearchRepositoryTest {

    @Test
    public void placeFoundByNameAndPointNamed() throws Exception {
        SearchRepository search = BootedServices.boot().searchRepository();
        List<String> names = new ArrayList<>();
        for (SearchResult found : search.search(new GeoPoint(-8.61f, 41.15f), "bento", 0, 10).timeout(10, TimeUnit.SECONDS).blockingLast()) {
            names.add(found.getDescription() + " " + found.getCoordinate());
        }
        assertEquals(Arrays.asList("Estação de São Bento 41.145599, -8.610600"), names);

        // the types in the order a caller prefers them: the street before its areas
        List<ResultType> all = Arrays.asList(ResultType.STREET, ResultType.SETTLEMENT, ResultType.STATE, ResultType.COUNTRY);
        SearchResult street = BootedServices.await(search.reverseGeocodingSingle(new GeoPoint(-8.6063f, 41.1496f), all, false));
        assertEquals("Rua de Santa Catarina", street.getDescription());
        // the areas around a point: the country a directory search is made in, the city a place lies in
        SearchResult country = BootedServices.await(search.reverseGeocodingSingle(new GeoPoint(-9.14f, 38.72f), Arrays.asList(ResultType.COUNTRY), false));
        assertEquals("Portugal", country.getDescription());
        assertEquals("Porto", BootedServices.await(search.searchAround(new GeoPoint(-8.6063f, 41.1496f), false, null)).getDescription());
        // nothing at sea: the single fails rather than naming some place
        try {
            BootedServices.await(search.reverseGeocodingSingle(new GeoPoint(-20f, 40f), all, false));
            fail("a place named at sea");
        } catch (Exception e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof NoSuchElementException);
        }
    }
}
