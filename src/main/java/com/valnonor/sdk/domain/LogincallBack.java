package com.valnonor.sdk.domain;

/**
 * A successful login. RealNameType: 0 unverified, 1 verified adult, any other value a verified
 * minor.
 */
public class LogincallBack {
    /**
     * Filled by Gson from the login answer; only username is copied into userInfo.
     */
    public String username;
    public String sign;
    public int RealNameType;
}
