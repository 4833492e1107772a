/*
 * Captures the state of a route suggestion: whether it is enabled, its time and distance gain, an
 * itinerary name, restriction maps for what the route crosses and violates, distances, times and
 * delays to the checkpoint and to the itinerary end, and a set of legal violations. The main
 * constructor null-checks the two maps and the set and keeps the references it is given. A mask
 * constructor replaces each flagged argument with null, or with an empty collection for the maps
 * and set, before delegating. Equality, hashing and toString cover all thirteen fields.
 */
package com.sysator.routing.calculation.result;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Java serialization of an instance succeeds only if the map and set objects held, and their
 * Restriction, LegalViolation and Float contents, are themselves serializable at run time.
 */
public final class SuggestionState implements Serializable {
    private final boolean enabled;
    @Nullable private final Float timeImprovement;
    @Nullable private final Float distanceImprovement;
    @Nullable private final String itineraryName;
    /**
     * Both maps give one Float per Restriction key. They are stored as passed and not copied, so
     * later changes to the original maps show through the getters, equals and hashCode.
     */
    @NotNull private final Map<Restriction, Float> crosses;
    @NotNull private final Map<Restriction, Float> violates;
    @Nullable private final Float distanceToItineraryEnd;
    @Nullable private final Float distanceToCheckpoint;
    @Nullable private final Float timeToCheckpoint;
    @Nullable private final Float timeToItineraryEnd;
    @Nullable private final Float delayToCheckpoint;
    @Nullable private final Float delayToItineraryEnd;
    /**
     * The set is held by reference like the maps; an empty set, not null, stands for "no
     * violations".
     */
    @NotNull private final Set<LegalViolation> legalViolations;

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Nullable
    public final Float getTimeImprovement() {
        return this.timeImprovement;
    }

    @Nullable
    public final Float getDistanceImprovement() {
        return this.distanceImprovement;
    }

    @Nullable
    public final String getItineraryName() {
        return this.itineraryName;
    }

    @NotNull
    public final Map<Restriction, Float> getCrosses() {
        return this.crosses;
    }

    @NotNull
    public final Map<Restriction, Float> getViolates() {
        return this.violates;
    }

    @Nullable
    public final Float getDistanceToItineraryEnd() {
        return this.distanceToItineraryEnd;
    }

    @Nullable
    public final Float getDistanceToCheckpoint() {
        return this.distanceToCheckpoint;
    }

    @Nullable
    public final Float getTimeToCheckpoint() {
        return this.timeToCheckpoint;
    }

    @Nullable
    public final Float getTimeToItineraryEnd() {
        return this.timeToItineraryEnd;
    }

    @Nullable
    public final Float getDelayToCheckpoint() {
        return this.delayToCheckpoint;
    }

    /**
     * Everything except the two maps and the set may be null. A caller with no restrictions or
     * violations must pass empty collections.
     */
    public SuggestionState(boolean enabled, @Nullable Float timeImprovement, @Nullable Float distanceImprovement, @Nullable String itineraryName, @NotNull Map<Restriction, Float> crosses, @NotNull Map<Restriction, Float> violates, @Nullable Float distanceToItineraryEnd, @Nullable Float distanceToCheckpoint, @Nullable Float timeToCheckpoint, @Nullable Float timeToItineraryEnd, @Nullable Float delayToCheckpoint, @Nullable Float delayToItineraryEnd, @NotNull Set<? extends LegalViolation> legalViolations) {
        super();
        // A null map or set throws here, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(crosses, "crosses");
        Intrinsics.checkParameterIsNotNull(violates, "violates");
        Intrinsics.checkParameterIsNotNull(legalViolations, "legalViolations");
        this.enabled = enabled;
        this.timeImprovement = timeImprovement;
        this.distanceImprovement = distanceImprovement;
        this.itineraryName = itineraryName;
        this.crosses = crosses;
        this.violates = violates;
        this.distanceToItineraryEnd = distanceToItineraryEnd;
        this.distanceToCheckpoint = distanceToCheckpoint;
        this.timeToCheckpoint = timeToCheckpoint;
        this.timeToItineraryEnd = timeToItineraryEnd;
        this.delayToCheckpoint = delayToCheckpoint;
        this.delayToItineraryEnd = delayToItineraryEnd;
        // The raw Set cast lets a Set<? extends LegalViolation> be stored in the
        // Set<LegalViolation> field without copying it.
        this.legalViolations = (Set)legalViolations;
    }

