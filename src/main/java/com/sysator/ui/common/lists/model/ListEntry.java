/*
 * Serializable value object for one list row, holding a title, subtitle, detail text, a rank, a
 * PreviewType source and two counters that start at zero. Equality and hashing cover all seven
 * fields, so two entries built from the same values compare equal and hash alike.
 */
package com.sysator.ui.common.lists.model;

import com.sysator.common.services.store.item.PreviewType;

import java.io.Serializable;

public class ListEntry implements Serializable {

    /**
     * Included in equals and hashCode, so entries with different counts are distinct.
     */
    private int firstCount = 0;
    private int secondCount = 0;
    private int rank = 0;

    private String title;
    private String subtitle;
    private String detail;
    private PreviewType source;

    public ListEntry(final String title, final String subtitle, final String detail, final int rank, final PreviewType source) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.rank = rank;
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetail() {
        return detail;
    }


    /**
     * Returns the detail field, the same value that getDetail returns.
     */
    public String getMediaUrl() {
        return detail;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ListEntry that = (ListEntry) o;

        // Primitive fields are compared by value first; the string fields allow null, and two
        // nulls count as equal.
        if (firstCount != that.firstCount) {
            return false;
        }
        if (secondCount != that.secondCount) {
            return false;
        }
        if (rank != that.rank) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (detail != null ? !detail.equals(that.detail) : that.detail != null) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is enough.
        return source == that.source;

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same fields that equals checks, so equal
        // entries hash alike.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        result = 31 * result + source.hashCode();
        result = 31 * result + firstCount;
        result = 31 * result + secondCount;
        result = 31 * result + rank;
        return result;
    }
}
