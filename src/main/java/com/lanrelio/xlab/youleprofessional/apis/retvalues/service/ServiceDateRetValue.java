package com.lanrelio.xlab.youleprofessional.apis.retvalues.service;

import java.util.List;

/**
 * The days that can be booked, each with its weekday and whether it is fully booked.
 */
public class ServiceDateRetValue {

    private List<Data> dateList;

    public List<Data> getDateList() {
        return dateList;
    }

    public void setDateList(List<Data> dateList) {
        this.dateList = dateList;
    }

    public static class Data {

        private String week;
        private String date;
        private boolean isFull;

        public void setWeek(String week) {
            this.week = week;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIsFull(boolean isFull) {
            this.isFull = isFull;
        }

        public String getWeek() {
            return week;
        }

        public String getDate() {
            return date;
        }

        public boolean isIsFull() {
            return isFull;
        }
    }
}
