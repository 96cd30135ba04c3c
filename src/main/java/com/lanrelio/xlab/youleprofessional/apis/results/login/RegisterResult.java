/*
 * Adds to BaseResultEntity a single RegisterRetValue under ret_values, with a plain getter and
 * setter.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.login;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.RegisterRetValue;

public class RegisterResult extends BaseResultEntity {

    private RegisterRetValue ret_values;

    public RegisterRetValue getRet_values() {
        return ret_values;
    }

    /**
     * Keeps the given reference; null is accepted.
     */
    public void setRet_values(RegisterRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
