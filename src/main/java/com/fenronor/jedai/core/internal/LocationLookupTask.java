/*
 * Runs one location report as a JedAIAsyncTask. doWork sends the stored Location's latitude and
 * longitude, with the uploader type from CoreDependencies, through a GeocodeClient. onComplete
 * runs the superclass handling first, then passes the returned string, the same Location and the
 * dependencies to the LookupCallback.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.core.common.JedAIAsyncTask;

import java.io.UnsupportedEncodingException;

final class LocationLookupTask extends JedAIAsyncTask {

    private Location location;
    private CoreDependencies request;
    private LookupCallback callback;
    private GeocodeClient fetcher;

    @Override
    public final void onComplete(Object o) {
        String param = (String) o;
        super.onComplete(param);
        // callback must be non-null here or onComplete throws.
        callback.onResult(param, location, request);
    }

    public LocationLookupTask(String str, Location location, CoreDependencies coreDependencies, LookupCallback buzzerListener) {
        this.location = location;
        this.request = coreDependencies;
        this.callback = buzzerListener;

        // str and the uploader label are fixed when the task is constructed, not when doWork runs.
        fetcher = new GeocodeClient(new ExecutorProvider(), str, coreDependencies.uploader.label);
    }

    @Override
    public final Object doWork() throws UnsupportedEncodingException {
        return fetcher.reportLocation(location.getLatitude(), location.getLongitude(), request.uploader.type);
    }

    public interface LookupCallback {
        void onResult(String str, Location location, CoreDependencies coreDependencies);
    }
}
