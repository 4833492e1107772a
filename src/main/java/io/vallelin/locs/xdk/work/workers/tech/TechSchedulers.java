/*
 * Holds four RxJava Scheduler instances, named as observe and subscribe pairs for classic
 * Bluetooth and for BLE, fixed at construction and exposed through getters. It acts as a value
 * class: equals, hashCode and toString all cover the four fields, so two holders built from equal
 * schedulers compare equal and hash alike.
 */
package io.vallelin.locs.xdk.work.workers.tech;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TechSchedulers {
    @NotNull
    private final Scheduler btClassicObserve;
    @NotNull
    private final Scheduler btClassicSubscribe;
    @NotNull
    private final Scheduler bleObserve;
    @NotNull
    private final Scheduler bleSubscribe;

    public TechSchedulers(@NotNull Scheduler btClassicObserve,
                          @NotNull Scheduler btClassicSubscribe,
                          @NotNull Scheduler bleObserve,
                          @NotNull Scheduler bleSubscribe) {
        // Each check throws at once, naming the parameter, if a Scheduler is null, so all four
        // fields are non-null for the object's whole life.
        Intrinsics.checkParameterIsNotNull(btClassicObserve, "btClassicObserve");
        Intrinsics.checkParameterIsNotNull(btClassicSubscribe, "btClassicSubscribe");
        Intrinsics.checkParameterIsNotNull(bleObserve, "bleObserve");
        Intrinsics.checkParameterIsNotNull(bleSubscribe, "bleSubscribe");
        this.btClassicObserve = btClassicObserve;
        this.btClassicSubscribe = btClassicSubscribe;
        this.bleObserve = bleObserve;
        this.bleSubscribe = bleSubscribe;
    }

    @NotNull
    public final Scheduler getBtClassicObserve() {
        return btClassicObserve;
    }

    @NotNull
    public final Scheduler getBtClassicSubscribe() {
        return btClassicSubscribe;
    }

    @NotNull
    public final Scheduler getBleObserve() {
        return bleObserve;
    }

    @NotNull
    public final Scheduler getBleSubscribe() {
        return bleSubscribe;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; otherwise the other object must be a TechSchedulers
        // whose four schedulers each match by Intrinsics.areEqual, a null-safe equals, so equality
        // rests on how Scheduler defines equals.
        if (this != other) {
            if (other instanceof TechSchedulers) {
                TechSchedulers techSchedulers = (TechSchedulers) other;
                if (Intrinsics.areEqual(btClassicObserve, techSchedulers.btClassicObserve)
                        && Intrinsics.areEqual(btClassicSubscribe, techSchedulers.btClassicSubscribe)
                        && Intrinsics.areEqual(bleObserve, techSchedulers.bleObserve)
                        && Intrinsics.areEqual(bleSubscribe, techSchedulers.bleSubscribe)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Scheduler btClassicObserve = this.btClassicObserve;
        int btClassicSubscribeHashcode = 0;
        // Standard 31-multiplier hash: with field hashes a, b, c and d the result is ((a*31 +
        // b)*31 + c)*31 + d, wrapping on int overflow. The null branches yield 0 but are never
        // taken, since the constructor rejects null.
        int result = ((btClassicObserve != null ? btClassicObserve.hashCode() : 0) * 31);
        Scheduler btClassicSubscribe = this.btClassicSubscribe;
        result = (result + (btClassicSubscribe != null ? btClassicSubscribe.hashCode() : btClassicSubscribeHashcode)) * 31;
        Scheduler bleObserve = this.bleObserve;
        result = (result + (bleObserve != null ? bleObserve.hashCode() : 0)) * 31;
        Scheduler bleSubscribe = this.bleSubscribe;
        result += (bleSubscribe != null ? bleSubscribe.hashCode() : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "TechSchedulers(btClassicObserve=" + btClassicObserve
                + ", btClassicSubscribe=" + btClassicSubscribe
                + ", bleObserve=" + bleObserve
                + ", bleSubscribe=" + bleSubscribe
                + ")";
    }
}
