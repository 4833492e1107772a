package com.sysator.map;

import com.sysator.camera.MapCameraController;

import org.jetbrains.annotations.NotNull;

/**
 * The core's map module: creates map objects and tells the GPU texture format.
 */
public interface MapModule {
    /** Creates the named map over the given view rectangle. */
    @NotNull
    MapCameraController createMap(@NotNull String name, int left, int top, int width, int height);

    /** The texture compression the core's GPU takes, e.g. "etc1". */
    @NotNull
    String getGpuExtension();
}
