/*
 * Describes one purchase: license kind, package, token, order id, price, product code, price type,
 * timestamp and a renewable flag. Values are set on PurchaseInfoBuilder and frozen by build, which
 * passes the builder to the private constructor. toBuilder reverses this, so a copy can be changed
 * and rebuilt. equals and hashCode compare every field, so two purchases that differ only in
 * timestamp are not equal.
 */
package com.sysator.common.services.store.item;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {

    public enum LicenseType {
        LIFE_TIME, TRIAL, RENTAL, UPGRADE
    }

    public enum PriceType {
        NOT_SET, FREE, PAID
    }

    public static PurchaseInfoBuilder toBuilder(PurchaseInfo src) {
        return new PurchaseInfoBuilder(src);
    }

    /**
     * Starts from timestamp 0, renewable false, priceType NOT_SET, and a null price and product
     * code. License type, package and order id are final and fixed by the constructor.
     */
    public static class PurchaseInfoBuilder {
        private final LicenseType licenseType;
        private final String packageName;
        private final String orderId;
        private long timestamp = 0;
        private boolean renewable = false;
        private String price = null;
        private String productCode = null;
        private String token = null;
        private PriceType priceType = PriceType.NOT_SET;

        public PurchaseInfoBuilder(LicenseType licenseType, String packageName, String token, String orderId) {
            this.licenseType = licenseType;
            this.packageName = packageName;
            this.token = token;
            this.orderId = orderId;
        }

        /**
         * Copies every field of src, including the token and timestamp that the four-argument
         * constructor either takes as given or leaves at its default.
         */
        public PurchaseInfoBuilder(PurchaseInfo src) {
            this.timestamp = src.timestamp;
            this.renewable = src.renewable;
            this.priceType = src.priceType;
            this.productCode = src.productCode;
            this.price = src.price;
            this.token = src.token;
            this.packageName = src.packageName;
            this.orderId = src.orderId;
            this.licenseType = src.licenseType;
        }

        public PurchaseInfoBuilder setPrice(String price) {
            this.price = price;
            return this;
        }

        public PurchaseInfoBuilder setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public PurchaseInfoBuilder setPriceType(PriceType priceType) {
            this.priceType = priceType;
            return this;
        }

        public PurchaseInfoBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Writes null into the builder's own price. After a build with a non-PAID type, switching
         * to PAID and building again gives a null price unless setPrice is called again. For
         * example, setPrice("1.99") with NOT_SET builds with a null price.
         */
        public PurchaseInfo build() {
            // Only paid purchases carry a price
            if (priceType != PriceType.PAID) {
                price = null;
            }
            return new PurchaseInfo(this);
        }
    }

    private final long timestamp;
    private final boolean renewable;
    private final String token;
    private final String packageName;
    private final String orderId;
    private final String price;
    private final String productCode;
    private final PriceType priceType;
    private final LicenseType licenseType;

    /**
     * Reads the builder's fields directly; the builder must already have applied its price rule,
     * which build does before calling here.
     */
    private PurchaseInfo(PurchaseInfoBuilder builder) {
        this.timestamp = builder.timestamp;
        this.renewable = builder.renewable;
        this.priceType = builder.priceType;
        this.productCode = builder.productCode;
        this.price = builder.price;
        this.token = builder.token;
        this.packageName = builder.packageName;
        this.orderId = builder.orderId;
        this.licenseType = builder.licenseType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseInfo that = (PurchaseInfo) o;

        // Compares every field, enums by identity and strings null-safely, so a null price equals
        // only another null price.
        if (renewable != that.renewable) return false;
        if (timestamp != that.timestamp) return false;
        if (licenseType != that.licenseType) return false;
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (productCode != null ? !productCode.equals(that.productCode) : that.productCode != null)
            return false;
        return priceType == that.priceType;

    }

    @Override
    public int hashCode() {
        int result = licenseType != null ? licenseType.hashCode() : 0;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (productCode != null ? productCode.hashCode() : 0);
        result = 31 * result + (priceType != null ? priceType.hashCode() : 0);
        result = 31 * result + (renewable ? 1 : 0);
        // Folds timestamp like a long id, xoring its upper and lower 32 bits before the cast to
        // int.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    /**
     * Getters cover license type, package, price, product code and price type. Token, order id,
     * timestamp and renewable are reachable only through equals, hashCode and toBuilder.
     */
    public PurchaseInfo.LicenseType getLicenseType() {
        return licenseType;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final PurchaseInfo.PriceType getPriceType() {
        return this.priceType;
    }

}
