/*
 * Adds an untyped ret_values payload to BaseResultEntity; any object can be stored, so callers
 * must cast the value that getRet_values returns.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.chat;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;

public class GenerateChatResult extends BaseResultEntity {

    private Object ret_values;

    public Object getRet_values() {
        return ret_values;
    }

    public void setRet_values(Object ret_values) {
        this.ret_values = ret_values;
    }
}
