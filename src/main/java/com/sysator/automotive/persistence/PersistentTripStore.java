/*
 * Keeps the current trip's destination and its toll, motorway and ferry choices in a string
 * preference as Moshi JSON, so a trip can be restored on a later start. ensureLoaded builds the
 * adapter and parses the stored string once into cachedTripData, and load maps that cache to a
 * TripData. clear subscribes to routeCalculationService.observeGpsFix(), wiping the preference on
 * false and saving the controller's destination and active-route options on true. Every path
 * returns early when navigationEnabled is false, so nothing is read or written and load gives
 * null.
 */
package com.sysator.automotive.persistence;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.model.CustomSearchResult;
import com.sysator.common.services.model.SearchResult;
import com.sysator.preference.AppPreferences;
import com.sysator.preference.StringPreference;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersistentTripStore implements TripStore {

    private final AppPreferences persistentSettings;
    private final boolean navigationEnabled;
    private final RouteController routeCalculationService;

    public PersistentTripStore(@NotNull AppPreferences persistentSettings, boolean navigationEnabled, @NotNull RouteController routeCalculationService) {
        super();
        Intrinsics.checkParameterIsNotNull(persistentSettings, "persistentSettings");
        Intrinsics.checkParameterIsNotNull(routeCalculationService, "routeCalculationService");
        this.persistentSettings = persistentSettings;
        this.navigationEnabled = navigationEnabled;
        this.routeCalculationService = routeCalculationService;
    }

    /**
     * loaded and cachedTripData are set only inside ensureLoaded, so load keeps returning what was
     * read on the first successful load even after saveTrip or the wipe writes new content;
     * tripDataAdapter stays null until ensureLoaded runs.
     */
    private boolean loaded;
    private PersistentTripData cachedTripData;
    private JsonAdapter<PersistentTripData> tripDataAdapter;

    @Override
    public void clear() {
        if (!navigationEnabled) {
            return;
        }

        // Must run before subscribing, since saveTrip needs the adapter that ensureLoaded creates.
        ensureLoaded();

        routeCalculationService.observeGpsFix().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isInNavigation) {
                onInNavigationChanged(isInNavigation);
            }

            public final void onInNavigationChanged(@NotNull Boolean isInNavigation) {
                Intrinsics.checkExpressionValueIsNotNull(isInNavigation, "isInNavigation");

                if (!isInNavigation) {
                    // An empty string is the value ensureLoaded skips, so the next first load
                    // finds no trip.
                    persistentSettings.getTrip().tripData().writeValue("");
                } else {
                    SearchResult destination = routeCalculationService.getDestination();
                    // Without a destination, the previously stored value is left as it is.
                    if (destination != null ) {
                        saveTrip(destination, routeCalculationService.getActiveRoute().getAllows());
                    }
                }

            }
        });
    }

    private void saveTrip(SearchResult destination, RouteOptions.Allows allows) {
        StringPreference preference = persistentSettings.getTrip().tripData();
        JsonAdapter<PersistentTripData> adapter = tripDataAdapter;
        // Null only if ensureLoaded never ran; in that case this throws instead of writing.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("persistentTripDataAdapter");
        }
        // options that are not set count as allowed
        String content = adapter.toJson(new PersistentTripData(SearchResultMapperKt.toGeoPoint(destination), !Boolean.FALSE.equals(allows.getTolls()), !Boolean.FALSE.equals(allows.getMotorways()), !Boolean.FALSE.equals(allows.getFerries())));
        Intrinsics.checkExpressionValueIsNotNull(content, "persistentTripDataAdapte…erries ?: true\n        ))");
        preference.writeValue(content);
    }

    private synchronized void ensureLoaded() {
        if (!navigationEnabled) {
            return;
        }

        if (loaded) {
            return;
        }

        Moshi t = new Moshi.Builder().build();
        JsonAdapter<PersistentTripData> adapter = t.adapter(PersistentTripData.class);
        Intrinsics.checkExpressionValueIsNotNull(adapter, "Moshi.Builder().build()\n…tentTripData::class.java)");
        tripDataAdapter = adapter;

        String content = persistentSettings.getTrip().tripData().readValue();
        // An empty preference leaves cachedTripData null, which load turns into a null result.
        if (content.length() > 0) {
            JsonAdapter<PersistentTripData> tripAdapter = tripDataAdapter;
            if (tripAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("persistentTripDataAdapter");
            }
            try {
                cachedTripData = tripAdapter.fromJson(content);
            } catch (IOException e) {
                // rethrown unchanged without declaring the checked exception
                throw sneakyThrow(e);
            }
        }

        // Set last, so if parsing throws the flag stays false and the next call rebuilds the
        // adapter and tries again.
        loaded = true;
    }

    @Nullable
    @Override
    public TripData load() {
        ensureLoaded();

        TripData tripData = null;

        PersistentTripData cachedTripData = this.cachedTripData;
        if (cachedTripData != null) {
            CustomSearchResult destination = SearchResultMapperKt.toSearchResult(cachedTripData.getDestination());
            boolean useFerries = cachedTripData.isUseFerries();
            boolean useMotorways = cachedTripData.isUseMotorways();
            boolean useTolls = cachedTripData.isUseTolls();
            tripData = new TripData(destination, useTolls, useMotorways, useFerries);
        }

        return tripData;
    }

    /**
     * The cast to T is erased at run time, so the original Throwable propagates as it is; the
     * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
     * that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
