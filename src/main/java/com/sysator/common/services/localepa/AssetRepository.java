/*
 * Contract for locating and reading packaged assets: loading packs and looking them up by type,
 * listing font and bundle URIs, inspecting URIs, and reading an asset's text. In
 * ApkAssetRepository the instructions and style getters depend on an earlier successful loadEpas.
 */
package com.sysator.common.services.localepa;

import com.sysator.common.base.NamedValue;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AssetRepository {

    boolean isDebugMode();

    boolean loadEpas(@NotNull List<LocalEpa> localEpas);

    @NotNull
    List<NamedValue> getAssetFiles();

    @NotNull
    String getFirstPathSegment(@NotNull String uri);

    boolean isApkUri(@NotNull String uri);

    @NotNull
    List<String> readApkBundle();

    @NotNull
    Map<String, String> getFonts() throws IOException;

    @NotNull
    String readAsset(@NotNull String assetPath);

    @NotNull
    String readApkAsset(@NotNull String assetPath) throws IOException;

    @NotNull String getInstructionsUri();

    @NotNull String getStyleUri();
}
