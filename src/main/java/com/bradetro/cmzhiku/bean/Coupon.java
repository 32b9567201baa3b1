/*
 * Serializable record of one coupon: its amount, the text of its use condition, an expiry date
 * string, an id, and integer codes for scenario and status. The class only stores values and never
 * checks that type and state fall within the codes listed beside them.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String deathDate;

    private int type;   //优惠券场景 0 新注册用户 1 下级会员充值 2 上级入金 3 未入金

    private int state;  //优惠券状态 0 未使用 1 已用 2 已过期

    private int couponId;   //优惠券id

    private String useCondition;    //使用条件

    /**
     * Held as a double, so amounts such as 0.1 are stored approximately and exact equality tests
     * on them are unreliable.
     */
    private double coupon;  //优惠券金额

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public String getDeathDate() {
        return deathDate;
    }

    public int getState() {
        return state;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getType() {
        return type;
    }
}
