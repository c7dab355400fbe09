package com.quicksdk.apiadapter.mangtunew;

import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

/**
 * Maps channel payment results onto PayAdapter callbacks.
 */
class PayAdapter$1 implements OnPaymentListener {
        final PayAdapter adapter;

        PayAdapter$1(PayAdapter adapter) {
            this.adapter = adapter;
        }

       @Override
        public void paymentError(PaymentErrorMsg paramAnonymousPaymentErrorMsg) {
            int i = paramAnonymousPaymentErrorMsg.code;
            // The amount is cast to int, so fractions are dropped: 6.5 becomes 6.
            int j = (int)paramAnonymousPaymentErrorMsg.money;
            String str = paramAnonymousPaymentErrorMsg.msg;
            adapter.payFailed("code=" + i + "money=" + j + "msg=" + str);
        }

        @Override
        public void paymentSuccess(PaymentCallbackInfo paramAnonymousPaymentCallbackInfo) {
            // The amount and message are read but not passed on. Success is reported with the
            // stored order.
            double d = paramAnonymousPaymentCallbackInfo.money;
            String str = paramAnonymousPaymentCallbackInfo.msg;
            adapter.paySuccessed();
        }
    }
