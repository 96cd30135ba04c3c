package com.lanrelio.xlab.youleprofessional.apis.results.service;

/**
 * Holds the answer of order/toPublish: the care worker of an order, shown before the order is
 * commented.
 */
public class FetchOrderInfoResult {

    /**
     * id is the care worker's id, which the comment is posted to.
     */
    public static class FetchOrderInfoRetValue {

        private Long id;
        private String headerUrl;
        private String name;
        private Integer serviceTimes;
        private Double score;

        public Long getId() {
            return id;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getName() {
            return name;
        }

        public Integer getServiceTimes() {
            return serviceTimes;
        }

        public Double getScore() {
            return score;
        }
    }
}
