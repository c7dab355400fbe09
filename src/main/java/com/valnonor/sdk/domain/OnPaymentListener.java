package com.valnonor.sdk.domain;

/**
 * Receives the end of the pay screen.
 */
public interface OnPaymentListener {
    /**
     * Called after the pay screen is dismissed, exactly one of the two per pay click.
     */
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
