/*
 * Wraps a list of observations for sending under "obs", next to a "multi_part" map that nothing
 * here fills, so the map serializes as empty.
 */
package io.vallelin.observation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ObservationRequest implements Serializable {

    @SerializedName("multi_part")
    @NotNull
    private HashMap<String, String> multiPart;

    @SerializedName("obs")
    @NotNull
    private List<Observation> observations;

    public ObservationRequest(@NotNull List<Observation> obs) {

        Intrinsics.checkParameterIsNotNull(obs, "obs");

        this.multiPart = new HashMap();
        this.observations = new ArrayList();
        // The caller's list is stored by reference, not copied, so later changes to it are sent
        // too.
        this.observations = obs;
    }
}
