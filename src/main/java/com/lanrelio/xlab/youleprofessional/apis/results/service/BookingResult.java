/*
 * Extends BaseResultEntity with one BookingRetValue payload kept in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.service;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.BookingRetValue;

public class BookingResult extends BaseResultEntity {

    private BookingRetValue ret_values;

    public BookingRetValue getRet_values() {
        return ret_values;
    }

    /**
     * Replaces any earlier payload with the given reference, null included.
     */
    public void setRet_values(BookingRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
