/*
 * Declares font operations: registering grouped fonts from JSON through a name lookup map,
 * background preloading, single-value reads of the font map and font name, and access to related
 * service objects.
 */
package com.sysator.common.services.fonts;

import com.sysator.camera.MapCameraController;
import com.sysator.traffic.TrafficService;
import com.sysator.support.SerializablePair;

import java.util.Map;

import org.json.JSONArray;

import rx.Single;

public interface FontService {
    boolean registerFonts(JSONArray fontsJson, Map<String, String> hotspots);

    void preloadFonts();

    Single<SerializablePair<String, String>> getFontMap();

    Single<String> getFontName();

    Single<String> observeFontName();

    TrafficService getFontSettings();

    MapCameraController createFontFile(String gpuHash, int width, int height, int type, int threshold);
}
