/*
 * Wraps one purchase record from the store: the constructor keeps the raw data, signature and
 * type, and parses data once as JSON to pull out the product id and purchase token. toString shows
 * type and data but not the signature.
 */
package com.sysator.common.services.billing.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned store item (a receipt): the purchase data exactly as the store sent it, and its signature.
 */
public class Item {
    private final String itemType;
    private final String data;
    private final String signature;
    private final String packageName;
    private final String token;

    public Item(String itemType, String data, String signature) throws JSONException {
        this.itemType = itemType;
        this.data = data;
        this.signature = signature;
        JSONObject json = new JSONObject(data);
        this.packageName = json.optString("productId");
        // Falls back from purchaseToken to token, then to an empty string when neither key is
        // present.
        this.token = json.optString("purchaseToken", json.optString("token"));
    }

    /** The item's SKU. */
    public String getPackageName() {
        return packageName;
    }

    public String getData() {
        return data;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Item(" + itemType + "):" + data;
    }
}
