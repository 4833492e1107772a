/*
 * Client-side navigation monitor that turns each method call into a named message to its service
 * object. Location, heading and setting updates go through sendCommand, and itinerary control goes
 * through sendQuery. Streams go through send and issue a stop query on cancel. Each create method
 * first calls invoke on the service with the child's name, then builds the matching local observer
 * as a child of this monitor that shares its mux. Signpost replies are parsed by the injected
 * RouteFetcher.
 */
package com.sysator.guidance;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.guidance.model.SignpostInfo;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;
import com.sysator.support.MapUtils;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NavigationMonitorImpl extends ServiceObject implements NavigationMonitor {

    /**
     * Turns the GetSignpostData reply dictionary into a SignpostInfo. It is set once, in the
     * constructor.
     */
    private final RouteFetcher signpostParser;

    @Override
    @NotNull
    public Flowable<kotlin.Unit> startNavigationLogger(@NotNull String probesSessionIdentifier, @NotNull String workingDir, @NotNull String uploadDir, @NotNull String uploadUrl, float interval, long probesSessionsKeepAliveInSeconds) {
        // The six arguments go by position in one list, so their order must match what the service
        // reads. Cancelling the returned stream issues StopNavigationLogger.
        Flowable<InMessage> messages = send("StartNavigationLogger", kotlin.collections.CollectionsKt.listOf(new Object[]{probesSessionIdentifier, workingDir, uploadDir, uploadUrl, interval, probesSessionsKeepAliveInSeconds})).doOnCancel(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                sendQuery("StopNavigationLogger");
            }
        });
        return RxExtensionsKt.mapToUnit(messages);
    }

    @Override
    @NotNull
    public Completable skipToNextItineraryCheckpoint() {
        return sendCompletable("SkipToNextItineraryCheckpoint");
    }

    @Override
    public void setGpsTimeout(int timeout) {
        sendCommand("SetGPSTimeout", timeout);
    }

    @Override
    public void updateToLocation(@NotNull JsonPoint location, float speed, float bearing, float altitude, float horizontalAccuracy, float verticalAccuracy, float speedAccuracy, float bearingAccuracy, long timeMillis) {
        // Fields are sent by position as one array. timeMillis / 1000 is long division, so 1234567
        // ms is sent as 1234 whole seconds.
        sendCommand("UpdateToLocation", JsonArray.Companion.of(
                location,
                speed,
                bearing,
                altitude,
                horizontalAccuracy,
                verticalAccuracy,
                speedAccuracy,
                bearingAccuracy,
                timeMillis / 1000));
    }

    @Override
    public void updateToLastKnownLocation(@NotNull JsonPoint location) {
        sendCommand("UpdateToLastKnownLocation", location);
    }

    @Override
    public void updateCompassHeading(float heading, float headingAccuracy) {
        // Heading and its accuracy are sent as a two-element array, in that order.
        sendCommand("UpdateCompassHeading", JsonArray.Companion.of(heading, headingAccuracy));
    }

    @Override
    public void navigateItinerary(@NotNull String itinerayId) {
        sendQuery("NavigateItinerary", new JsonString(itinerayId));
    }

    @Override
    public void stopItineraryNavigation() {
        sendQuery("StopItineraryNavigation");
    }

    @Override
    public void demonstrateItinerary(@NotNull String itinerayId, float speedMultiplier, @Nullable String beginInstruction) {
        // An absent beginInstruction puts a null into the map, and the map then passes through
        // MapUtils.withoutNullValues before it is sent.
        sendQuery("DemonstrateItinerary", MapUtils.withoutNullValues(MapsKt.mapOf(
                TuplesKt.to("speed_multiplier", speedMultiplier),
                TuplesKt.to("itinerary", new JsonString(itinerayId)),
                TuplesKt.to("begin_instruction", beginInstruction != null ? new JsonString(beginInstruction) : null))));
    }

    @Override
    public void stopItineraryDemonstration() {
        sendQuery("StopItineraryDemonstration");
    }

    @Override
    public void setDemonstrationSpeedMultiplier(float speedMultiplier) {
        // The multiplier is rounded to the nearest int, so 1.5 becomes 2 and 0.4 becomes 0,
        // whereas demonstrateItinerary sends the float as it is.
        sendCommand("SetDemonstrationSpeedMultiplier", Math.round(speedMultiplier));
    }

    @Override
    @NotNull
    public Single<SignpostInfo> getSignpostData(@NotNull final String signpostId) {
        // The reply's dictionary is handed, with the requested id, to the signpost parser. A reply
        // without a dictionary throws, which fails the Single.
        Single<SignpostInfo> single = sendForOkStatusRx("GetSignpostData", new JsonString(signpostId)).map(new io.reactivex.functions.Function<InMessage, SignpostInfo>() {
            @NotNull
            @Override
            public final SignpostInfo apply(@NotNull InMessage c3LInMessage) {
                RouteFetcher fetcher = signpostParser;
                String id = signpostId;
                JsonObject2 dictionary = c3LInMessage.getDictionary();
                if (dictionary == null) {
                    throw new NullPointerException();
                }
                return fetcher.fetchRoute(id, dictionary);
            }
        });
        return single;
    }

    @Override
    @NotNull
    public InstructionObserver createInstructionObserver(@NotNull String name, int instructionVisibilityCount) {
        // The service-side observer is created first, with the visibility count as an option, and
        // then a local RouteInstructionProcessor is bound to the same name.
        invoke("CreateObserver", new JsonString(name), MapsKt.mapOf(TuplesKt.to("instruction_visibility_count", instructionVisibilityCount)));
        return new RouteInstructionProcessor(this, name, getMux());
    }

    @Override
    @NotNull
    public SunriseSource createSunriseObserver(@NotNull String name) {
        invoke("CreateSunrisetObserver", new JsonString(name));
        return new SunriseSession(this, name, getMux());
    }

    @Override
    @NotNull
    public DistanceMarkerObserver createDistanceMarkerObserver(@NotNull String name) {
        invoke("CreateDistanceMarkerObserver", new JsonString(name));
        return new DistanceMarkerObserverImpl(this, name, getMux());
    }

    @Override
    @NotNull
    public AlertObserver createAlertObserver(@NotNull String name) {
        invoke("CreateAlertObserver", new JsonString(name));
        return new AlertObserverImpl(this, name, getMux());
    }

    @Override
    @NotNull
    public LaneInfoSource createRouteTrafficObserver(@NotNull String name) {
        // The route traffic observer is exposed as a LaneInfoSource backed by
        // TrafficAlertObserver.
        invoke("CreateRouteTrafficObserver", new JsonString(name));
        return new TrafficAlertObserver(this, name, getMux());
    }

    /**
     * Children created by this monitor get it as their parent and share the same mux.
     */
    public NavigationMonitorImpl(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux, @NotNull RouteFetcher signpostParser) {
        super(parent, name, cor3Mux);
        this.signpostParser = signpostParser;
    }

}
