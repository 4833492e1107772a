/*
 * Holds two maps that Store fills through the package-private adders during a query and then hands
 * to the caller for lookups. A later entry with the same key replaces the earlier one.
 */
package com.sysator.common.services.billing.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer of an inventory query: SKU details and owned items, each by SKU.
 */
public class Query {
    private final Map<String, ItemState> states = new HashMap<>();
    private final Map<String, Item> items = new HashMap<>();

    public ItemState getItemState(String sku) {
        return states.get(sku);
    }

    public Item getItem(String sku) {
        return items.get(sku);
    }

    public List<Item> getAllItems() {
        // A fresh list in no set order, so callers can change it without touching the map.
        return new ArrayList<>(items.values());
    }

    void addItemState(ItemState state) {
        states.put(state.getSku(), state);
    }

    void addItem(Item item) {
        items.put(item.getPackageName(), item);
    }
}