    // Default-arguments constructor: arguments whose bit is set in mask become null, or empty for the map and set arguments.
    public SuggestionState(boolean enabled, Float timeImprovement, Float distanceImprovement, String itineraryName, Map crosses, Map violates, Float distanceToItineraryEnd, Float distanceToCheckpoint, Float timeToCheckpoint, Float timeToItineraryEnd, Float delayToCheckpoint, Float delayToItineraryEnd, Set legalViolations, int mask, DefaultConstructorMarker marker) {
        // Bit 1 would belong to enabled, a primitive that is never masked, so masking starts at
        // bit 2. A masked map or set argument becomes an empty collection rather than null,
        // because the main constructor rejects null for those. For example, mask 4112 = 16 + 4096
        // gives empty crosses and legalViolations and keeps all other arguments.
        this(enabled,
                (mask & 2) != 0 ? null : timeImprovement,
                (mask & 4) != 0 ? null : distanceImprovement,
                (mask & 8) != 0 ? null : itineraryName,
                (mask & 16) != 0 ? MapsKt.emptyMap() : crosses,
                (mask & 32) != 0 ? MapsKt.emptyMap() : violates,
                (mask & 64) != 0 ? null : distanceToItineraryEnd,
                (mask & 128) != 0 ? null : distanceToCheckpoint,
                (mask & 256) != 0 ? null : timeToCheckpoint,
                (mask & 512) != 0 ? null : timeToItineraryEnd,
                (mask & 1024) != 0 ? null : delayToCheckpoint,
                (mask & 2048) != 0 ? null : delayToItineraryEnd,
                (mask & 4096) != 0 ? SetsKt.emptySet() : legalViolations);
    }

    @Override
    public String toString() {
        // Prints every field as name=value; the maps and the set print through their own toString,
        // so entry order follows the implementations that were passed in.
        return "SuggestionState(enabled=" + this.enabled + ", timeImprovement=" + this.timeImprovement + ", distanceImprovement=" + this.distanceImprovement + ", itineraryName=" + this.itineraryName + ", crosses=" + this.crosses + ", violates=" + this.violates + ", distanceToItineraryEnd=" + this.distanceToItineraryEnd + ", distanceToCheckpoint=" + this.distanceToCheckpoint + ", timeToCheckpoint=" + this.timeToCheckpoint + ", timeToItineraryEnd=" + this.timeToItineraryEnd + ", delayToCheckpoint=" + this.delayToCheckpoint + ", delayToItineraryEnd=" + this.delayToItineraryEnd + ", legalViolations=" + this.legalViolations + ")";
    }

    @Override
    public int hashCode() {
        // enabled contributes 1 when true and 0 when false, the same boolean weighting the other
        // result classes use.
        int enabledHash = this.enabled ? 1 : 0;
        if(enabledHash != 0) {
            enabledHash = 1;
        }

        // Map and Set hashes are content-based under the collection contracts, so equal contents
        // hash alike whatever the implementation or iteration order. Because the collections are
        // held by reference, changing them after this object is put into a hash-based set or map
        // changes its hash.
        return (((((((((((enabledHash * 31 + (this.timeImprovement != null?this.timeImprovement.hashCode():0)) * 31 + (this.distanceImprovement != null?this.distanceImprovement.hashCode():0)) * 31 + (this.itineraryName != null?this.itineraryName.hashCode():0)) * 31 + (this.crosses != null?this.crosses.hashCode():0)) * 31 + (this.violates != null?this.violates.hashCode():0)) * 31 + (this.distanceToItineraryEnd != null?this.distanceToItineraryEnd.hashCode():0)) * 31 + (this.distanceToCheckpoint != null?this.distanceToCheckpoint.hashCode():0)) * 31 + (this.timeToCheckpoint != null?this.timeToCheckpoint.hashCode():0)) * 31 + (this.timeToItineraryEnd != null?this.timeToItineraryEnd.hashCode():0)) * 31 + (this.delayToCheckpoint != null?this.delayToCheckpoint.hashCode():0)) * 31 + (this.delayToItineraryEnd != null?this.delayToItineraryEnd.hashCode():0)) * 31 + (this.legalViolations != null?this.legalViolations.hashCode():0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this != other) {
            if(other instanceof SuggestionState) {
                SuggestionState that = (SuggestionState)other;
                // The maps and the set compare by content through their equals, independent of
                // implementation; the Float fields are cast to Object so Float.equals decides,
                // under which NaN matches NaN and 0.0f differs from -0.0f.
                if(this.enabled == that.enabled && Intrinsics.areEqual((Object)this.timeImprovement, (Object)that.timeImprovement) && Intrinsics.areEqual((Object)this.distanceImprovement, (Object)that.distanceImprovement) && Intrinsics.areEqual(this.itineraryName, that.itineraryName) && Intrinsics.areEqual(this.crosses, that.crosses) && Intrinsics.areEqual(this.violates, that.violates) && Intrinsics.areEqual((Object)this.distanceToItineraryEnd, (Object)that.distanceToItineraryEnd) && Intrinsics.areEqual((Object)this.distanceToCheckpoint, (Object)that.distanceToCheckpoint) && Intrinsics.areEqual((Object)this.timeToCheckpoint, (Object)that.timeToCheckpoint) && Intrinsics.areEqual((Object)this.timeToItineraryEnd, (Object)that.timeToItineraryEnd) && Intrinsics.areEqual((Object)this.delayToCheckpoint, (Object)that.delayToCheckpoint) && Intrinsics.areEqual((Object)this.delayToItineraryEnd, (Object)that.delayToItineraryEnd) && Intrinsics.areEqual(this.legalViolations, that.legalViolations)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
