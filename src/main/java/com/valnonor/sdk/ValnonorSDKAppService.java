package com.valnonor.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valnonor.sdk.domain.UserInfo;

/**
 * The channel SDK's service. Its statics hold the SDK's state: the signed-in user, the game and
 * agent from the settings, the role's server, and whether the user is logged in and the floating
 * button is showing.
 */
public class ValnonorSDKAppService extends Service {
    /**
     * Null until a login succeeds, and again after SessionManager.clear.
     */
    public static UserInfo userInfo;
    public static String gameId;
    public static String serverId;
    public static String agent;
    public static boolean isLogin;
    public static boolean floatShowing;

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is only started and stopped.
        return null;
    }
}
