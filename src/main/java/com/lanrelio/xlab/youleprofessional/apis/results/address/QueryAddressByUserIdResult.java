/*
 * Adds to BaseResultEntity a list of QueryAddressByUserIdRetValue entries held in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.address;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue;

import java.util.List;

public class QueryAddressByUserIdResult extends BaseResultEntity {

    private List<QueryAddressByUserIdRetValue> ret_values;

    public List<QueryAddressByUserIdRetValue> getRet_values() {
        return ret_values;
    }

    /**
     * Stores the given list reference as it is, so later changes the caller makes show through
     * getRet_values; null is accepted.
     */
    public void setRet_values(List<QueryAddressByUserIdRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
