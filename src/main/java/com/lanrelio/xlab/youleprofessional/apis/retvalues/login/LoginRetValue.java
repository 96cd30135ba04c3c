/*
 * Holds the token of a login answer; the register and password-change answers inherit it.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.login;

/**
 * "token":"xxxxxxxx"
 */
public class LoginRetValue {

    private String token;

    public String getToken() {
        return token;
    }
}
