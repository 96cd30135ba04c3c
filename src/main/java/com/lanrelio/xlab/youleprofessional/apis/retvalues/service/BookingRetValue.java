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
}
