/*
 * Adds one ret_values payload to BaseResultEntity; it is stored as Object but can be set only from
 * a String.
 */
package com.lanrelio.xlab.youleprofessional.apis.results;

public class GenerateQuizResult extends BaseResultEntity {

    private Object ret_values;

    public Object getRet_values() {
        return ret_values;
    }

    public void setRet_values(String ret_values) {
        this.ret_values = ret_values;
    }
}
