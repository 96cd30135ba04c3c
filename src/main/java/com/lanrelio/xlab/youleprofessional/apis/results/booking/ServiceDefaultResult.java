/*
 * Extends BaseResultEntity with a single ServiceDefaultRetValue payload in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.booking;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.ServiceDefaultRetValue;

public class ServiceDefaultResult extends BaseResultEntity {

    private ServiceDefaultRetValue ret_values;

    /**
     * Returns null until setRet_values has been called; the setter also accepts null.
     */
    public ServiceDefaultRetValue getRet_values() {
        return ret_values;
    }

    public void setRet_values(ServiceDefaultRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
