/*
 * Collects, through setters, the four strings a registration sends. ChangePasswordRequest extends
 * it without change, so a password change carries the same tel, password, code and appPlatform
 * fields. No field is checked or defaulted here, so an unset one stays null.
 */
package com.lanrelio.xlab.youleprofessional.apis.requests.login;

public class RegisterRequest {

    private String tel;
    private String password;
    private String code; // 验证码
    private String appPlatform;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public String getTel() {
        return tel;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    public String getAppPlatform() {
        return appPlatform;
    }
}
