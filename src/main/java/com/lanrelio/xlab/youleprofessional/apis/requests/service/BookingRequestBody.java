/*
 * Collects the options of one booking: a payment channel, a coupon code, a service count, a note
 * and a service date, each written and read through plain accessors.
 */
package com.lanrelio.xlab.youleprofessional.apis.requests.service;

public class BookingRequestBody {

    private String paymentChannel; // 付款方式
    private String coupon; // 优惠券码
    private Integer count; // 服务数量

    private String userLeaveWord; // 下单留言
    /**
     * Kept as a plain String, and no date format is checked here.
     */
    private String serviceDate; // 预约日期

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Takes a boxed Integer, so the count may be null, zero or negative; no range check is done.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public void setUserLeaveWord(String userLeaveWord) {
        this.userLeaveWord = userLeaveWord;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getCoupon() {
        return coupon;
    }

    public Integer getCount() {
        return count;
    }

    public String getUserLeaveWord() {
        return userLeaveWord;
    }

    public String getServiceDate() {
        return serviceDate;
    }
}
