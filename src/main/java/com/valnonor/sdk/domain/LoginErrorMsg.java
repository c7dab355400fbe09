package com.valnonor.sdk.domain;

/**
 * A refused login, with the server's code and message.
 */
public class LoginErrorMsg {
    /**
     * Code -1 is set locally when no answer came; any other code is the server's.
     */
    public int code;
    public String msg;
}
