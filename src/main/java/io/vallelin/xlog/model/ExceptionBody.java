package io.vallelin.xlog.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * Request body of the log server: the JSON of the rows being sent, as one string.
 */
public final class ExceptionBody {
    @SerializedName("data")
    @NotNull private final String data;

    public ExceptionBody(@NotNull String data) {
        this.data = data;
    }
}
