/*
 * An abstract SearchResult wrapper in which every overridden getter reads the inner result when
 * one is set and falls back to the base SearchResult's value when inner is null. The null check
 * runs on each call, so the choice always follows inner's current value. Subclasses are built with
 * or without an inner result and implement withInner, and FavoritePlace overrides many getters
 * again so its stored values win over inner.
 */
package com.sysator.common.services.model;

import java.util.List;

public abstract class DelegatingSearchResult extends SearchResult {
	/**
	 * Null means no delegation; the field is protected and non-final, so subclasses may set or
	 * replace it.
	 */
	protected SearchResult inner;

	protected DelegatingSearchResult(final PlaceSource searchSource, final String identifier, final String subTitle) {
		// Starts with no inner result, so each getter answers from the base until a subclass
		// supplies one.
		this(searchSource, identifier, subTitle, null);
	}

	protected DelegatingSearchResult(final PlaceSource searchSource, final String identifier, final String subTitle, final SearchResult inner) {
		super(searchSource, identifier, subTitle);
		this.inner = inner;
	}

	/**
	 * Base state comes from super(source), and the wrapped result is the given inner, not the
	 * inner of source.
	 */
	protected DelegatingSearchResult(final SearchResult source, final SearchResult inner) {
		super(source);
		this.inner = inner;
	}

	public SearchResult getInner() {
		return inner;
	}

	@Override
	public String getDisplayName() {
		// FavoritePlace does not override this getter, so a wrapped favourite shows the display
		// name of inner.
		if (inner != null) {
			return inner.getDisplayName();
		} else {
			return super.getDisplayName();
		}
	}

	@Override
	public String getTitleText() {
		if (inner != null) {
			return inner.getTitleText();
		} else {
			return super.getTitleText();
		}
	}

	@Override
	public String getTitle() {
		if (inner != null) {
			return inner.getTitle();
		} else {
			return super.getTitle();
		}
	}

	@Override
	public List<String> getPhones() {
		// These lists come straight from inner, so once inner is set getPhones does not return the
		// phones a FavoritePlace stored; the same holds for emails and websites.
		if (inner != null) {
			return inner.getPhones();
		} else {
			return super.getPhones();
		}
	}

	@Override
	public List<String> getEmails() {
		if (inner != null) {
			return inner.getEmails();
		} else {
			return super.getEmails();
		}
	}

	@Override
	public List<String> getWebsites() {
		if (inner != null) {
			return inner.getWebsites();
		} else {
			return super.getWebsites();
		}
	}

	@Override
	public List<DefaultImage> getImages() {
		if (inner != null) {
			return inner.getImages();
		} else {
			return super.getImages();
		}
	}

	@Override
	public List<ContactInfo> getContactInfo() {
		if (inner != null) {
			return inner.getContactInfo();
		} else {
			return super.getContactInfo();
		}
	}

	@Override
	public String getPostalAddress() {
		if (inner != null) {
			return inner.getPostalAddress();
		} else {
			return super.getPostalAddress();
		}
	}

	@Override
	public String getCategory() {
		if (inner != null) {
			return inner.getCategory();
		} else {
			return super.getCategory();
		}
	}

	@Override
	public String getSubtitle() {
		if (inner != null) {
			return inner.getSubtitle();
		} else {
			return super.getSubtitle();
		}
	}

	@Override
	public Rating getPlaceInfo() {
		if (inner != null) {
			return inner.getPlaceInfo();
		} else {
			return super.getPlaceInfo();
		}
	}

	@Override
	public List<Review> getAttributes() {
		if (inner != null) {
			return inner.getAttributes();
		} else {
			return super.getAttributes();
		}
	}

	@Override
	public List<String> getTags() {
		if (inner != null) {
			return inner.getTags();
		} else {
			return super.getTags();
		}
	}

	@Override
	public OpeningHours getMetadata() {
		if (inner != null) {
			return inner.getMetadata();
		} else {
			return super.getMetadata();
		}
	}

	@Override
	public Contact getDetails() {
		if (inner != null) {
			return inner.getDetails();
		} else {
			return super.getDetails();
		}
	}

	@Override
	public String getEmail() {
		if (inner != null) {
			return inner.getEmail();
		} else {
			return super.getEmail();
		}
	}

	@Override
	public String getCity() {
		if (inner != null) {
			return inner.getCity();
		} else {
			return super.getCity();
		}
	}

	@Override
	public String getTagline() {
		if (inner != null) {
			return inner.getTagline();
		} else {
			return super.getTagline();
		}
	}

	@Override
	public String getUrl() {
		if (inner != null) {
			return inner.getUrl();
		} else {
			return super.getUrl();
		}
	}

	@Override
	public String getRegion() {
		if (inner != null) {
			// FavoritePlace reaches this through super.getRegion() only when its own stored region
			// is empty.
			return inner.getRegion();
		} else {
			return super.getRegion();
		}
	}

	@Override
	public String getHours() {
		if (inner != null) {
			return inner.getHours();
		} else {
			return super.getHours();
		}
	}

	@Override
	public SearchImage getImage() {
		if (inner != null) {
			return inner.getImage();
		} else {
			return super.getImage();
		}
	}

	@Override
	public SearchResult withCoordinate(final GeoPoint geoPoint) {
		if (inner != null) {
			// With inner set, the result comes from inner alone, so this wrapper's overrides play
			// no part in it.
			return inner.withCoordinate(geoPoint);
		} else {
			return super.withCoordinate(geoPoint);
		}
	}

	@Override
	public PlaceSource getSearchSource() {
		// FavoritePlace overrides getSearchSource, getKey and getFavoriteState without calling
		// super, so these delegating versions are not used for it.
		if (inner != null) {
			return inner.getSearchSource();
		} else {
			return super.getSearchSource();
		}
	}

	@Override
	public String getKey() {
		if (inner != null) {
			return inner.getKey();
		} else {
			return super.getKey();
		}
	}

	@Override
	public FavoriteType getFavoriteState() {
		if (inner != null) {
			return inner.getFavoriteState();
		} else {
			return super.getFavoriteState();
		}
	}

	@Override
	public String getSubcategory() {
		if (inner != null) {
			return inner.getSubcategory();
		} else {
			return super.getSubcategory();
		}
	}

	@Override
	public boolean isOpenNow() {
		if (inner != null) {
			return inner.isOpenNow();
		} else {
			return super.isOpenNow();
		}
	}

	@Override
	public String getCountry() {
		if (inner != null) {
			return inner.getCountry();
		} else {
			return super.getCountry();
		}
	}

	@Override
	public Long getTimestamp() {
		// FavoritePlace overrides this to return its stored localTime, so inner's timestamp never
		// shows through a favourite.
		if (inner != null) {
			return inner.getTimestamp();
		} else {
			return super.getTimestamp();
		}
	}

	@Override
	public String getDisplayDescription() {
		if (inner != null) {
			return inner.getDisplayDescription();
		} else {
			return super.getDisplayDescription();
		}
	}


	/**
	 * FavoritePlace implements this by building a new object around the given inner, which leaves
	 * the current one unchanged.
	 */
	public abstract DelegatingSearchResult withInner(SearchResult inner);
}
