package io.vallelin.locs.xdk.builders;

import androidx.work.Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Names and input data of the SDK's WorkManager requests. A work type (an InitAction, WorkPhase,
 * LocationTask or StartupTask name) travels as input data and names its unique work and tag.
 */
public final class WorkRequestUtils {
    public static final String KEY_WORK_TYPE = "io.vallelin.work_type";

    private WorkRequestUtils() {
    }

    @NotNull
    public static Data createWorkData(@NotNull String workType) {
        return new Data.Builder().putString(KEY_WORK_TYPE, workType).build();
    }

    @Nullable
    public static String getWorkTag(@NotNull Data data) {
        return data.getString(KEY_WORK_TYPE);
    }

    @NotNull
    public static String oneTimeWorkName(@NotNull String workType) {
        return "io.vallelin.once." + workType;
    }

    @NotNull
    public static String periodicWorkName(@NotNull String workType) {
        return "io.vallelin.periodic." + workType;
    }
}
