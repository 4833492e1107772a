/*
 * Turns one positional JSON array into a serializable record of string lists, two optional
 * strings, media entries and attribute categories. The constructor reads the slots in index order
 * and stops at the first required slot that is absent, so nothing partial is kept. Media rows go
 * through parseMediaInfo, which builds a MediaInfo only when the row's type label matches a
 * MediaType2 label. Attribute rows are split into a name and a value array and handed to
 * PoiCategoryFactory. Rows that are not arrays, or that yield null from either path, are dropped
 * rather than failing.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Built from a positional JSON array: slots 0 to 3 and 5 to 7 are string lists, 4 and 9 are
 * optional strings, 8 holds attribute rows. Any required slot that is missing fails through
 * Intrinsics.throwNpe().
 */
public final class DatabaseModule implements Serializable {

    public DatabaseModule(@NotNull JsonArray args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        // Each required slot is null-checked before use, so an absent slot throws a
        // NullPointerException here instead of failing later inside getStrings().
        JsonArray tags = args.getArray(0);
        if (tags == null) Intrinsics.throwNpe();
        this.tags = tags.getStrings();
        JsonArray types = args.getArray(1);
        if (types == null) Intrinsics.throwNpe();
        this.types = types.getStrings();
        JsonArray ids = args.getArray(2);
        if (ids == null) Intrinsics.throwNpe();
        this.ids = ids.getStrings();
        JsonArray labels = args.getArray(3);
        if (labels == null) Intrinsics.throwNpe();
        this.labels = labels.getStrings();
        this.source = args.getString(4);
        JsonArray urls = args.getArray(5);
        if (urls == null) Intrinsics.throwNpe();
        this.urls = urls.getStrings();
        JsonArray paths = args.getArray(6);
        if (paths == null) Intrinsics.throwNpe();
        this.paths = paths.getStrings();
        JsonArray media = args.getArray(7);
        if (media == null) Intrinsics.throwNpe();
        // The number of entries here can be smaller than slot 7: non-array rows and rows with an
        // unknown type are skipped. A row that lacks its file name, offset or size still throws
        // from parseMediaInfo and aborts the whole constructor.
        List<MediaInfo> mediaInfos = new ArrayList<>();
        for (Object it : media) {
            MediaInfo mediaInfo = null;
            if (it instanceof JsonArray) {
                mediaInfo = parseMediaInfo((JsonArray) it);
            }
            if (mediaInfo != null) {
                mediaInfos.add(mediaInfo);
            }
        }
        this.mediaInfos = mediaInfos;
        JsonArray attributes = args.getArray(8);
        if (attributes == null) Intrinsics.throwNpe();
        List<PoiCategory> categories = new ArrayList<>();
        for (Object it : attributes) {
            PoiCategory poiCategory;
            if (it instanceof JsonArray) {
                // The first element names the category, the rest are its values
                JsonArray jA = (JsonArray) it;
                String category = jA.getString(0);
                // Example: the row ["Fuel", "Diesel", "LPG"] gives category "Fuel" and values
                // ["Diesel", "LPG"]. A row needs at least its name element for the range 1 to size
                // to be valid.
                List<Object> lst = jA.toList().subList(1, jA.size());
                PoiCategoryFactory factory = PoiCategoryFactory.INSTANCE;
                // The null check comes after the sublist is built, so a row whose first element is
                // not a string still fails here and stops the constructor.
                if (category == null) Intrinsics.throwNpe();
                poiCategory = factory.createCategory(category, new JsonArray(lst));
            } else {
                poiCategory = null;
            }
            // The factory may return null, and such categories are left out, like non-array rows.
            if (poiCategory != null) {
                categories.add(poiCategory);
            }
        }
        this.attributes = categories;
        // Slot 9 is read last. As with slot 4, an absent value becomes null instead of throwing.
        this.comment = args.getString(9);
    }


