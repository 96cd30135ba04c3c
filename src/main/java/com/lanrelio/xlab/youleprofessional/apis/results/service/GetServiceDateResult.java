/*
 * Extends BaseResultEntity with a list of ServiceDateRetValue entries; the field has
 * package-private access, so code in the same package can reach it without the accessors.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceDateRetValue;

import java.util.List;

public class GetServiceDateResult extends BaseResultEntity {

    List<ServiceDateRetValue> ret_values;

    public List<ServiceDateRetValue> getRet_values() {
        return ret_values;
    }

    public void setRet_values(List<ServiceDateRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
