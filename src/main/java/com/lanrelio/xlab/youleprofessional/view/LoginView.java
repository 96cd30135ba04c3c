package com.lanrelio.xlab.youleprofessional.view;

/**
 * View interface of login action
 */
public interface LoginView {
    /**
     * Implemented by the screen that performs the login action.
     */
    void login();
}
