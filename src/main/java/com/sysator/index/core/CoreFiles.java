/*
 * Immutable, serializable holder of a core string and a pair of strings, both required; the
 * constructor throws when either is null, and the getters return the stored references.
 */
package com.sysator.index.core;

import com.sysator.support.SerializablePair;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class CoreFiles implements Serializable {
    @NotNull private final String core;
    @NotNull private final SerializablePair<String, String> allFiles;

    public CoreFiles(@NotNull String core, @NotNull SerializablePair<String, String> allFiles) {
        Intrinsics.checkParameterIsNotNull(core, "core");
        Intrinsics.checkParameterIsNotNull(allFiles, "allFiles");
        this.core = core;
        this.allFiles = allFiles;
    }

    @NotNull
    public final String getCore() {
        return core;
    }

    @NotNull
    public final SerializablePair<String, String> getAllFiles() {
        return allFiles;
    }
}
