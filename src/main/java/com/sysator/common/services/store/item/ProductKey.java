/*
 * Identifies a product by numeric id, package name and version. The shorter constructors chain to
 * the full one, filling -1 for a missing id and null for missing strings.
 */
package com.sysator.common.services.store.item;

import java.io.Serializable;

public class ProductKey implements Serializable {

    private final String version;
    private final long id;
    private final String packageName;

    public final String getVersion() {
        return version;
    }

    /**
     * With no id given the key gets -1, so new ProductKey("a", "1") equals new ProductKey(-1, "a",
     * "1").
     */
    public ProductKey(String packageName, String version) {
        this(-1L, packageName, version);
    }

    public ProductKey(long id, String packageName) {
        this(id, packageName, null);
    }

    public ProductKey(long id) {
        this(id, null);
    }

    public ProductKey(long id, String packageName, String version) {
        this.id = id;
        this.packageName = packageName;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductKey that = (ProductKey) o;

        if (id != that.id) return false;
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        return version != null ? version.equals(that.version) : that.version == null;

    }

    @Override
    public int hashCode() {
        // Uses the same long fold as Product, xoring the id's upper and lower 32 bits before the
        // null-safe strings are mixed in.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

}
