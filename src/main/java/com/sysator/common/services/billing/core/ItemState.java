/*
 * Parses one SKU detail JSON object from the store into immutable strings, kept with the item type
 * the caller queried it under. Store builds one per entry of a details list, and Query indexes
 * them by SKU.
 */
package com.sysator.common.services.billing.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the store tells of a SKU: title, price and description.
 */
public class ItemState {
    private final String itemType;
    private final String sku;
    private final String type;
    private final String price;
    private final String title;
    private final String description;

    /**
     * Throws JSONException when json is not an object. A missing key reads as an empty string
     * through optString, so no field taken from the JSON is null.
     */
    public ItemState(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        JSONObject o = new JSONObject(json);
        this.sku = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ItemState(" + sku + "):" + title + " " + price;
    }
}
