package com.valnonor.sdk.domain;

/**
 * A completed payment: the amount paid and the server's message.
 */
public class PaymentCallbackInfo {
    /**
     * Filled by Gson from the pay answer; missing fields stay 0 and null.
     */
    public double money;
    public String msg;
}
