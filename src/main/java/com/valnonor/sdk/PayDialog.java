/*
 * Builds the pay form for the signed-in user. The constructor flattens the order into name/value
 * pairs for the pay call, fills in product and price, and starts a background request for the
 * user's coupons that fills the list when it answers. A click sends the stored order. The answer
 * dismisses the dialog and reaches the listener as a success, a parsed error, or code -1 with the
 * order's money when no answer came. It reads gameId and the signed-in user from
 * ValnonorSDKAppService, so a completed login must come first.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valnonor.sdk.adapter.DeductionAdapter;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.util.JsonTask;
import com.valnonor.sdk.util.MResource;

import java.util.List;

/**
 * The pay screen: the product and its price, the signed-in user's coupons from the platform
 * server, and a pay button. The server's answer (code 1 for paid) ends it in paymentSuccess or
 * paymentError.
 */
class PayDialog extends Dialog implements View.OnClickListener {
    private final OnPaymentListener listener;
    /**
     * Alternating parameter names and values, passed whole to the pay request on each click.
     */
    private final String[] order;
    private final String money;

    PayDialog(Activity activity, String roleId, String money, String serverId, String productName,
              String productDesc, String attach, OnPaymentListener listener) {
        super(activity);
        this.listener = listener;
        this.money = money;
        // userInfo must already be set by a successful login; a null user makes this line throw
        // NullPointerException.
        String username = ValnonorSDKAppService.userInfo.username;
        order = new String[]{"gameid", ValnonorSDKAppService.gameId, "username", username, "roleid", roleId,
                "serverid", serverId, "money", money, "productname", productName, "productdesc", productDesc,
                "attach", attach};
        setContentView(MResource.getIdByName(activity, "layout", "valnonor_pay_layout"));
        ((TextView) findViewById(MResource.getIdByName(activity, "id", "valnonor_pay_product"))).setText(productName);
        ((TextView) findViewById(MResource.getIdByName(activity, "id", "valnonor_pay_money"))).setText(money + "元");
        findViewById(MResource.getIdByName(activity, "id", "valnonor_pay_button")).setOnClickListener(this);
        final ListView coupons = (ListView) findViewById(MResource.getIdByName(activity, "id", "valnonor_pay_coupons"));
        new JsonTask<List<DeductionInfo>>(new TypeToken<List<DeductionInfo>>() { }.getType(), "coupons",
                "gameid", ValnonorSDKAppService.gameId, "username", username) {
            @Override
            protected void onPostExecute(List<DeductionInfo> result) {
                // A null result means the coupon request failed, and the list is left without an
                // adapter.
                if (result != null) {
                    coupons.setAdapter(new DeductionAdapter(getContext(), result));
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new request with the same order pairs.
        new JsonTask<JsonObject>(JsonObject.class, "pay", order) {
            @Override
            protected void onPostExecute(JsonObject answer) {
                dismiss();
                if (succeeded(answer)) {
                    listener.paymentSuccess(new Gson().fromJson(answer, PaymentCallbackInfo.class));
                } else {
                    PaymentErrorMsg error = answer == null ? new PaymentErrorMsg() : new Gson().fromJson(answer, PaymentErrorMsg.class);
                    if (answer == null) {
                        error.code = -1;
                        // The money string must parse as a number, for example "6" becomes 6.0;
                        // text that does not parse throws NumberFormatException here.
                        error.money = Double.parseDouble(money);
                        error.msg = "无法连接服务器";
                    }
                    listener.paymentError(error);
                }
            }
        }.execute();
    }
}
