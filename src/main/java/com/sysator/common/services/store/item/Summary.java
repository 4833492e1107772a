/*
 * Immutable preview entry built through SummaryBuilder. The builder constructor takes the required
 * name and PreviewType, while subtitle and icon url are optional and stay null unless set. Getters
 * expose the stored values under other names: getMediaUrl returns name, getImageUrl returns
 * subtitle and getTitle returns iconUrl.
 */
package com.sysator.common.services.store.item;

import java.io.Serializable;

public class Summary implements Serializable {

    private final String name;
    private final PreviewType type;
    private final String subtitle;
    private final String iconUrl;

    public static class SummaryBuilder {
        private String name;
        private PreviewType type;
        private String subtitle;
        private String iconUrl;

        public SummaryBuilder(String name, PreviewType type) {
            this.name = name;
            this.type = type;
        }

        public SummaryBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SummaryBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Summary build() {
            return new Summary(this);
        }
    }

    /**
     * Copies the builder's values once, so later setter calls on the same builder do not change a
     * Summary that is already built.
     */
    private Summary(SummaryBuilder builder) {
        this.name = builder.name;
        this.type = builder.type;
        this.subtitle = builder.subtitle;
        this.iconUrl = builder.iconUrl;
    }

    public String getMediaUrl() {
        return name;
    }

    public PreviewType getType() {
        return type;
    }

    public String getImageUrl() {
        return subtitle;
    }

    public String getTitle() {
        return iconUrl;
    }

    /**
     * name must be non-null for both equals and hashCode, and type for hashCode, because both are
     * used without null checks. subtitle and iconUrl are handled null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Summary summary = (Summary) o;

        if (!name.equals(summary.name)) return false;
        if (type != summary.type) return false;
        if (subtitle != null ? !subtitle.equals(summary.subtitle) : summary.subtitle != null)
            return false;
        return iconUrl != null ? iconUrl.equals(summary.iconUrl) : summary.iconUrl == null;

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        return result;
    }
}
