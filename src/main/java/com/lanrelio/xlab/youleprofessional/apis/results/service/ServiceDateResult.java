/*
 * Extends BaseResultEntity with a private list of ServiceDateRetValue entries in ret_values, the
 * same element type that GetServiceDateResult uses.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceDateRetValue;

import java.util.List;

public class ServiceDateResult extends BaseResultEntity {

    private List<ServiceDateRetValue> ret_values;

    public List<ServiceDateRetValue> getRet_values() {
        return ret_values;
    }

    /**
     * Keeps the list reference, not a copy.
     */
    public void setRet_values(List<ServiceDateRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
