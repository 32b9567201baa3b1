/*
 * Serializable record for one score entry: a score count, an integer scenario type, an exchange id
 * and amount, and rule text kept in useCondition. It only stores and returns values.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class ScoreBean implements Serializable {

    private int score;  //好友分享积分数量

    private int type; //优惠券场景 0 新注册用户 1 下级会员充值 2 上级入金 3 未入金 4 签到奖励 5 分享奖励 6 评论奖励 7 点赞奖励

    private int couponId;   //积分兑换id

    /**
     * Held as a double, so exchange amounts are stored approximately.
     */
    private double coupon;  //积分兑换金额

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getType() {
        return type;
    }

    /**
     * Declared after the accessors, which has no effect on them. It is null until setUseCondition
     * runs.
     */
    private String useCondition;    //规则
}
