/*
 * Extends BaseResultEntity with a private list of ServiceTimeRetValue entries, the element type
 * that GetServiceTimeByDateResult also holds.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceTimeRetValue;

import java.util.List;

public class ServiceTimeResult extends BaseResultEntity {

    private List<ServiceTimeRetValue> ret_values;

    /**
     * Returns the stored list as it is; it may be null or empty.
     */
    public List<ServiceTimeRetValue> getRet_values() {
        return ret_values;
    }

    public void setRet_values(List<ServiceTimeRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
