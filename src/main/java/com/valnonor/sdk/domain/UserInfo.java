package com.valnonor.sdk.domain;

/**
 * The user signed in to the channel SDK.
 */
public class UserInfo {
    /**
     * Only the username is kept; clear() drops the whole object.
     */
    public String username;
}
