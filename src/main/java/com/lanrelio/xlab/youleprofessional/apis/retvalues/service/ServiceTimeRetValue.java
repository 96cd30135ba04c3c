package com.lanrelio.xlab.youleprofessional.apis.retvalues.service;

import java.util.List;

/**
 * The time slots of one day; count is how many bookings a slot already has.
 */
public class ServiceTimeRetValue {

    private List<Data> timeList;

    public List<Data> getTimeList() {
        return timeList;
    }

    public static class Data {

        private String startTime;
        private String endTime;
        private Integer count;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getCount() {
            return count;
        }
    }
}
