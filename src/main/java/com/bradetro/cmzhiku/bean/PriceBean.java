/*
 * Serializable price option with an id and a double amount, both read-only.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {

    private int priceId;

    private double price;

    public int getPriceId() {
        return priceId;
    }

    public double getPrice() {
        return price;
    }
}
