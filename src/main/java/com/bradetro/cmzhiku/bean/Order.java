/*
 * Describes one order: amounts, times, order number, coupon text and a status code. It also turns
 * its loosely typed goods details into a concrete bean on demand. Because getGoodsInfo picks the
 * target class from orderType, orderType must be set first or the raw object comes back.
 */
package com.bradetro.cmzhiku.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class Order implements Serializable {

    private int orderType;  //订单类型 1 媒体订单 ，2 vip订单（套餐ID vipInfoData）

    /**
     * Held as a plain Object. getGoodsInfo is the only place its shape is interpreted.
     */
    private Object goodsInfo;   //订单详情 根据orderType 类型解析

    /**
     * Both money fields are floats, so values like 0.1 are stored approximately.
     */
    private float goodsMoney;   //以标价

    private float moneySum;//订单金额

    private String datetime;

    private String orderNumber;

    private String coupon;  //不为空，已使用优惠券

    private String payTime; //交易时间

    private String cancleTime;  //取消时间

    private int orderFlag; //订单状态 0 待付款 1 已取消 2 已付款


    public Object getGoodsInfo() {
        // Round-trips the stored value through JSON with Gson. It reads the value back as
        // VipPackageBean when orderType is 2, or as MediaBean when it is 1. Any other type,
        // including the default 0, returns the stored object itself. Each converting call builds a
        // new instance, so edits to the result are not written back here.
        Gson gson = new Gson();
        String json = gson.toJson(goodsInfo);
        if (orderType == 2) {
            return gson.fromJson(json, VipPackageBean.class);
        } else if (orderType == 1) {
            return gson.fromJson(json, MediaBean.class);
        }
        return goodsInfo;
    }

    public void setGoodsInfo(Object goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public float getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(float goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setCancleTime(String cancleTime) {
        this.cancleTime = cancleTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public String getCancleTime() {
        return cancleTime;
    }

    public float getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(float moneySum) {
        this.moneySum = moneySum;
    }
}
