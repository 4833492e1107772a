/*
 * Adapts Foursquare venue data to the app's OnlineSearchResult model. The constructor maps the raw
 * fields onto inherited fields and this class's own fields, and the overridden getters expose them
 * under the generic accessor names the rest of the app reads. withPhoto makes a copy with a
 * different photo through the protected copy constructor, which rebuilds the SearchImage through
 * initImageLoader. Reviews and tags are appended to lists created by the field initialisers, so
 * null inputs leave those lists empty.
 */
package com.sysator.common.venues;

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

import java.util.ArrayList;
import java.util.List;

public class FoursquareVenue extends OnlineSearchResult {

	/**
	 * rank becomes the review count, region the detailed address and streetName the subtitle,
	 * while title, the one-line address, becomes the city (the details' address row reads it).
	 */
	public FoursquareVenue(final String originalId, final Integer rank, final String url, final GeoPoint coordinate,
						   final Float relevance, final ResultType type, final String subtitle, int plusCode,
						   final String title, final String region, final String phone, final String email,
						   final String website, final String placeId, final String streetName, final List<String> tags,
						   final DefaultImage photoUrl, final List<DefaultImage> photoUrls, final String source,
						   final String priceLabel, final List<Review> reviews, final OpeningHours hours,
						   final Contact contact) {
		super(PlaceSource.FOURSQUARE, originalId, coordinate, relevance, type, subtitle, plusCode);
		this.reviewCount = rank;
		this.url = url;
		this.city = title;
		this.detailedAddress = region;
		addWebsite(website);
		addEmail(email);
		addPhone(phone);
		this.placeId = placeId;
		this.subtitle = streetName;
		this.photoUrl = photoUrl;
		addImages(photoUrls);
		// This must run after photoUrl is assigned, because initImageLoader reads that field to
		// decide whether image becomes a SearchImage or null.
		initImageLoader();
		this.sourceText = source;
        price = new Rating(priceLabel, false, 0);
		if (reviews != null) {
			this.reviews.addAll(reviews);
		}
		if (tags != null) {
			this.categories.addAll(tags);
		}
		this.hours = hours;
		this.contact = contact;
	}

	/**
	 * Update image
	 */
	protected FoursquareVenue(FoursquareVenue copy, String title, String subtitle, DefaultImage photoUrl) {
		// The copy shares the source's reviews and categories lists by reference instead of
		// duplicating them, so a change to either list shows on both venues. name and
		// detailedAddress come from the arguments.
		super(copy);
		this.reviewCount = copy.reviewCount;
		this.price = copy.price;
		this.reviews = copy.reviews;
		this.hours = copy.hours;
		this.contact = copy.contact;
		this.url = copy.url;
		this.categories = copy.categories;
		this.name = title;
		this.detailedAddress = subtitle;
		this.photoUrl = photoUrl;
		initImageLoader();
	}

	/**
	 * Keeps image in step with photoUrl: a null photo sets image to null instead of keeping an
	 * earlier image.
	 */
	private void initImageLoader() {
		if (photoUrl != null) {
			image = new SearchImage(photoUrl);
		} else {
			image = null;
		}
	}

	/**
	 * reviewCount and photoUrl are final, so each constructor assigns each of them exactly once.
	 */
	private final Integer reviewCount;
	private String url;
	private Rating price;
	private List<Review> reviews = new ArrayList<>();
	private OpeningHours hours;
	private Contact contact;
	private List<String> categories = new ArrayList<>();
	private final DefaultImage photoUrl;

	@Override
	public PlaceType getKind() {
		return PlaceType.FOURSQUARE;
	}

	@Override
	public Rating getPlaceInfo() {
		return price;
	}

	@Override
	public Integer getRank() {
		return reviewCount;
	}

	@Override
	public List<Review> getAttributes() {
		return reviews;
	}

	@Override
	public OpeningHours getMetadata() {
		return hours;
	}

	@Override
	public Contact getDetails() {
		return contact;
	}

	@Override
	public String getEmail() {
		return url;
	}

	@Override
	public List<String> getTags() {
		return categories;
	}

	@Override
	public String getDetailedAddress() {
		return detailedAddress;
	}

	/**
	 * Returns a new venue that keeps this venue's name and detailedAddress. This instance keeps
	 * its old photo and image.
	 */
	public FoursquareVenue withPhoto(DefaultImage photo) {
		return new FoursquareVenue(this, name, detailedAddress, photo);
	}
}
