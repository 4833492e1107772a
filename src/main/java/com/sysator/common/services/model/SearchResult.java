/*
 * Base type for search result entries, holding the fields shared by every kind of place along with
 * many getters that subclasses override. Most optional getters return null, false or an empty list
 * here, and several derive from others: getTitle, getTitleText and getDisplayName all come back to
 * description unless overridden. Contact strings live in mutable lists filled through
 * null-filtering add methods and turned into ContactInfo objects on request.
 */
package com.sysator.common.services.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class SearchResult implements Serializable {

    /**
     * Together with source, this is the whole identity used by equals and hashCode.
     */
    private final String identifier;
    @Nullable
    public final String getIdentifier() {
        return identifier;
    }

    protected final PlaceSource source;
    public PlaceSource getSource() {
        return source;
    }

    @Nullable
    protected String subtitle = null;

    @Nullable
    protected GeoPoint coordinate = null;

    /**
     * When set, getDisplayCoordinate prefers it over coordinate.
     */
    @Nullable
    protected GeoPoint overrideCoordinate = null;

    @Nullable
    protected Float relevance = null;

    @Nullable
    protected Float distance = null;

    @Nullable
    protected String description;

    @Nullable
    protected String city = null;

    @Nullable
    protected String region = null;

    @Nullable
    protected String category = null;

    @Nullable
    protected SearchImage image = null;

    @Nullable
    protected String country = null;

    @Nullable
    protected Long timestamp = null;

    public abstract PlaceType getKind();

    @NonNull
    protected final List<String> phones = new ArrayList<>();
    @NonNull
    public List<String> getPhones() {
        // Returns the live list, so callers that add to it change this result.
        return phones;
    }

    @NonNull
    protected final List<String> emails = new ArrayList<>();
    @NonNull
    public List<String> getEmails() {
        return emails;
    }

    @NonNull
    protected final List<String> websites = new ArrayList<>();
    @NonNull
    public List<String> getWebsites() {
        return websites;
    }

    @NonNull
    protected final List<DefaultImage> images = new ArrayList<>();
    @NonNull
    public List<DefaultImage> getImages() {
        return images;
    }

    @Nullable
    public String getPostalAddress() {
        return null;
    }

    /**
     * Null phones are skipped. Unlike the other add methods this one is not final, so subclasses
     * may override it.
     */
    protected void addPhone(@Nullable final String phone) {
        if (phone != null) {
            phones.add(phone);
        }
    }

    protected final void addEmail(@Nullable final String email) {
        if (email != null) {
            emails.add(email);
        }
    }

    protected final void addWebsite(@Nullable final String website) {
        if (website != null) {
            websites.add(website);
        }
    }

    protected void addImages(@Nullable List<DefaultImage> result) {
        if (result != null) {
            images.addAll(result);
        }
    }

    public List<ContactInfo> getContactInfo() {
        final List<ContactInfo> result = new ArrayList<>();

        // Order is phones, then emails, then websites; duplicates are kept.
        for (String phone : phones) {
            result.add(new ContactInfo.PhoneInfo(phone));
        }
        for (String email : emails) {
            result.add(new ContactInfo.EmailInfo(email));
        }
        for (String website : websites) {
            result.add(new ContactInfo.WebsiteInfo(website));
        }

        return result;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public List<Review> getAttributes() {
        // Returns a new empty list on each call, so adding to it has no effect on the result.
        return new ArrayList<>();
    }

    @Nullable
    public GeoPoint getCoordinate() {
        return coordinate;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public final Float getRelevance() {
        return relevance;
    }

    @Nullable
    public final Float getDistance() {
        return distance;
    }

    public List<String> getTags() {
        return new ArrayList<>();
    }

    @Nullable
    public GeoPoint getDisplayCoordinate() {
        // Example: with overrideCoordinate unset, the result is getCoordinate(), which a subclass
        // may override.
        return overrideCoordinate == null ? getCoordinate() : overrideCoordinate;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @NonNull
    public FavoriteType getFavoriteState() {
        return FavoriteType.NOT_FAVORITE;
    }

    protected SearchResult(@NonNull final SearchResult result) {
        // Copies the fields listed below. List contents are copied into this instance's own lists,
        // so the two results do not share list objects.
        this.source = result.source;
        this.subtitle = result.subtitle;
        this.identifier = result.identifier;

        this.coordinate = result.coordinate;
        this.overrideCoordinate = result.overrideCoordinate;
        this.relevance = result.relevance;
        this.distance = result.distance;
        this.description = result.description;
        this.city = result.city;
        this.image = result.image;
        this.category = result.category;

        this.phones.addAll(result.phones);
        this.emails.addAll(result.emails);
        this.websites.addAll(result.websites);
        this.images.addAll(result.images);

        this.country = result.country;
        this.timestamp = result.timestamp;
    }

    /**
     * Every field other than source, identifier and description stays null or empty until a
     * subclass sets it.
     */
    protected SearchResult(@NonNull final PlaceSource source, @NonNull final String identifier,
                           @Nullable final String description) {
        this.source = source;
        this.identifier = identifier;
        this.description = description;
    }

    @Nullable
    public Rating getPlaceInfo() {
        return null;
    }

    @Nullable
    public String getDisplayDescription() {
        return getDescription();
    }

    @Nullable
    public String getCity() {
        return city;
    }

    @Nullable
    public String getRegion() {
        // Falls back to the city, so overriding getCity also changes this.
        return getCity();
    }

    @Nullable
    public SearchImage getImage() {
        return image;
    }

    /** The URL of the result's picture, or null when it has none. */
    @Nullable
    public String getImageUrl() {
        final SearchImage searchImage = getImage();
        return searchImage == null || searchImage.image == null ? null : searchImage.image.getDefaultUrl();
    }

    /** Id of the map object the result put on the map (ads POI pins); null for other results. */
    @Nullable
    public String getCor3Id() {
        return null;
    }

    /** A name the user gave the place (favourites); null for other results. */
    @Nullable
    public String getLabel() {
        return null;
    }

    @Nullable
    public String getEmail() {
        return null;
    }

    @Nullable
    public String getHours() {
        return null;
    }

    @Nullable
    public String getUrl() {
        return null;
    }

    @Nullable
    public String getTitle() {
        // The title is the description unless a subclass overrides this.
        return description;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @Nullable
    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isOpenNow() {
        return false;
    }

    @Nullable
    public String getTagline() {
        return null;
    }

    public SearchResult withCoordinate(GeoPoint coordinate) {
        // Subclasses that support moving a result override this; the base version always throws,
        // naming the concrete class.
        throw new UnsupportedOperationException("This search result doesn't support coordinate updates:" + this.getClass().getName());
    }

    public String getTitleText() {
        return getTitle();
    }

    public boolean isVisible() {
        return true;
    }

    public abstract SearchCategory getSearchCategory();

    public String getDisplayName() {
        return getTitle();
    }

    @Nullable
    public String getSubcategory() {
        return null;
    }

    public String getKey() {
        // Defaults to the identifier; subclasses may supply a separate key.
        return getIdentifier();
    }

    public PlaceSource getSearchSource() {
        return getSource();
    }

    public OpeningHours getMetadata() {
        return null;
    }

    public Contact getDetails() {
        return null;
    }

    public Integer getRank() {
        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The check is on SearchResult, not the concrete class, so two different subclasses with
        // the same identifier and source compare equal.
        if (!(o instanceof SearchResult)) return false;

        final SearchResult that = (SearchResult) o;

        // Null identifiers are equal to each other, so two results with no identifier and the same
        // source are equal.
        if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null)
            return false;
        return getSource() == that.getSource();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. Example: an identifier hash h and a source hash s
        // give 31 * h + s.
        int result = getIdentifier() != null ? getIdentifier().hashCode() : 0;
        result = 31 * result + getSource().hashCode();
        return result;
    }

    /**
     * Category a result reports through getSearchCategory; the coordinate and custom results
     * report NOT_SET.
     */
    public enum SearchCategory {
        ADDRESS,
        PLACE,
        ONLINE_PLACE,
        FAVOURITE,
        PEOPLE,
        NOT_SET
    }
}
