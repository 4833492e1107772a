/*
 * Adapts Yelp business data to the OnlineSearchResult model. It holds price, review count,
 * reviews, hours, contact and categories, and exposes them through the generic getters the rest of
 * the app reads. The main constructor maps the raw fields and takes placeId from the first
 * category. The second constructor copies another venue but substitutes a new review list. Both
 * constructors end by calling initImageLoader, which builds image from photoUrl.
 */
package com.sysator.common.yelp;

import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.services.model.Contact;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.OpeningHours;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.Rating;
import com.sysator.common.services.model.Review;
import com.sysator.common.services.model.SearchImage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YelpVenue extends OnlineSearchResult {
    private Rating price;
    private String url;
    private Integer reviewCount;
    private final List<Review> reviews;
    private DefaultImage photoUrl;
    private final OpeningHours hours;
    private final Contact contact;
    private final List<String> categories;

    @Override
    @NotNull
    public String getDetailedAddress() {
        // Falls back to the parent's address when this venue's own address is null or empty; for
        // example, "" returns super.getDetailedAddress(). The Intrinsics checks throw
        // IllegalStateException if the chosen value is null, which upholds the @NotNull return.
        String address = this.detailedAddress;
        if (address == null || address.length() == 0) {
            address = super.getDetailedAddress();
            Intrinsics.checkExpressionValueIsNotNull(address, "super.getDetailedAddress()");
        } else {
            address = this.detailedAddress;
            Intrinsics.checkExpressionValueIsNotNull(address, "detailedAddress");
        }

        return address;
    }

    @Override
    @Nullable
    public Integer getRank() {
        return this.reviewCount;
    }

    @Override
    @NotNull
    public PlaceType getKind() {
        return PlaceType.YELP;
    }

    @Override
    @Nullable
    public Rating getPlaceInfo() {
        return this.price;
    }

    @Override
    @Nullable
    public String getEmail() {
        return this.url;
    }

    @Override
    @NotNull
    public List<String> getTags() {
        return this.categories;
    }

    @Override
    @NotNull
    public List<Review> getAttributes() {
        return this.reviews;
    }

    @Override
    @Nullable
    public OpeningHours getMetadata() {
        return this.hours;
    }

    @Override
    @Nullable
    public Contact getDetails() {
        return this.contact;
    }

    private final void initImageLoader() {
        DefaultImage photo = this.photoUrl;
        // Builds a SearchImage only when there is a photo, and sets image to null otherwise.
        this.image = photo != null ? new SearchImage(photo) : null;
    }

    /**
     * title goes to the parent as subtitle; name, the address shown on one line, becomes the city
     * (the details' address row and mini header read it).
     */
    public YelpVenue(@NotNull String originalId, @Nullable Integer rank,
                     @NotNull GeoPoint coordinate, @Nullable Float relevance, @NotNull ResultType type, @NotNull String title,
                     int plusCode, @Nullable DefaultImage photoUrl, @NotNull List<? extends DefaultImage> images, @Nullable String phone,
                     @Nullable String name, @Nullable String detailedAddress, @Nullable Rating priceLabel, @NotNull String sourceUrl,
                     @Nullable String source, @Nullable List<? extends Review> reviews, @Nullable OpeningHours hours, @Nullable Contact contact,
                     @NotNull List<String> categories) {
        super(PlaceSource.YELP, originalId, coordinate, relevance, type, title, plusCode);
        this.city = name;
        this.addPhone(phone);
        this.detailedAddress = detailedAddress;
        this.price = priceLabel;
        this.url = sourceUrl;
        this.sourceText = source;
        this.photoUrl = photoUrl;
        // The raw List cast lets a List<? extends DefaultImage> be passed to addImages.
        this.addImages((List) images);
        this.reviewCount = rank;
        List<Review> reviewList;
        // A null reviews argument becomes Kotlin's empty list, so getAttributes does not return
        // null for it. That list is read-only, so adding to it throws
        // UnsupportedOperationException.
        if (reviews != null) {
            reviewList = (List<Review>) reviews;
        } else {
            reviewList = CollectionsKt.emptyList();
        }

        this.reviews = reviewList;
        this.hours = hours;
        this.contact = contact;
        this.categories = categories;
        // placeId is taken from the first category; for example, categories ["pizza", "bars"] give
        // placeId "pizza". With no categories, placeId keeps whatever value the parent constructor
        // left.
        if (!this.categories.isEmpty()) {
            this.placeId = this.categories.get(0);
        }

        this.initImageLoader();
    }

    public YelpVenue(@NotNull YelpVenue other, @NotNull List<? extends Review> reviews) {
        // super receives other to copy the inherited state. The assignments below then copy the
        // Yelp-specific fields, keep other's categories list by reference, and use the given
        // reviews in place of other's.
        super((OnlineSearchResult) other);
        this.price = other.price;
        this.url = other.url;
        this.reviewCount = other.reviewCount;
        this.reviews = (List<Review>) reviews;
        this.url = other.url;
        this.city = other.city;
        this.detailedAddress = other.detailedAddress;
        this.photoUrl = other.photoUrl;
        this.hours = other.hours;
        this.contact = other.contact;
        this.categories = other.categories;
        this.placeId = other.placeId;
        // Rebuilds image from the copied photoUrl, so the copy holds a new SearchImage of its own.
        this.initImageLoader();
    }
}
