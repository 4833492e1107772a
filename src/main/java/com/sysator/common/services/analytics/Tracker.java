/*
 * Declares the tracker operations for session control, user data, exceptions, store item events
 * and destination tracking. Every reference parameter is annotated NotNull.
 */
package com.sysator.common.services.analytics;

import android.content.Context;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreItem;

import org.jetbrains.annotations.NotNull;

public interface Tracker {

    void initialize(@NotNull Context context);

    void startSession();

    void setUserId(@NotNull String userId);

    void setUserAttribute(@NotNull String premium);

    void setCampaign(@NotNull String deviceUUID);

    /**
     * The crash flag is passed through to implementations, which may ignore it.
     */
    void logException(@NotNull Throwable throwable, boolean crash);

    void setCustomKey(@NotNull String key, @NotNull String value);

    void logMessage(@NotNull String msg);

    void trackEvent(@NotNull StoreItem item);

    void trackEventEnd(@NotNull StoreItem item);

    void endSession();

    /**
     * Implementations may report only some results.
     */
    void trackDestination(@NotNull SearchResult searchResult);

    void stopTracking();

    void flush();
}
