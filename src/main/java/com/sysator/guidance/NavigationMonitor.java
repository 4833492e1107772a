/*
 * Contract for a navigation session. It takes location, heading and GPS timeout updates, starts,
 * stops and demonstrates itineraries, and fetches signpost data. It also creates named child
 * observers for instructions, sunrise, distance markers, alerts and route traffic, and runs a
 * navigation logger as a stream.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.SignpostInfo;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NavigationMonitor extends NamedValue {

    void stopItineraryNavigation();

    @NotNull
    Completable skipToNextItineraryCheckpoint();

    void updateToLastKnownLocation(@NotNull JsonPoint location);

    /**
     * Takes a full fix with its accuracies. timeMillis is in milliseconds, and the implementation
     * sends it as whole seconds.
     */
    void updateToLocation(@NotNull JsonPoint location, float speed, float bearing, float altitude, float horizontalAccuracy, float verticalAccuracy, float speedAccuracy, float bearingAccuracy, long timeMillis);

    void updateCompassHeading(float heading, float headingAccuracy);

    void setGpsTimeout(int timeout);

    void navigateItinerary(@NotNull String itineraryId);

    void demonstrateItinerary(@NotNull String itineraryId, float speedMultiplier, @Nullable String beginInstruction);

    void stopItineraryDemonstration();

    void setDemonstrationSpeedMultiplier(float speedMultiplier);

    @NotNull
    Single<SignpostInfo> getSignpostData(@NotNull String signpostId);

    @NotNull
    InstructionObserver createInstructionObserver(@NotNull String name, int instructionVisibilityCount);

    @NotNull
    SunriseSource createSunriseObserver(@NotNull String name);

    @NotNull
    DistanceMarkerObserver createDistanceMarkerObserver(@NotNull String name);

    @NotNull
    AlertObserver createAlertObserver(@NotNull String name);

    @NotNull
    LaneInfoSource createRouteTrafficObserver(@NotNull String name);

    /**
     * The logger runs while the stream is subscribed, and cancelling the stream stops it.
     */
    @NotNull
    Flowable<kotlin.Unit> startNavigationLogger(@NotNull String probesSessionIdentifier, @NotNull String workingDir, @NotNull String uploadDir, @NotNull String uploadUrl, float interval, long duration);

}
