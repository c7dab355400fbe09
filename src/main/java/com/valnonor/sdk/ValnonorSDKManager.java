/*
 * Keeps one lazily created, synchronized singleton. Its first getInstance reads the settings into
 * ValnonorSDKAppService statics and the static server field, then starts the service; later calls
 * only replace the kept context. The show methods open the login and pay dialogs on the activity
 * passed in. The float methods drive FloatManager with the kept context and keep floatShowing in
 * step, and recycle hides the button and stops the service.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.floatwindow.FloatManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Entry point of the channel SDK, one shared instance that keeps the latest context. On creation
 * it loads the settings from assets/valnonor_sdk.properties (game id, agent and the platform
 * server's address; the system property valnonor.server overrides the address) and starts the
 * SDK's service.
 */
public class ValnonorSDKManager {
    /**
     * The platform server's address, set once by loadSettings; it is null when neither the system
     * property nor the file gives one.
     */
    public static String server;
    private static ValnonorSDKManager instance;
    private Context context;

    public static synchronized ValnonorSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new ValnonorSDKManager();
            // The context must be set before loadSettings, which opens the assets through it.
            instance.context = context;
            instance.loadSettings();
            context.startService(new Intent(context, ValnonorSDKAppService.class));
        }
        // Every call keeps the newest context, and showFloatView and the service methods use that
        // one.
        instance.context = context;
        return instance;
    }

    private void loadSettings() {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("valnonor_sdk.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("valnonor_sdk.properties is missing from the assets", e);
        }
        ValnonorSDKAppService.gameId = settings.getProperty("gameid");
        ValnonorSDKAppService.agent = settings.getProperty("agent");
        // The system property wins over the file; if the host has set valnonor.server, the server
        // entry in valnonor_sdk.properties is ignored.
        server = System.getProperty("valnonor.server", settings.getProperty("server"));
    }

    public void showLogin(Activity activity, boolean cancelable, OnLoginListener listener) {
        new LoginDialog(activity, cancelable, listener).show();
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
                        String productDesc, String attach, OnPaymentListener listener) {
        new PayDialog(activity, roleId, money, serverId, productName, productDesc, attach, listener).show();
    }

    public void showFloatView(OnLogoutListener listener) {
        FloatManager.onLogoutListener = listener;
        // init must run before showFloat, which does nothing while no button exists.
        FloatManager.init(context);
        FloatManager.showFloat();
        ValnonorSDKAppService.floatShowing = true;
    }

    public void removeFloatView() {
        FloatManager.hideFloatView();
        ValnonorSDKAppService.floatShowing = false;
    }

    /**
     * Keeps the role's server, which the SDK's pages ask for.
     */
    public void setRoleDate(Activity activity, String roleId, String roleName, String roleLevel, String serverId,
                            String serverName, String extraInfo) {
        // Only serverId is kept; the other arguments are not stored.
        ValnonorSDKAppService.serverId = serverId;
    }

    public void ReStartServer() {
        Intent service = new Intent(context, ValnonorSDKAppService.class);
        // Stopping and then starting the same service intent restarts it.
        context.stopService(service);
        context.startService(service);
    }

    public void recycle() {
        // Takes the button out of its window first, then stops the service started by getInstance.
        removeFloatView();
        context.stopService(new Intent(context, ValnonorSDKAppService.class));
    }
}
