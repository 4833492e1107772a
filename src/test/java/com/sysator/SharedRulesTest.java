package com.sysator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.cor3.RoadPlace;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.config.AppSettingsImpl;
import com.sysator.reactive.rxutils.LegacyLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/** Rules every screen stands on: how a list loads, how settings are restored, what a place is titled. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /** A load shows loading first and ends on its content, or on empty content when the work gives nothing. */
    @Test
    public void loaderEndsOnContent() {
        ViewState<String> last = lastState(Observable.just("Porto"));
        assertFalse(last.isLoading());
        assertEquals("Porto", last.getContent());
        ViewState<String> empty = lastState(Observable.<String>empty());
        assertFalse(empty.isLoading());
        assertNull(empty.getContent());
    }

    private static ViewState<String> lastState(Observable<String> work) {
        PublishSubject<Integer> input = PublishSubject.create();
        LegacyLoader<Integer, String> loader = LegacyLoader.create(input, (Integer in) -> work)
                .setScheduler(Schedulers.immediate()).build();
        List<ViewState<String>> states = new ArrayList<>();
        loader.resultStream().subscribe(states::add);
        input.onNext(1);
        assertEquals(true, states.get(0).isLoading());
        return states.get(states.size() - 1);
    }

    /** Restore clears the store (Android tells its listeners so with no key) and the defaults come back. */
    @Test
    public void restoreBringsBackTheDefaults() {
        AppSettingsImpl settings = new AppSettingsImpl();
        settings.getAlerts().getTraffic().setValue(false);
        settings.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, settings.getAlerts().getTraffic().getValue());
    }

    /** Places are titled by their names: the title the core's mapper gives, the user's name for a favourite. */
    @Test
    public void placesAreTitledByTheirNames() {
        GeoPoint lisboa = new GeoPoint(-9.1393, 38.7223);
        RoadPlace road = new RoadPlace("R12", "Rua Augusta", "Rua Augusta, Lisboa", "L3", Collections.singletonList("Lisboa"),
                null, null, null, null, lisboa, null, null);
        assertEquals("Rua Augusta, Lisboa", road.getTitle());
        FavoritePlace favourite = new FavoritePlace("F1", null, PlaceSource.COR3, FavoritePlace.PointType.NORMAL, lisboa, null,
                "Rua Augusta, Lisboa", "Casa da Ana", null, null, null, null, null, null, null, null, null, PlaceType.STREET,
                null, false, null, null, null);
        assertEquals("Casa da Ana", favourite.getTitle());
    }
}
