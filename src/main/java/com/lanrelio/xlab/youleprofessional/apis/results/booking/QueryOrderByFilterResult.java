/*
 * Extends BaseResultEntity with a list of QueryOrderByFilterRetValue items in ret_values, read and
 * written through one getter and setter pair.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.booking;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.QueryOrderByFilterRetValue;

import java.util.List;

public class QueryOrderByFilterResult extends BaseResultEntity {

    private List<QueryOrderByFilterRetValue> ret_values;

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<QueryOrderByFilterRetValue> getRet_values() {
        return ret_values;
    }

    public void setRet_values(List<QueryOrderByFilterRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
