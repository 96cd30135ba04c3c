package com.lanrelio.xlab.youleprofessional.apis.results;

/**
 * The envelope every answer comes in: ret_code 0 means success, otherwise message says why.
 */
public class BaseResultEntity {

    private int ret_code;
    private String message;

    public int getRet_code() {
        return ret_code;
    }

    public String getMessage() {
        return message;
    }
}
