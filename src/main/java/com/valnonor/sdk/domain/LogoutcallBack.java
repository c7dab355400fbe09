package com.valnonor.sdk.domain;

/**
 * The user who logged out.
 */
public class LogoutcallBack {
    /**
     * Public field set by whoever reports the logout; null if unset.
     */
    public String username;
}
