package io.vallelin.observation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link CountResponse} object holds the count returned by the server.
 *
 */
public final class CountResponse {

    @SerializedName("count")
    private final int count;

    public final int getCount() {
        return this.count;
    }

    /**
     * Constructs a {@link CountResponse}.
     *
     * @param count The count.
     */
    public CountResponse(int count) {
        this.count = count;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public CountResponse(int count, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : count);
    }

    public CountResponse() {
        this(0, 1, null);
    }

    /**
     * Two responses are equal exactly when their counts match.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CountResponse) {
                CountResponse other = (CountResponse)o;
                if (this.count == other.count) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The count itself serves as the hash, so equal counts give equal hashes.
     */
    public int hashCode() {
        return this.count;
    }

    @NotNull
    public String toString() {
        return "LocationResponse(count=" + this.count + ")";
    }
}
