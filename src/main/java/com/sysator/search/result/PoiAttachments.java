/*
 * Holds a point of interest's phone numbers, e-mail addresses, web sites and category.
 * fromDictionary builds it from a JSON object by reading three string arrays and one string. Any
 * array that comes back as null becomes an empty list, so the three list fields are non-null while
 * the category may stay null. The getters return the stored lists and string as they are, with no
 * copy.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A POI's details, from GetDetails: {phones:[..], emails:[..], websites:[..], category:".."}.
 * The getters carry the names PoiLocation reads them by.
 */
public final class PoiAttachments {
    @NotNull
    private final List<String> phones;
    @NotNull
    private final List<String> emails;
    @NotNull
    private final List<String> websites;
    @Nullable
    private final String category;

    /**
     * Stores the lists as passed, without copying, so later changes the caller makes to them show
     * through the getters.
     */
    public PoiAttachments(@NotNull List<String> phones, @NotNull List<String> emails, @NotNull List<String> websites, @Nullable String category) {
        this.phones = phones;
        this.emails = emails;
        this.websites = websites;
        this.category = category;
    }

    @NotNull
    public static PoiAttachments fromDictionary(@NotNull JsonObject2 d) {
        return new PoiAttachments(strings(d.getArray("phones")), strings(d.getArray("emails")),
                strings(d.getArray("websites")), d.getString("category"));
    }

    /**
     * A null array becomes the shared immutable empty list, which avoids null but rejects any add
     * or remove a caller tries.
     */
    private static List<String> strings(@Nullable JsonArray array) {
        return array == null ? Collections.<String>emptyList() : array.getStrings();
    }

    /** The phone numbers. */
    @NotNull
    public final List<String> getIds() {
        // getIds returns the phones field.
        return phones;
    }

    /** The e-mail addresses. */
    @NotNull
    public final List<String> getTypes() {
        // getTypes returns the emails field.
        return emails;
    }

    /** The web sites. */
    @NotNull
    public final List<String> getTags() {
        // getTags returns the websites field.
        return websites;
    }

    /** The category name. */
    @Nullable
    public final String getSource() {
        // getSource returns category, which is null when the object had no category string.
        return category;
    }
}
