/*
 * Extends BaseResultEntity with a list of QueryAllServicesInfoRetValue entries; the accessors are
 * named getRet_value and setRet_value, without the trailing s of the field ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryAllServicesInfoRetValue;

import java.util.List;

public class QueryAllServicesInfoResult extends BaseResultEntity {

    List<QueryAllServicesInfoRetValue> ret_values;

    public List<QueryAllServicesInfoRetValue> getRet_value() {
        return ret_values;
    }

    public void setRet_value(List<QueryAllServicesInfoRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
