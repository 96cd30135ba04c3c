/*
 * Extends BaseResultEntity with a single ChangePasswordRetValue in ret_values, set and read
 * through one accessor pair.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.login;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.ChangePasswordRetValue;

public class ChangePasswordResult extends BaseResultEntity {

    private ChangePasswordRetValue ret_values;

    /**
     * This is null until setRet_values has stored a value.
     */
    public ChangePasswordRetValue getRet_values() {
        return ret_values;
    }

    public void setRet_values(ChangePasswordRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
