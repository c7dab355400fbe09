/*
 * Bridges game payment requests to the channel SDK's payment screen and reports the outcome to the
 * framework's pay notifier. A pay call stores the SDK order id and order, collects role, server
 * and product values, and opens the payment screen with a listener. That listener later calls
 * payFailed or paySuccessed, and those read the stored fields. Because the fields are shared, each
 * result is reported against the order from the most recent pay call.
 */
package com.quicksdk.apiadapter.mangtunew;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

public class PayAdapter implements IPayAdapter {
    /**
     * Set from each pay call and may be null or empty, in which case getOrderId falls back to the
     * game's own order id.
     */
    private String sdkOrderId;
    private OrderInfo orderInfo;
    /**
     * Copied from ActivityAdapter when the singleton is created, so it is empty if that happens
     * before application init.
     */
    private String logTag = ActivityAdapter.logTag;

    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();

        private AdapterHolder() {
        }
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    public String getCallbackURL() {
        return AppConfig.getInstance().getConfigValue("callbackUrl");
    }

    /**
     * A count of 1 gives just the goods name; a count of 5 with name "Gems" gives "5Gems".
     * Requires a prior pay call, since orderInfo is only set there.
     */
    public String getGoodsDes() {
        String countText = this.orderInfo.getCount() == 1 ? "" : String.valueOf(this.orderInfo.getCount());
        return countText + this.orderInfo.getGoodsName();
    }

    public String getOrderId() {
        // TextUtils.isEmpty is true for both null and "", so either case sends the game's order id
        // instead.
        if (TextUtils.isEmpty(this.sdkOrderId)) {
            return this.orderInfo.getCpOrderID();
        }
        return this.sdkOrderId;
    }

    @Override
    public String getPayParams() {
        return null;
    }

    @Override
    public void pay(Activity activity, String sdkOrderId, String message, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            // The string overload copes with a null order and reports an empty order id.
            payFailed("没有订单信息");
        } else {
            // Both fields must be set before getOrderId below, which reads them to build the
            // attach value.
            this.sdkOrderId = sdkOrderId;
            this.orderInfo = orderInfo;
            try {
                CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
                String roleId = CheckGameRoleInfo.getGameRoleID();
                String money = String.valueOf(orderInfo.getAmount());
                String serverId = CheckGameRoleInfo.getServerID();
                String productName = orderInfo.getGoodsName();
                String productDesc = orderInfo.getGoodsDesc();
                String attach = getOrderId();
                Log.i("支付参数roleId", roleId);
                Log.i("支付参数money", money);
                Log.i("支付参数serverId", serverId);
                Log.i("支付参数productName", productName);
                Log.i("支付参数productDesc", productDesc);
                Log.i("支付参数attach", attach);
                // Returning here skips the catch handling; the result arrives later through the
                // listener, which holds this adapter.
                ValnonorSDKManager.getInstance(activity).showPay(activity, roleId, money, serverId, productName, productDesc, attach, new PaymentListener(this));
                return;
            } catch (Exception e) {
                // Any exception while collecting parameters or opening the payment screen is
                // reported to the error collector and then sent to the notifier as a failure.
                // orderInfo is already stored at that point, so the Throwable overload can read
                // it.
                ExCollector.reportError(e, ExNode.PAY);
                payFailed(e);
            }
        }
    }

    public void payCanceled() {
        Log.d(this.logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Reports the cancel against the game's order id from the last pay call.
            QuickSDK.getInstance().getPayNotifier().onCancel(this.orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String failedContent) {
        Log.e(this.logTag, "pay failed: " + failedContent);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // The only failure path that accepts a null order, and a null message becomes ""
            // before it is passed on.
            String cpOrderId = this.orderInfo == null ? "" : this.orderInfo.getCpOrderID();
            if (failedContent == null) {
                failedContent = "";
            }
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderId, failedContent, "");
        }
    }

    public void payFailed(Throwable e) {
        Log.e(this.logTag, "pay failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(this.orderInfo.getCpOrderID(), e.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(this.logTag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Success carries the SDK order id, the game order id and the order's extra
            // parameters, all taken from the stored state rather than from the SDK callback.
            QuickSDK.getInstance().getPayNotifier().onSuccess(this.sdkOrderId, this.orderInfo.getCpOrderID(), this.orderInfo.getExtrasParams());
        }
    }

    /**
     * Static nested class that holds the adapter explicitly, so the SDK can call back into that
     * adapter after showPay returns.
     */
    private static class PaymentListener implements OnPaymentListener {
        final PayAdapter adapter;

        PaymentListener(PayAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void paymentError(PaymentErrorMsg errorMsg) {
            // The fields are joined with no separators, and the (int) cast drops any fraction;
            // code 3, money 6.5 and msg "x" give "code=3money=6msg=x".
            adapter.payFailed("code=" + errorMsg.code + "money=" + (int) errorMsg.money + "msg=" + errorMsg.msg);
        }

        @Override
        public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
            // The amount and message are not passed on. Success is reported with the stored
            // order.
            adapter.paySuccessed();
        }
    }


}
