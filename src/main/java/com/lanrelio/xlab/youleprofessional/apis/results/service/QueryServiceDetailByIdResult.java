/*
 * Holds one QueryServiceDetailByIdRetValue in ret_values without extending BaseResultEntity, so it
 * carries no inherited fields.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryServiceDetailByIdRetValue;

public class QueryServiceDetailByIdResult {

    private QueryServiceDetailByIdRetValue ret_values;

    public QueryServiceDetailByIdRetValue getRet_values() {
        return ret_values;
    }

    /**
     * Stores the given reference, null included.
     */
    public void setRet_values(QueryServiceDetailByIdRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
