package com.sysator.common.services.model;

import java.io.Serializable;

/**
 * A place's price level on the provider's scale (minPriceLevel..maxPriceLevel), shown with the
 * currency symbol repeated; message is the provider's text about it.
 */
public class Contact implements Serializable {
    public final int priceLevel;
    public final int minPriceLevel;
    public final int maxPriceLevel;
    public final String currencySymbol;
    public final String message;

    public Contact(int priceLevel, int minPriceLevel, int maxPriceLevel, String currencySymbol, String message) {
        this.priceLevel = priceLevel;
        this.minPriceLevel = minPriceLevel;
        this.maxPriceLevel = maxPriceLevel;
        this.currencySymbol = currencySymbol;
        this.message = message;
    }
}
