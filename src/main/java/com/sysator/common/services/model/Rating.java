package com.sysator.common.services.model;

import java.io.Serializable;

/**
 * A place's rating: its text (a score such as "4.5", or a price label), whether that text is a
 * score, and how many reviews it sums up.
 */
public class Rating implements Serializable {
    public final String text;
    public final boolean hasScore;
    public final int reviewCount;

    public Rating(String text, boolean hasScore, int reviewCount) {
        this.text = text;
        this.hasScore = hasScore;
        this.reviewCount = reviewCount;
    }
}
