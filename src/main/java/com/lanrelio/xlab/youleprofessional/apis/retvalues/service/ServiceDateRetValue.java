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

    public static class Data {

        private String week;
        private String date;
        private boolean isFull;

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
