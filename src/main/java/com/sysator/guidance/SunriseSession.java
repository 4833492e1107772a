package com.sysator.guidance;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;
import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * Service client for sunrise and sunset times.
 * <p>
 * Sends a "Start" message and streams the replies as {@link SunriseInfo}s.
 */
public final class SunriseSession extends ServiceObject implements SunriseSource {

    /**
     * Creates a new service proxy to the specified CORE service.
     *
     * @param parent    parent object;
     * @param name      service name;
     * @param cor3Mux accessor for CORE service {@link MessageSender};
     */
    public SunriseSession(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    /** Streams sunrise and sunset times, keeping earlier values where a reply leaves one out. */
    @Override
    @NotNull public Flowable<SunriseInfo> observeSunrise() {
        // Empty replies are dropped first, then each reply is merged with the previous result, so
        // a time missing from one reply keeps its last known value.
        return sendRequest("Start")
            .filter(NonEmptyFilter.INSTANCE)
            .map(SunTimesMapper.INSTANCE)
            .scan(SunTimesMerger.INSTANCE)
            .map(SunTimesToInfo.INSTANCE);
    }
}
