package com.valnonor.sdk.domain;

/**
 * A payment that did not go through, with the server's code and message.
 */
public class PaymentErrorMsg {
    /**
     * When no answer came, code is -1 and money is the amount asked for.
     */
    public int code;
    public double money;
    public String msg;
}
