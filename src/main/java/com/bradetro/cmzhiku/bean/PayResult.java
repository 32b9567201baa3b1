/*
 * Payment reply that holds only a sign string, readable but not settable.
 */
package com.bradetro.cmzhiku.bean;

public class PayResult {

    private String sign;

    public String getSign() {
        return sign;
    }
}
