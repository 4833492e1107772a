package com.sysator.common.services.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One user review of a place, as its provider gave it.
 */
public class Review implements Serializable {
    public final PlaceSource provider;
    /** The review's page at the provider, if any. */
    public final String url;
    public final String userName;
    public final Date date;
    public final String text;
    public final String userPhotoUrl;
    /** The provider's rating of the place in this review, as text. */
    public final String rating;
    public final String ratingImageUrl;

    public Review(PlaceSource provider, String url, String userName, Date date, String text, String userPhotoUrl,
                  String rating, String ratingImageUrl) {
        this.provider = provider;
        this.url = url;
        this.userName = userName;
        this.date = date;
        this.text = text;
        this.userPhotoUrl = userPhotoUrl;
        this.rating = rating;
        this.ratingImageUrl = ratingImageUrl;
    }
}
