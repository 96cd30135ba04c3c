package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;

/**
 * The care worker of an order, shown before the order is commented.
 */
public class FetchOrderInfoResult extends BaseResultEntity {

    private FetchOrderInfoRetValue ret_values;

    public FetchOrderInfoRetValue getRet_values() {
        return ret_values;
    }

    public void setRet_values(FetchOrderInfoRetValue ret_values) {
        this.ret_values = ret_values;
    }

    /**
     * id is the care worker's id, which the comment is posted to.
     */
    public static class FetchOrderInfoRetValue {

        private Long id;
        private String headerUrl;
        private String name;
        private Integer serviceTimes;
        private Double score;

        public void setId(Long id) {
            this.id = id;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServiceTimes(Integer serviceTimes) {
            this.serviceTimes = serviceTimes;
        }

        public void setScore(Double score) {
            this.score = score;
        }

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
