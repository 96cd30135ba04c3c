/*
 * Holds the list of service orders that the order filter query returns; each Data only exposes
 * getters.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.booking;

import java.util.List;

public class QueryOrderByFilterRetValue {

    /**
     * Left null, not empty, when the answer has no such list.
     */
    private List<Data> userServiceOrders;

    public List<Data> getUserServiceOrders() {
        return userServiceOrders;
    }

    /**
     * One service order; done tells completed from pending, comment whether it was rated.
     */
    public static class Data {

        private Long id;
        private String subject;
        private String serviceDate;
        private String serviceAddress;
        /**
         * These are primitive booleans, so done and comment both read false when the answer leaves
         * them out.
         */
        private boolean done;
        private boolean comment;

        public Long getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getServiceDate() {
            return serviceDate;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public boolean isDone() {
            return done;
        }

        public boolean isComment() {
            return comment;
        }
    }
}
