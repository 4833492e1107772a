package com.sysator.ui.common.fragments;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.history.RecentsRepository;

import io.reactivex.Single;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Shadows;

/**
 * The app's services as its component injects them into every screen (NFragment's fields), once the
 * startup service has booted the navigation core's stand-in. Not a screen of its own: never shown.
 */
public class BootedServices extends NFragment {

    public static BootedServices boot() throws InterruptedException {
        BootedServices services = new BootedServices();
        for (int i = 0; i < 400 && !services.startupHandler.isReady(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the core did not start", services.startupHandler.isReady());
        return services;
    }

    /** The single's value, the main looper running meanwhile (the services answer on it too). */
    public static <T> T await(Single<T> single) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        single.subscribe(value -> outcome.set(new Object[] {value}), outcome::set);
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (outcome.get() instanceof Throwable) {
            throw new Exception((Throwable) outcome.get());
        }
        if (outcome.get() == null) {
            throw new TimeoutException();
        }
        @SuppressWarnings("unchecked")
        T value = (T) ((Object[]) outcome.get())[0];
        return value;
    }

    public SearchRepository searchRepository() {
        return searchRepository;
    }

    public FavoritesService favorites() {
        return favoritesService;
    }

    public RecentsRepository recents() {
        return recentsRepository;
    }
}
