package com.valnonor.sdk.domain;

/**
 * Receives the end of the login screen: the signed-in user, or the server's error.
 */
public interface OnLoginListener {
    /**
     * Called after the login screen is dismissed, exactly one of the two per answer.
     */
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
