/*
 * Immutable value holding a locator's display name, SKU, whether it is selected and whether it is
 * the default entry. equals and hashCode cover all four fields. Two locators that differ only in
 * selection are therefore unequal, which lets distinctUntilChanged in DefaultLocatorService notice
 * a selection change.
 */
package com.sysator.common.services.locator;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a map content item built from a ProductOffer.
 */
public final class Locator implements Serializable {

    @NotNull
    private final String name;

    @NotNull
    private final String sku;

    private final boolean selected;

    /**
     * Read only by equals, hashCode and toString; it has no getter.
     */
    private final boolean isDefault;

    public Locator(@NotNull final String name, @NotNull final String sku, final boolean selected, boolean isDefault) {
        this.name = name;
        this.sku = sku;
        this.selected = selected;
        this.isDefault = isDefault;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getSku() {
        return this.sku;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof Locator) {
                Locator other = (Locator)o;
                if (Intrinsics.areEqual((Object) this.name, (Object) other.name) && Intrinsics.areEqual((Object) this.sku, (Object) other.sku)) {
                    if (this.selected == other.selected) {
                        if (this.isDefault == other.isDefault) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.name;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.sku;
        // Combines as ((hash(name)*31 + hash(sku))*31 + selected)*31 + isDefault, with each
        // boolean counted as 1 or 0 and a null string as 0.
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + (this.selected ? 1 : 0)) * 31 + (this.isDefault ? 1 : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "Locator(name=" + this.name + ", sku=" + this.sku + ", selected=" + this.selected + ", isDefault=" + this.isDefault + ")";
    }
}
