/*
 * Serializable description of one VIP package: score, price, monthly price, an integer type, a
 * description, a payment id, and a boolean flag read through isSelect and set through setSelect.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class VipPackageBean implements Serializable {

    private int score;

    /**
     * price and monthPrice are separate floats, and monthPrice is not derived from price here, so
     * both must be set.
     */
    private float price;

    private int vipType;

    private String desc;

    private float monthPrice;

    private String inPayId;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Declared after its accessors, and defaults to false.
     */
    private boolean select;

    public void setScore(int score) {
        this.score = score;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getScore() {
        return score;
    }

    public int getVipType() {
        return vipType;
    }

    public String getDesc() {
        return desc;
    }

    public float getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(float monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setInPayId(String inPayId) {
        this.inPayId = inPayId;
    }

    public String getInPayId() {
        return inPayId;
    }
}
