/*
 * Holds one recently used place as a search result whose own source is always HISTORY, while
 * searchSource keeps where the place first came from. The public constructor fills both its own
 * fields and inherited ones such as phones, city and coordinate. The protected copy constructor
 * clones an existing item but lets the timestamp, deleted flag, city and region vary. The with
 * methods build on that copy constructor, so RecentsStore changes one value by making a new item.
 * Both constructors end by turning a non-empty icon URL into the item's image.
 */
package com.sysator.common.services.history;

import android.text.TextUtils;

import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.FavoriteType;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchImage;
import com.sysator.common.services.model.SearchResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper for history items
 */
public class HistoryItem extends DelegatingSearchResult {

    /**
     * Values kept from the source result. Several getters expose them under other names:
     * getDisplayDescription returns originalName, getSubcategory returns parentName and getHours
     * returns poiCategory.
     */
    private final String tagline, url, key, originalName, parentName, iconUrl, detailsSub, poiCategory;
    /**
     * Soft-delete flag. A deleted item stays in the index, but the live queries in RecentsStore
     * filter it out.
     */
    private final boolean deleted;
    private final RecentsRepository.RecentType recentType;
    private final PlaceSource searchSource;
    private final PlaceType category3;
    private final FavoriteType favoriteType;

    @Override
    public DelegatingSearchResult withInner(@NotNull SearchResult result) {
        // Replacing the wrapped result keeps this item's timestamp, deleted flag, city and region.
        return withSource(result);
    }

    public HistoryItem(String id, String key, PlaceSource searchSource, String originalName, String name, String tagline, String url, String parentName,
                       String city, String region, GeoPoint coordinate, Float relevance, Float distance, List<String> phones, List<String> websites,
                       List<String> emails, String category, String iconUrl, String detailsSub, long timestamp,
                       boolean deleted, RecentsRepository.RecentType recentType, PlaceType category3, String poiCategory, FavoriteType favoriteType) {
        // The wrapper's own source is fixed to HISTORY. The place's original source is kept
        // separately in searchSource.
        super(PlaceSource.HISTORY, id, name);
        this.tagline = tagline;
        this.url = url;
        this.key = key;
        this.searchSource = searchSource;
        this.originalName = originalName;
        this.parentName = parentName;
        this.favoriteType = favoriteType;

        // Null lists are skipped because addAll would throw on them, so the inherited lists stay
        // as they were.
        if (phones != null) {
            super.phones.addAll(phones);
        }
        if (websites != null) {
            super.websites.addAll(websites);
        }
        if (emails != null) {
            super.emails.addAll(emails);
        }

        super.city = city;
        super.region = region;

        super.category = category;
        this.iconUrl = iconUrl;
        this.detailsSub = detailsSub;

        super.timestamp = timestamp;
        this.deleted = deleted;

        this.recentType = recentType;
        this.category3 = category3;
        this.poiCategory = poiCategory;
        super.coordinate = coordinate;
        super.relevance = relevance;
        super.distance = distance;


        // This runs last so that iconUrl is already set when the image is built.
        parseIconData();
    }

    /**
     * Copies every field of source except the four passed in, which lets each with method change
     * just one of them. inner becomes the wrapped result.
     */
    protected HistoryItem(HistoryItem source, SearchResult inner, long timestamp, boolean deleted, String city, String region) {
        super(source, inner);
        tagline = source.tagline;
        url = source.url;
        key = source.key;
        searchSource = source.searchSource;
        originalName = source.originalName;
        parentName = source.parentName;
        favoriteType = source.favoriteType;
        super.city = city;
        super.region = region;
        iconUrl = source.iconUrl;
        detailsSub = source.detailsSub;

        super.timestamp = timestamp;
        this.deleted = deleted;

        this.recentType = source.recentType;
        this.category3 = source.category3;
        this.poiCategory = source.poiCategory;

        parseIconData();
    }

    private void parseIconData() {
        // A null or empty URL leaves image untouched, so items saved without an icon get no image
        // from here.
        if (!TextUtils.isEmpty(iconUrl)) {
            image = new SearchImage(new DefaultImage(iconUrl));
        }
    }

    /**
     * Keeps the timestamp, deleted flag, city and region, but wraps a new inner result.
     */
    public HistoryItem withSource(@NotNull SearchResult source) {
        return new HistoryItem(this, source, timestamp, deleted, city, region);
    }

    public HistoryItem withDeleted(boolean deleted) {
        // Returns a copy. RecentsStore serializes it to flip is_deleted without altering this
        // item.
        return new HistoryItem(this, inner, timestamp, deleted, city, region);
    }

    public HistoryItem withTimestamp(long newTimestamp) {
        // Returns a copy that differs only in timestamp. RecentsStore uses it to move a revisited
        // place to the top of the recency order.
        return new HistoryItem(this, inner, newTimestamp, deleted, city, region);
    }

    @Override
    public String getTagline() {
        return tagline;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public PlaceSource getSearchSource() {
        return searchSource;
    }

    @Override
    public String getDisplayDescription() {
        return originalName;
    }

    @Override
    public String getSubcategory() {
        return parentName;
    }

    @Override
    public String getCity() {
        // Returns only the stored city and never consults inner, unlike getRegion.
        return city;
    }

    @Override
    public String getRegion() {
        // Tries the wrapped result's region first, then the stored region, then the inherited
        // lookup. For example, with no inner and region "North" it returns "North"; with no inner
        // and an empty region it falls to super.getRegion().
        return inner != null ? inner.getRegion() : !TextUtils.isEmpty(region) ? region : super.getRegion();
    }

    @Override
    public String getPostalAddress() {
        return detailsSub;
    }

    public RecentsRepository.RecentType getRecentType() {
        return recentType;
    }

    @Override
    public SearchResult.SearchCategory getSearchCategory() {
        // Always NOT_SET, whatever the saved place was. RecentsStore keeps that distinction in
        // recentType instead.
        return SearchResult.SearchCategory.NOT_SET;
    }

    @Override
    public Long getTimestamp() {
        // Never null, since the field is a primitive long.
        return timestamp;
    }

    public String getDetailsSub() {
        return detailsSub;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public PlaceType getKind() {
        // Written to and read from the index under the "category" key.
        return category3;
    }

    @Override
    public String getHours() {
        return poiCategory;
    }

    @Override
    public FavoriteType getFavoriteState() {
        return favoriteType;
    }
}
