/*
 * Immutable pair of strings, either of which may be null, whose equality and hash cover both
 * fields while toString returns only the value.
 */
package com.sysator.common.base;

public class NamedValue {

    private final String name;
    private final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the value alone, not the name, and returns null when the value is null.
        return value;
    }

    public final String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedValue that = (NamedValue) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual factor of 31, and a null field adds 0, so two
        // all-null pairs both hash to 0 and are equal.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
