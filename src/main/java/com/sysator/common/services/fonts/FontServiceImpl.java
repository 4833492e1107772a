/*
 * Bridges font requests to a ServiceSet, taking its resource API and environment when constructed.
 * registerFonts maps font names through a lookup map and hands the grouped result to the
 * environment. Two behavior subjects cache values. fontsSubject is filled by a background task
 * that preloadFonts starts, using the resource API's getGpuExtension, and observeFontName waits
 * for that value. fontNameSubject caches the CoreFiles result of the environment's getVersions,
 * which getFontMap and getFontName both map from.
 */
package com.sysator.common.services.fonts;

import com.sysator.common.base.SimpleTask;
import com.sysator.cor3.services.ServiceSet;
import com.sysator.camera.MapCameraController;
import com.sysator.cor3.services.environment.Environment2;
import com.sysator.index.core.CoreFiles;
import com.sysator.map.MapModule;
import com.sysator.traffic.TrafficService;
import com.sysator.support.JsonUtils;
import com.sysator.support.SerializablePair;
import com.sysator.reactive.rxutils.RxBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Single;

public class FontServiceImpl implements FontService {

    private final ServiceSet fontSource;
    private final MapModule fontStore;
    private final Environment2 fontSettings;
    private final rx.subjects.BehaviorSubject<String> fontsSubject = rx.subjects.BehaviorSubject.create();
    private final rx.subjects.BehaviorSubject<CoreFiles> fontNameSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Set before the task starts, so repeated preloadFonts calls on one instance start a single
     * task.
     */
    private boolean fontsLoaded = false;

    public FontServiceImpl(ServiceSet source) {
        this.fontSource = source;
        this.fontStore = source.getResourceApi();
        this.fontSettings = source.getEnvironment();
    }

    @Override
    public boolean registerFonts(JSONArray fontsJson, Map<String, String> hotspots) {
        final List<List<String>> fonts = new ArrayList<>();
        for (JSONArray typeGroup : JsonUtils.iterateArrays(fontsJson)) {
            final List<String> typeFonts = new ArrayList<>();
            for (String fontName : JsonUtils.toStringList(typeGroup)) {
                if (!hotspots.containsKey(fontName)) {
                    throw new RuntimeException("Font " + fontName + " not found!");
                }
                typeFonts.add(hotspots.get(fontName));
            }
            fonts.add(typeFonts);
        }
        return fontSettings.loadFonts(fonts);
    }

    @Override
    public void preloadFonts() {
        if (!fontsLoaded) {
            fontsLoaded = true;
            new SimpleTask() {
                @Override
                protected void run() {
                    refreshFontsCache();
                }
            }.execute();
        }
    }

    /**
     * The lock and the hasValue check mean this method emits at most one value. A null result
     * leaves the subject empty, so observeFontName keeps waiting.
     */
    private void refreshFontsCache() {
        synchronized (fontsSubject) {
            if (!fontsSubject.hasValue()) {
                final String value = fontStore.getGpuExtension();
                if (value != null) {
                    fontsSubject.onNext(value);
                }
            }
        }
    }

    private static SerializablePair extractFontMap(CoreFiles cachedFontNames) {
        return cachedFontNames.getAllFiles();
    }

    @Override
    public Single<SerializablePair<String, String>> getFontMap() {
        return getFontsOnce().map(new rx.functions.Func1<CoreFiles, SerializablePair<String, String>>() {
            @Override
            public SerializablePair<String, String> call(CoreFiles cachedFontNames) {
                return extractFontMap(cachedFontNames);
            }
        });
    }

    private static String extractFontName(CoreFiles cachedFontNames) {
        return cachedFontNames.getCore();
    }

    @Override
    public Single<String> getFontName() {
        return getFontsOnce().map(new rx.functions.Func1<CoreFiles, String>() {
            @Override
            public String call(CoreFiles cachedFontNames) {
                return extractFontName(cachedFontNames);
            }
        });
    }

    /**
     * The first result is fetched on the io scheduler and cached on success. Calls made before
     * that fetch completes see no cached value, so each of them starts its own fetch.
     */
    private Single<CoreFiles> getFontsOnce() {
        if (fontNameSubject.getValue() == null) {
            return RxBridge.toV1Single2(fontSettings.getVersions())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .doOnSuccess((rx.functions.Action1<CoreFiles>) fontNameSubject::onNext);
        } else {
            return Single.just(fontNameSubject.getValue());
        }
    }

    @Override
    public Single<String> observeFontName() {
        // Emits at once if the preload has already stored a value, otherwise waits until
        // refreshFontsCache emits one.
        return fontsSubject.first().toSingle();
    }

    @Override
    public TrafficService getFontSettings() {
        return fontSource.getCommandApi();
    }

    @Override
    public MapCameraController createFontFile(String configPath, int left, int top, int width, int height) {
        return fontStore.createMap(configPath, left, top, width, height);
    }
}
