/* Stand-in for the com.quicksdk framework, which loads this adapter and is served by no registry. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);
    String getPayParams();
    void pay(Activity activity, String sdkOrderId, String message, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
