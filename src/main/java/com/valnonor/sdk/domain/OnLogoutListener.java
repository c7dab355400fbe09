package com.valnonor.sdk.domain;

/**
 * Receives a logout started from the floating menu.
 */
public interface OnLogoutListener {
    /**
     * The one listener FloatManager keeps; showFloatView replaces it each call.
     */
    void logoutSuccess(LogoutcallBack logoutcallBack);

    void logoutError(LogoutErrorMsg logoutErrorMsg);
}
