/*
 * Holds only a list of ServiceTimeRetValue entries in ret_values; it does not extend
 * BaseResultEntity, so it has none of that class's fields.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceTimeRetValue;

import java.util.List;

public class GetServiceTimeByDateResult {

    List<ServiceTimeRetValue> ret_values;

    public List<ServiceTimeRetValue> getRet_values() {
        return ret_values;
    }

    public void setRet_values(List<ServiceTimeRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
