/*
 * Extends BaseResultEntity with a ret_values payload that is a plain String rather than a nested
 * value type, and is null until set.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.login;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;

public class SendValidCodeResult extends BaseResultEntity {

    private String ret_values;

    public String getRet_values() {
        return ret_values;
    }

    public void setRet_values(String ret_values) {
        this.ret_values = ret_values;
    }
}
