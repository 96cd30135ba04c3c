package com.lanrelio.xlab.youleprofessional.apis.results;

/**
 * The envelope every answer comes in: ret_code 0 means success, otherwise message says why.
 */
public class BaseResultEntity {

    private int ret_code;
    private String message;

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRet_code() {
        return ret_code;
    }

    public String getMessage() {
        return message;
    }
}
