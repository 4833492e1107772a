package com.fenronor.jedai.core.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.poi.Poi;

import java.util.List;
import java.util.Map;

/**
 * Entry point of the SDK: {@link #setup(Context)} once (from the application), then
 * {@link #getInstance()}. Every call is passed to {@link JedAIApiWrapperThreadSafe}, which runs it on
 * the SDK's worker thread.
 */
public final class JedAI implements JedAIApi {

    private static final String TAG = "JedAI";
    private static boolean setUp;
    private static JedAI instance;

    private final JedAIApiWrapperThreadSafe api;

    private JedAI(JedAIApiWrapperThreadSafe api) {
        this.api = api;
    }

    /**
     * Keeps the application context for the SDK; no application key is given. The SDK itself is made
     * by the first {@link #getInstance()}.
     */
    public static synchronized void setup(Context context) {
        try {
            JedAIApiWrapperThreadSafe.init(context, null);
            setUp = true;
        } catch (Throwable t) {
            // Like the wrapper, the facade never lets the SDK break its host app.
            Log.e(TAG, "JedAI could not be set up", t);
        }
    }

    /**
     * @return the SDK, or null when {@link #setup(Context)} was not called or the SDK cannot be made
     */
    public static synchronized JedAI getInstance() {
        if (instance == null && setUp) {
            try {
                instance = new JedAI(JedAIApiWrapperThreadSafe.getInstance());
            } catch (Throwable t) {
                Log.e(TAG, "JedAI could not be started", t);
                setUp = false;
            }
        }
        return instance;
    }

    @Override
    public void start() {
        api.start();
    }

    @Override
    public void stop() {
        api.stop();
    }

    @Override
    public boolean refreshPoiDB(Callback callback) {
        return api.refreshPoiDB(callback);
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        return api.getJedAIDb();
    }

    @Override
    public List<Poi> getPoiList() {
        return api.getPoiList();
    }

    @Override
    public void updateAssociatedPoi(long enterTimestamp, Poi updatedPoi) {
        api.updateAssociatedPoi(enterTimestamp, updatedPoi);
    }

    @Override
    public void registerEvents(JedAIEventListener listener, EventConfig eventConfig) {
        api.registerEvents(listener, eventConfig);
    }

    @Override
    public void unregisterEvents(JedAIEventListener listener) {
        api.unregisterEvents(listener);
    }

    @Override
    public void setInternal(Map<String, Object> params) {
        api.setInternal(params);
    }

    @Override
    public DevTools getDevTools() {
        return api.getDevTools();
    }

    @Override
    public String getVersion() {
        return api.getVersion();
    }
}
