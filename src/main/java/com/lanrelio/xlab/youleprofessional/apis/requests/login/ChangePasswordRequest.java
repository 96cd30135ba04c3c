package com.lanrelio.xlab.youleprofessional.apis.requests.login;

/**
 * Sends the same fields as a registration: tel, the new password, the code and appPlatform.
 */
public class ChangePasswordRequest extends RegisterRequest {
}
