/*
 * Declares the contract for storing, searching and soft-deleting recently used places. It also
 * defines the RecentType codes that tag each stored entry and are written to the index as text.
 */
package com.sysator.common.services.history;

import com.sysator.common.services.listeners.LocationProvider2;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import java.util.List;

import rx.Observable;

/**
 * Also serves as a location provider, so an implementation can resolve a search result into its
 * saved history item.
 */
public interface RecentsRepository extends LocationProvider2 {
    enum RecentType {
        PLACE("PLACE"), USER("USER"), ADDRESS("ADDRESS");

        RecentType(String code) {
            this.code = code;
        }

        public final String code;

        /**
         * Matches case-insensitively, so "place" gives PLACE. Any unknown code, including null,
         * throws instead of falling back to a default.
         */
        public static RecentType fromCode(String code) {
            for (RecentType val : values()) {
                if (val.code.equalsIgnoreCase(code)) {
                    return val;
                }
            }
            throw new RuntimeException("Invalid RecentType: " + code);
        }
    }

    void syncHistory();

    Observable<HistoryItem> searchItems(String searchTerm, GeoPoint searchCenter);

    void saveRecent(SearchResult result);

    /**
     * In RecentsStore, each given item is rewritten with is_deleted set to true rather than stored
     * as new.
     */
    rx.Completable saveAll(List<HistoryItem> items);

    rx.Completable restoreDeleted();

    rx.Completable purgeDeleted();

    /**
     * Marks every live item deleted, as saveAll does; purgeDeleted then removes them for good.
     */
    rx.Completable removeAll();
}
