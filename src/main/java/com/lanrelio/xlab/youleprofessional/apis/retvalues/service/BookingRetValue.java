package com.lanrelio.xlab.youleprofessional.apis.retvalues.service;

/**
 * The charge of a booked order, handed to the payment screen as JSON.
 * amount is in fen (1/100 yuan).
 */
public class BookingRetValue {

    private String id;
    private Long orderNo;
    private Integer amount;
    private String channel;
    private String currency;
    private String subject;
    private String body;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getId() {
        return id;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