    @NotNull
    private final List<String> tags;
    @NotNull
    private final List<String> types;
    @NotNull
    private final List<String> ids;
    @NotNull
    private final List<String> labels;
    @Nullable
    private final String source;
    @NotNull
    private final List<String> urls;
    @NotNull
    private final List<String> paths;
    @NotNull
    private final List<MediaInfo> mediaInfos;
    @NotNull
    private final List<PoiCategory> attributes;
    @Nullable
    private final String comment;
    @NotNull
    public final List<String> getTags() {
        return this.tags;
    }
    @NotNull
    public final List<String> getTypes() {
        return this.types;
    }
    @NotNull
    public final List<String> getIds() {
        return this.ids;
    }
    @Nullable
    public final String getSource() {
        return this.source;
    }
    /**
     * Immutable description of one media item: a file name, a byte offset and size, a type and a
     * format string. Equality and hashing cover all five fields.
     */
    public static final class MediaInfo implements Serializable {
        @NotNull
        private final MediaType2 mediaType;
        /**
         * Each label is compared exactly, and case-sensitively, with slot 3 of a media row, so
         * "Image" matches and "image" does not.
         */
        public enum MediaType2 {
            IMAGE("Image"),
            VIDEO("Video"),
            SOUND("Sound");
            @NotNull
            public final String getLabel() {
                return this.label;
            }
            @NotNull
            private final String label;
            MediaType2(String label) {
                this.label = label;
            }
        }
        public MediaInfo(@NotNull String fileName, long offset, long size, @NotNull MediaType2 mediaType, @NotNull String format) {
            Intrinsics.checkParameterIsNotNull(fileName, "fileName");
            Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
            Intrinsics.checkParameterIsNotNull(format, "format");
            this.fileName = fileName;
            this.offset = offset;
            this.size = size;
            this.mediaType = mediaType;
            this.format = format;
        }
        @Override
        public boolean equals(@Nullable Object o) {
            // Fields are compared in the same set that hashCode uses, so equal instances always
            // hash alike.
            if (this != o) {
                if (o instanceof MediaInfo) {
                    MediaInfo other = (MediaInfo) o;
                    if (Intrinsics.areEqual((Object) this.fileName, (Object) other.fileName) && this.offset == other.offset
                            && this.size == other.size && Intrinsics.areEqual(this.mediaType, other.mediaType)
                            && Intrinsics.areEqual((Object) this.format, (Object) other.format)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            int result = (this.fileName != null ? this.fileName.hashCode() : 0) * 31;
            // Each long is folded to an int by XOR-ing its high 32 bits into its low 32 bits
            // before the usual multiply-by-31 chaining.
            result = (((result + (int) (this.offset ^ this.offset >>> 32)) * 31 + (int) (this.size ^ this.size >>> 32)) * 31
                    + (this.mediaType != null ? this.mediaType.hashCode() : 0)) * 31;
            return result + (this.format != null ? this.format.hashCode() : 0);
        }
        @Override
        @NotNull
        public String toString() {
            return "MediaInfo(fileName=" + this.fileName + ", offset=" + this.offset + ", size=" + this.size
                    + ", mediaType=" + this.mediaType + ", format=" + this.format + ")";
        }
        @NotNull
        private final String fileName;
        private final long offset;
        private final long size;
        @NotNull
        private final String format;
    }
    /**
     * Slots 0 to 2 are required and throw when absent. An unrecognised type in slot 3 returns
     * null, and the constructor drops that row.
     */
    private final MediaInfo parseMediaInfo(JsonArray values) {
        String fileName = values.getString(0);
        if (fileName == null) Intrinsics.throwNpe();
        Long offset = values.getLong(1);
        if (offset == null) Intrinsics.throwNpe();
        Long size = values.getLong(2);
        if (size == null) Intrinsics.throwNpe();
        String mediaType = values.getString(3);
        MediaInfo.MediaType2 mediaTypeEnum = null;
        // This is a linear scan over the three constants that stops at the first label equal to
        // the row's type. A null type matches none of them.
        for (MediaInfo.MediaType2 v : MediaInfo.MediaType2.values()) {
            if (Intrinsics.areEqual((Object) v.getLabel(), (Object) mediaType)) {
                mediaTypeEnum = v;
                break;
            }
        }
        if (mediaTypeEnum != null) {
            // The format is read only once the type is known. A row with an unknown type is
            // therefore dropped even if its format is missing, while a row with a known type and
            // no format throws.
            String format = values.getString(4);
            if (format == null) Intrinsics.throwNpe();
            return new MediaInfo(fileName, offset, size, mediaTypeEnum, format);
        }
        return null;
    }
}
