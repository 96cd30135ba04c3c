package com.lanrelio.xlab.youleprofessional.apis.retvalues.booking;

import java.util.List;

public class QueryOrderByFilterRetValue {

    private List<Data> userServiceOrders;

    public List<Data> getUserServiceOrders() {
        return userServiceOrders;
    }

    public void setUserServiceOrders(List<Data> userServiceOrders) {
        this.userServiceOrders = userServiceOrders;
    }

    /**
     * One service order; done tells completed from pending, comment whether it was rated.
     */
    public static class Data {

        private Long id;
        private String subject;
        private String serviceDate;
        private String serviceAddress;
        private boolean done;
        private boolean comment;

        public void setId(Long id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setServiceDate(String serviceDate) {
            this.serviceDate = serviceDate;
        }

        public void setServiceAddress(String serviceAddress) {
            this.serviceAddress = serviceAddress;
        }

        public void setDone(boolean done) {
            this.done = done;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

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
