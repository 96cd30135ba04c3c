/*
 * Extends BaseResultEntity with one LoginRetValue payload kept in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.login;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.LoginRetValue;

public class LoginResult extends BaseResultEntity {

    private LoginRetValue ret_values;

    /**
     * Returns the stored reference, or null when nothing was set.
     */
    public LoginRetValue getRet_values() {
        return ret_values;
    }

    public void setRet_values(LoginRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
