/*
 * Describes the result of checking a coupon: its id and code, descriptive content, the amount it
 * reduces by, whether it is available, and a flag read from the JSON key "new". It implements
 * Serializable so an instance can be passed whole, and it only stores values.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.promo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateCouponRetValue implements Serializable{

    private Long id;
    private String coupon;
    private String couponContent;
    private Integer reduceAmount;
    private Boolean available;
    /**
     * The annotation maps the JSON key "new" to newX, because new is a reserved word in Java.
     */
    @SerializedName("new")
    private Boolean newX;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setReduceAmount(int reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public Long getId() {
        return id;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public int getReduceAmount() {
        return reduceAmount;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isNewX() {
        return newX;
    }
}
