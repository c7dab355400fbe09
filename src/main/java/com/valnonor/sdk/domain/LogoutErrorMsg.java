package com.valnonor.sdk.domain;

/**
 * A failed logout, with its code and message.
 */
public class LogoutErrorMsg {
    /**
     * Public fields set by whoever reports the failure; unset ones stay 0 and null.
     */
    public int code;
    public String msg;
}
