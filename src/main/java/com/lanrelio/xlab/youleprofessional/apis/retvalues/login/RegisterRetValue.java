package com.lanrelio.xlab.youleprofessional.apis.retvalues.login;

/**
 * "token":"xxxxxxxx", as after a login.
 */
public class RegisterRetValue extends LoginRetValue {
}
