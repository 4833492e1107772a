/*
 * Holds one catalogue item as an immutable value and builds it from a JSON object. parse reads the
 * required type and id from the nested "info" object, then fills the optional parts (previews,
 * sale options and country codes) through Builder, dropping a bad part rather than failing the
 * whole item. The private constructor replaces null lists and a null group with empty lists and
 * UNKNOWN, so getters, equals and hashCode can use them without null checks. Builder(StoreItem)
 * starts from an existing item, so a changed copy can be built. The nested enums turn the JSON
 * strings for group and type into constants, with UNKNOWN for anything unmatched.
 */
package com.sysator.common.services.store.item;

import android.text.TextUtils;

import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.support.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreItem implements Serializable {
    private static final Logger2 LOG = LoggerFactory.forClass(StoreItem.class).enabled(false).build();

    private final long id;
    private final String name;
    private final String description;
    private final ItemType type;
    private final ItemGroup group;
    /**
     * Never null after construction. Order matters, because the first entry decides isPurchasable
     * and isDownloadable.
     */
    private final List<PurchaseInfo> saleOptions;
    private final String summary;
    private final boolean managed;
    private final String iconUrl;
    private final String infoUrl;
    private final List<Summary> previews;
    /**
     * Read from info.country_codes, with each number wrapped in a ProductKey. The list is empty
     * when the array is absent or any entry is not a number.
     */
    private final List<ProductKey> countryCodes;
    private final long size;
    /**
     * Comes from the isLocal argument of parse, not from the JSON.
     */
    private final boolean local;
    private final boolean hidden;
    private final boolean restricted;
    private final String promotionIconTemplate;

    private StoreItem(Builder builder) {
        id = builder.id;
        type = builder.type;
        name = builder.name;
        description = builder.description;
        summary = builder.summary;
        managed = builder.managed;
        // Null lists become immutable empty lists, so callers and equals never see null. Adding to
        // one of these lists throws UnsupportedOperationException.
        saleOptions = builder.saleOptions != null ? builder.saleOptions : Collections.<PurchaseInfo>emptyList();
        iconUrl = builder.iconUrl;
        infoUrl = builder.infoUrl;
        previews = builder.previews != null ? builder.previews : Collections.<Summary>emptyList();
        countryCodes = builder.countryCodes != null ? builder.countryCodes : Collections.<ProductKey>emptyList();
        restricted = builder.restricted;
        hidden = builder.hidden;
        size = builder.size;
        // A group absent from the JSON stays null in the builder and becomes UNKNOWN here.
        // hashCode relies on this value being non-null.
        group = builder.group != null ? builder.group : ItemGroup.UNKNOWN;
        local = builder.local;
        promotionIconTemplate = builder.promotionIconTemplate;
    }

    @Override
    public String toString() {
        // Example: id 42 with no name prints "42 - null".
        return id + " - " + name;
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public final String getDescription() { return description; }
    public ItemType getType() { return type; }
    public String getIconUrl() { return iconUrl; }
    public String getInfoUrl() { return infoUrl; }
    public List<Summary> getPreviews() { return previews; }
    public boolean isManaged() { return managed; }
    public List<PurchaseInfo> getSaleOptions() { return saleOptions;}
    /**
     * Returns null when there are no sale options. The two checks below call it twice and read the
     * same first entry.
     */
    public PurchaseInfo getFirstSaleOption() { return getSaleOptions().size() > 0 ? getSaleOptions().get(0) : null; }
    public List<ProductKey> getCountryCodes() { return countryCodes; }
    public final long getSize() { return size; }
    /** URI template ({direction}) of the item's promotion badge; null when it has none. */
    public String getPromotionIconTemplate() { return promotionIconTemplate; }
    /** A paid first sale option: the item is bought before it is installed. */
    public boolean isPurchasable() { return getFirstSaleOption() != null && getFirstSaleOption().getPriceType() == PurchaseInfo.PriceType.PAID; }
    /** A free first sale option: the item installs without a purchase. */
    public boolean isDownloadable() { return getFirstSaleOption() != null && getFirstSaleOption().getPriceType() == PurchaseInfo.PriceType.FREE; }

    public static StoreItem parse(JSONObject json) {
        // Same as parse(json, false), so the item is marked as not local.
        return parse(json, false);
    }

    public static StoreItem parse(JSONObject json, boolean isLocal) {
        // Returns null instead of throwing for a null object, a missing "info" object, or a
        // missing or unreadable type or id.
        if (json == null) {
            return null;
        }

        final JSONObject info = json.optJSONObject("info");
        if (info == null) {
            return null;
        }

        final Builder builder;
        try {
            // type and id are required: getString and getLong throw when the key is missing or the
            // value cannot be converted, and the catch turns that into a null result. name is
            // optional. A type string that matches no ItemType gives UNKNOWN, not a failure.
            builder = new Builder(
                    ItemType.fromValue(info.getString("type")),
                    info.getLong("id"),
                    JsonUtils.optStringOrNull(info, "name")
            );
        } catch (Exception e) {
            return null;
        }

        builder.setLocal(isLocal);

        // An absent group leaves the builder value null, which the constructor turns into UNKNOWN.
        // An unmatched string also gives UNKNOWN, through fromValue.
        final String group = JsonUtils.optStringOrNull(info, "group");
        if (group != null) {
            try {
                builder.setGroup(ItemGroup.fromValue(group));
            } catch (IllegalArgumentException ignored) {
            }
        }

        builder.setDescription(JsonUtils.optStringOrNull(info, "description"));
        builder.setIconUrl(JsonUtils.optStringOrNull(info, "icon"));
        // Builder has no setter for this field, so parse, which sits in the enclosing class,
        // assigns the field directly.
        builder.promotionIconTemplate = JsonUtils.optStringOrNull(info, "promotion_icon");
        // Items without a size get 0.
        builder.setSize(info.optLong("size", 0));

        // All or nothing: a missing previews array, or any entry without url or url_type, throws
        // out of the loop. That drops every preview gathered so far and leaves the list empty.
        try {
            final List<Summary> previews = new ArrayList<>();
            for (JSONObject preview : JsonUtils.iterateObjects(info.getJSONArray("previews"))) {
                previews.add(new Summary.SummaryBuilder(preview.getString("url"), PreviewType.fromValue(preview.getString("url_type")))
                                .setSubtitle(JsonUtils.optStringOrNull(preview, "thumbnail_url"))
                                .setIconUrl(JsonUtils.optStringOrNull(preview, "name"))
                                .build());
            }
            // An empty array leaves the builder's list null, and the constructor then supplies an
            // empty list.
            if (!previews.isEmpty()) {
                builder.setPreviews(previews);
            }
        } catch (JSONException e) {
            LOG.error(e);
        }

        builder.setManaged(JsonUtils.optBooleanSafe(info, "manage"));

        // Sale options are read from the outer object, not from inside info.
        try {
            JSONArray jsonArray = json.getJSONArray("sale_options");
            int length = jsonArray.length();
            if (length > 0) {
                List<PurchaseInfo> saleOptions = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // Each entry has its own catch. An entry with an unknown type or install_type
                    // (valueOf throws IllegalArgumentException), or with no id, is skipped and
                    // later entries still parse. A skipped entry changes which option counts as
                    // the first one.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        saleOptions.add(new PurchaseInfo.PurchaseInfoBuilder(
                                PurchaseInfo.LicenseType.valueOf(jsonObject.getString("type")),
                                jsonObject.getString("id"),
                                JsonUtils.optStringOrNull(jsonObject, "description"),
                                JsonUtils.optStringOrNull(jsonObject, "hint")
                        )
                                .setPrice(JsonUtils.optStringOrNull(jsonObject, "inapp_product_id"))
                                .setPriceType(PurchaseInfo.PriceType.valueOf(jsonObject.getString("install_type")))
                                .setTimestamp(jsonObject.optLong("duration", 0))
                                .build()
                        );
                    } catch (Exception ignored) {
                    }
                }
                // Set even when every entry was skipped, which gives an empty list. An absent
                // array or a zero length leaves it null.
                builder.setSaleOptions(saleOptions);
            }
        } catch (JSONException ignored) {
            // ignore - no sale options
        }

        // One entry that is not a number aborts the loop and leaves the codes empty rather than
        // partly filled. For example, [44, "x"] keeps none.
        try {
            JSONArray jsonArray = info.getJSONArray("country_codes");
            if (jsonArray != null) {
                List<ProductKey> productKeys = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    productKeys.add(new ProductKey(jsonArray.getLong(i)));
                }
                builder.setCountryCodes(productKeys);
            }
        } catch (JSONException ignored) {
            // ignored - no codes
        }

        return builder.build();
    }


    /**
     * Collects the fields for StoreItem. Only type, id and name are fixed at creation, and every
     * setter except setGroup returns the builder for chaining.
     */
    public static class Builder {
        private final long id;
        private final String name;
        private final ItemType type;

        private ItemGroup group = null;
        private String description = null;
        private String summary = null;
        private boolean managed = false;
        private List<PurchaseInfo> saleOptions = null;
        private String iconUrl = null;
        private String infoUrl = null;
        private List<Summary> previews = null;
        private List<ProductKey> countryCodes = null;
        private boolean restricted = false;
        private boolean hidden = false;
        private long size = 0;
        private boolean local;
        private String promotionIconTemplate;

        public Builder(ItemType type, long id, String name) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        /**
         * Copies every field of an existing item. The lists are shared, not copied, so both items
         * hold the same list objects.
         */
        public Builder(StoreItem item) {
            id = item.id;
            name = item.name;
            type = item.type;
            group = item.group;
            description = item.description;
            summary = item.summary;
            managed = item.managed;
            saleOptions = item.saleOptions;
            iconUrl = item.iconUrl;
            infoUrl = item.infoUrl;
            previews = item.previews;
            countryCodes = item.countryCodes;
            restricted = item.restricted;
            hidden = item.hidden;
            size = item.size;
            local = item.local;
            promotionIconTemplate = item.promotionIconTemplate;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setManaged(boolean value) {
            managed = value;
            return this;
        }

        public Builder setSaleOptions(List<PurchaseInfo> saleOptions) {
            this.saleOptions = saleOptions;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setInfoUrl(String infoUrl) {
            this.infoUrl = infoUrl;
            return this;
        }

        public Builder setPreviews(List<Summary> previews) {
            this.previews = previews;
            return this;
        }

        public Builder setCountryCodes(List<ProductKey> countryCodes) {
            this.countryCodes = countryCodes;
            return this;
        }

        public Builder setRestricted(boolean restricted) {
            this.restricted = restricted;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a call chain.
         */
        public void setGroup(ItemGroup group) {
            this.group = group;
        }

        public Builder setLocal(boolean local) {
            this.local = local;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new item from the current builder state,
         * and items built from the same builder share its list objects.
         */
        public StoreItem build() {
            return new StoreItem(this);
        }
    }

    public ItemGroup getGroup() {
        return group;
    }

    public enum ItemGroup {
        UNKNOWN(""), TRAFFIC("TRAFFIC"), SPEED_CAMERA("SPEED_CAMERA");

        public final String value;

        ItemGroup(final String value) {
            this.value = value;
        }

        /**
         * Private, but parse can call it because it is in the enclosing class. The match is exact
         * and case-sensitive, so "traffic" gives UNKNOWN, and so does null.
         */
        private static ItemGroup fromValue(final String value) {
            for (ItemGroup type : ItemGroup.values()) {
                if (TextUtils.equals(value, type.value)) return type;
            }
            return UNKNOWN;
        }
    }

    public enum ItemType {
        UNKNOWN(""), VOICE("voice"), MAP_PACKAGE("map_package"),
        MAP("map"), ADD_ON("add_on"), RESOURCE("resource"), SERVICE("service"),
        ADS("ads"), LOCATOR("locator"), MIXED("mixed");

        public final String value;

        ItemType(final String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match: "map" gives MAP, while "Map" or null gives UNKNOWN.
         */
        private static ItemType fromValue(final String value) {
            for (ItemType type : ItemType.values()) {
                if (TextUtils.equals(value, type.value)) return type;
            }
            return UNKNOWN;
        }
    }

    public boolean isLocal() {
        return local;
    }

    /**
     * Strings are compared with null checks. The lists and group are compared directly because the
     * constructor never leaves them null. List equality depends on order, so two items whose sale
     * options match in a different order are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final StoreItem item = (StoreItem) o;

        if (id != item.id) return false;
        if (managed != item.managed) return false;
        if (local != item.local) return false;
        if (restricted != item.restricted) return false;
        if (hidden != item.hidden) return false;
        if (size != item.size) return false;
        if (type != item.type) return false;
        if (group != item.group) return false;
        if (name != null ? !name.equals(item.name) : item.name != null) return false;
        //noinspection SimplifiableIfStatement
        if (description != null ? !description.equals(item.description) : item.description != null)
            return false;
        if (summary != null ? !summary.equals(item.summary) : item.summary != null) return false;
        if (!saleOptions.equals(item.saleOptions)) return false;
        if (iconUrl != null ? !iconUrl.equals(item.iconUrl) : item.iconUrl != null) return false;
        if (infoUrl != null ? !infoUrl.equals(item.infoUrl) : item.infoUrl != null) return false;
        if (!previews.equals(item.previews)) return false;
        return countryCodes.equals(item.countryCodes);

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves: id 2^32+5 gives 5 ^ 1 = 4
        // after the cast. Each later field is mixed in with the multiply-by-31 step.
        int result = (int) (id ^ (id >>> 32));
        // type can be null when a Builder is given null. group needs no check because the
        // constructor sets UNKNOWN.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + group.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (managed ? 1 : 0);
        result = 31 * result + saleOptions.hashCode();
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (infoUrl != null ? infoUrl.hashCode() : 0);
        result = 31 * result + previews.hashCode();
        result = 31 * result + countryCodes.hashCode();
        result = 31 * result + (restricted ? 1 : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (local ? 1 : 0);
        return result;
    }
}
