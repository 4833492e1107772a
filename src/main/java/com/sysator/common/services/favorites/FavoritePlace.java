/*
 * Models a favourite place as a DelegatingSearchResult that stores the user's data and can wrap a
 * live SearchResult as inner. The getters it overrides, such as title, city, category, key and
 * source, answer from the stored fields whatever inner holds. The rest, such as phones or display
 * name, still delegate to inner when it is set. Its declared fields are final, so wrapInner and
 * withFlag return copies through the private constructor, which keeps alias, type and texts and
 * takes city, region and flag as arguments.
 */
package com.sysator.common.services.favorites;

import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.FavoriteType;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.text.NonEmptyStrings;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FavoritePlace extends DelegatingSearchResult {

	/**
	 * Returned by getKey in place of the inner result's key.
	 */
	private final String alias;

	/**
	 * The base always records PlaceSource.FAVORITES, but getSearchSource reports this value
	 * instead.
	 */
	private final PlaceSource originalSource;

	/**
	 * Whether this is the home point, the work point or a generic favorite.
	 */
	@NotNull
	private final PointType pointType;

	public enum PointType {
		HOME, WORK, NORMAL
	}

	/**
	 * Changed only by withFlag, which returns a new instance.
	 */
	private final boolean flagged;

	private final PlaceType kind;

	/**
	 * getHours returns this value.
	 */
	private final String iconKey;

	/**
	 * Set from the constructor's description argument and returned by getDisplayDescription.
	 */
	private final String displayDescription;

	private final String subcategory;
	private final String tagline;
	private final String url;
	@Nullable
	private final String extra;

	public FavoritePlace(@NotNull String id,
	                     @Nullable String alias,
	                     @NotNull PlaceSource originalSource,
	                     @NotNull PointType pointType,
	                     @Nullable GeoPoint coordinate, @Nullable Float relevance,
	                     @Nullable String description, @Nullable String displayAddress, @Nullable String subcategory, @Nullable String tagline, @Nullable String url, @Nullable String city, @Nullable String region, @Nullable String category,
	                     @Nullable List<String> phones, @Nullable List<String> websites, @Nullable List<String> emails,
	                     @NotNull PlaceType kind,
	                     @Nullable String iconKey, boolean flagged,
	                     @Nullable String country, @Nullable Long localTime, @Nullable String rawExtras) {
		// displayAddress goes to the base as subtitle, and no inner is passed, so the delegating
		// getters use base values until wrapInner supplies one.
		super(PlaceSource.FAVORITES, id, displayAddress);

		// These null checks run only after super, because Java requires the super call first.
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(originalSource, "originalSource");
		Intrinsics.checkParameterIsNotNull(pointType, "pointType");
		Intrinsics.checkParameterIsNotNull(kind, "kind");

		this.alias = alias;
		this.originalSource = originalSource;
		this.pointType = pointType;
		this.coordinate = coordinate;
		this.relevance = relevance;
		this.city = city;
		this.region = region;
		this.category = category;
		this.flagged = flagged;
		// addAll copies the entries, so later changes to the caller's list do not reach this one;
		// a null list is skipped.
		if (phones != null) this.phones.addAll(phones);
		if (websites != null) this.websites.addAll(websites);
		if (emails != null) this.emails.addAll(emails);
		this.kind = kind;
		this.iconKey = iconKey;
		this.displayDescription = description;
		this.subcategory = subcategory;
		this.tagline = tagline;
		this.url = url;
		this.country = country;
		// localTime is stored as the timestamp that getTimestamp returns.
		this.timestamp = localTime;
		this.extra = rawExtras;
	}

	/**
	 * Copies alias, type, kind, icon key and texts from source, while city, region and flagged
	 * come from the caller, which lets withFlag change just one value.
	 */
	private FavoritePlace(final FavoritePlace source, final SearchResult inner, final String city, final String region, final boolean flagged) {
		super(source, inner);

		alias = source.alias;
		originalSource = source.originalSource;
		pointType = source.pointType;
		kind = source.kind;
		iconKey = source.iconKey;
		this.city = city;
		this.region = region;
		this.flagged = flagged;
		displayDescription = source.displayDescription;
		subcategory = source.subcategory;
		tagline = source.tagline;
		url = source.url;
		extra = source.extra;
	}

	@Override
	public DelegatingSearchResult withInner(SearchResult inner) {
		return wrapInner(inner);
	}

	@NotNull
	public FavoritePlace wrapInner(@NotNull SearchResult inner) {
		Intrinsics.checkParameterIsNotNull(inner, "inner");

		// Keeps this place's city, region and flag; only the wrapped result changes.
		return new FavoritePlace(this, inner, this.city, this.region, this.flagged);
	}

	@NotNull
	public final FavoritePlace withFlag(boolean toFlag) {
		// Keeps the same inner and other values and sets only flagged to toFlag; this object
		// itself is not modified.
		return new FavoritePlace(this, this.inner, this.city, this.region, toFlag);
	}

	/**
	 * Overrides delegation: the user's name, stored as the description, whatever inner holds; the
	 * place's name where the user gave none.
	 */
	@Override
	@Nullable
	public String getTitle() {
		return NonEmptyStrings.isNotEmpty(description) ? description : displayDescription;
	}

	@Override
	@Nullable
	public String getKey() {
		return alias;
	}

	@Override
	@NotNull
	public PlaceSource getSearchSource() {
		return originalSource;
	}

	@NotNull
	public final PointType getPointType() {
		return pointType;
	}

	public final boolean isFlagged() {
		return flagged;
	}

	public final boolean isHome() {
		return this.pointType.equals(PointType.HOME);
	}

	public final boolean isWork() {
		return this.pointType.equals(PointType.WORK);
	}

	public final boolean isHomeOrWork() {
		return isHome() || isWork();
	}

	@Override
	@Nullable
	public String getCity() {
		return city;
	}

	@Override
	@Nullable
	public String getRegion() {
		// A non-empty stored region, else the base value.
		return NonEmptyStrings.isNotEmpty(region) ? region : super.getRegion();
	}

	@Override
	@NotNull
	public SearchResult.SearchCategory getSearchCategory() {
		return SearchResult.SearchCategory.FAVOURITE;
	}

	@Override
	@Nullable
	public String getCategory() {
		return category;
	}

	@Override
	@Nullable
	public String getDisplayDescription() {
		return displayDescription;
	}

	@Override
	@NotNull
	public PlaceType getKind() {
		return kind;
	}

	@Override
	@Nullable
	public String getHours() {
		return iconKey;
	}

	@Override
	@Nullable
	public String getSubcategory() {
		return subcategory;
	}

	@Override
	@Nullable
	public String getTagline() {
		return tagline;
	}

	@Override
	@Nullable
	public String getUrl() {
		return url;
	}

	@Override
	@Nullable
	public String getCountry() {
		return country;
	}

	@Override
	@Nullable
	public Long getTimestamp() {
		return timestamp;
	}

	@Nullable
	public final String getExtra() {
		return extra;
	}

	@Override
	@NotNull
	public FavoriteType getFavoriteState() {
		// HOME and WORK map to their own FavoriteType; NORMAL maps to GENERAL_FAVORITE.
		return isHome() ? FavoriteType.HOME :
			isWork() ? FavoriteType.WORK :
				FavoriteType.GENERAL_FAVORITE;
	}

	/**
	 * The Companion holder has no members and a private constructor, so this is its single
	 * instance.
	 */
	public static final FavoritePlace.Companion Companion = new FavoritePlace.Companion();

	public static final class Companion {
		private Companion() {
		}
	}
}
