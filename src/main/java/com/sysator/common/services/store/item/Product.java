/*
 * Models a catalog product tree in which each Product has an id, name, visibility, child Products,
 * ProductKeys, StoreItem offers and extra ids. Instances come only from ProductBuilder, either
 * fresh through builder(id, name) or seeded from an existing Product. Seeding copies the Product's
 * lists, so the original is untouched. Equality and hashing cover every field, including keys,
 * which has no getter.
 */
package com.sysator.common.services.store.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {

    public static ProductBuilder builder(long id, String name) {
        return new ProductBuilder(id, name);
    }

    public static class ProductBuilder {
        private long productId;
        private String name;
        private boolean visible = false;
        private List<Product> children = new ArrayList<>();
        private List<ProductKey> keys = new ArrayList<>();
        private List<StoreItem> offers = new ArrayList<>();
        private List<Long> ids = new ArrayList<>();

        public ProductBuilder(long id, String name) {
            this.productId = id;
            this.name = name;
        }

        /**
         * Copies each list into a new ArrayList, so edits on this builder never reach the source
         * Product.
         */
        public ProductBuilder(Product item) {
            this.productId = item.productId;
            this.name = item.name;
            this.visible = item.visible;
            this.children = new ArrayList<>(item.children);
            this.keys = new ArrayList<>(item.keys);
            this.offers = new ArrayList<>(item.offers);
            this.ids = new ArrayList<>(item.ids);
        }

        /**
         * Empties children, keys and offers only. productId, name, visible and the ids list
         * survive, so ids added earlier stay.
         */
        public ProductBuilder clear() {
            this.children.clear();
            this.keys.clear();
            this.offers.clear();
            return this;
        }

        public ProductBuilder addChildren(List<Product> list) {
            children.addAll(list);
            return this;
        }

        public ProductBuilder addId(long id) {
            ids.add(id);
            return this;
        }

        /**
         * Adds the item's country codes to keys before storing the item, so one offer can add
         * several keys, and duplicates are kept.
         */
        public ProductBuilder addOffer(StoreItem item) {
            keys.addAll(item.getCountryCodes());
            offers.add(item);
            return this;
        }

        public ProductBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Hands the builder's own lists to the Product without copying, so adding through the same
         * builder after build also changes the built Product.
         */
        public Product build() {
            return new Product(productId, visible, name, children, keys, offers, ids);
        }
    }

    private final long productId;
    private final String name;
    private final boolean visible;
    private final List<Product> children;
    private final List<ProductKey> keys;
    private final List<StoreItem> offers;
    private final List<Long> ids;

    private Product(long productId, boolean visible, String name, List<Product> children, List<ProductKey> keys, List<StoreItem> offers, List<Long> ids) {
        this.productId = productId;
        this.visible = visible;
        this.name = name;
        this.children = children;
        this.keys = keys;
        this.offers = offers;
        this.ids = ids;
    }

    /**
     * Getters return the internal lists, so callers can change the contents of a Product whose
     * fields are otherwise final.
     */
    public List<Product> getChildren() {
        return children;
    }

    public List<StoreItem> getOffers() {
        return offers;
    }

    public long getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<Long> getIds() {
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        if (productId != product.productId) return false;
        if (visible != product.visible) return false;
        // Null-safe comparisons let a Product with a null name or null lists equal another Product
        // that has the same nulls.
        if (name != null ? !name.equals(product.name) : product.name != null) return false;
        if (children != null ? !children.equals(product.children) : product.children != null)
            return false;
        if (keys != null ? !keys.equals(product.keys) : product.keys != null) return false;
        if (offers != null ? !offers.equals(product.offers) : product.offers != null) return false;
        return ids != null ? ids.equals(product.ids) : product.ids == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its halves, then mixes in each field with 31.
        // For id 2^32+1 the fold gives (2^32+1) ^ 1 = 2^32, which casts to 0.
        int result = (int) (productId ^ (productId >>> 32));
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (children != null ? children.hashCode() : 0);
        result = 31 * result + (keys != null ? keys.hashCode() : 0);
        result = 31 * result + (offers != null ? offers.hashCode() : 0);
        result = 31 * result + (ids != null ? ids.hashCode() : 0);
        return result;
    }

}
