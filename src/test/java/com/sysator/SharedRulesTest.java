package com.sysator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.SimpleTask;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.aj.DefaultAppEnvironment;
import com.sysator.common.services.cor3.RoadPlace;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.config.AppSettingsImpl;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.common.lists.adapter_delegate.NavigationOptionsAdapterDelegate;
import com.sysator.ui.common.views.RoundCornersFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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

    /** A cancelled task hears of it once. */
    @Test
    public void cancelledTaskHearsItOnce() throws Exception {
        AtomicInteger cancels = new AtomicInteger();
        SimpleTask task = new SimpleTask() {
            @Override
            protected void run() {
            }

            @Override
            protected void onCancelled() {
                cancels.incrementAndGet();
            }
        }.start();
        task.cancel();
        for (int i = 0; i < 100 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, cancels.get());
    }

    /** Moving the old data dir's map files keeps each one when the move fails (its folder is not there yet). */
    @Test
    public void failedMoveKeepsTheFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File legacy = new File(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).applicationInfo.dataDir, "ro_mib_pt");
        assertTrue(legacy.createNewFile());
        new DefaultAppEnvironment(app, "TMN Drive", null, false, false).migrate(app);
        assertTrue(legacy.exists() || new File(app.getFilesDir(), "mib/ro_mib_pt").exists());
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

    /** A recycled option row rebound to an option with no action does nothing when tapped. */
    @Test
    public void anOptionWithoutActionDoesNothing() {
        NavigationOptionsAdapterDelegate delegate = new NavigationOptionsAdapterDelegate();
        RecyclerView.ViewHolder row = delegate.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        List<String> taps = new ArrayList<>();
        delegate.bindViewHolder(row, new NavigationOptionsAdapterDelegate.OptionItem(R.string.more_options_report_btn, Color.BLACK, v -> taps.add("report")));
        delegate.bindViewHolder(row, new NavigationOptionsAdapterDelegate.OptionItem(R.string.more_options_btn, Color.BLACK, null));
        row.itemView.performClick();
        assertEquals(Collections.emptyList(), taps);
    }

    /** A layout rounded at its bottom left corner only is cut there, and square at its bottom right. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundCornersStayAtTheirCorners() {
        RoundCornersFrameLayout layout = new RoundCornersFrameLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.roundCorners0BottomLeft, "50px").build());
        View fill = new View(layout.getContext());
        fill.setBackgroundColor(Color.BLACK);
        layout.addView(fill);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(drawn));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 99));
        assertEquals(Color.BLACK, drawn.getPixel(99, 99));
    }

    /** A stream a presenter delivers to its view is let go when the presenter is destroyed. */
    @Test
    public void presenterLetsGoOfItsStreamAtDestroy() {
        io.reactivex.subjects.PublishSubject<String> places = io.reactivex.subjects.PublishSubject.create();
        ViewPresenter<Object> presenter = new ViewPresenter<Object>() {
            @Override
            protected void onCreate(Bundle savedState) {
                super.onCreate(savedState);
                subscribeWithView(places, (view, place) -> Unit.INSTANCE);
            }
        };
        presenter.create(null);
        assertTrue(places.hasObservers());
        presenter.destroy();
        assertFalse(places.hasObservers());
    }
}
