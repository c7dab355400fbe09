/*
 * Receives the host framework's activity and application lifecycle callbacks for this channel.
 * Most of them only log, but they also tie the channel SDK to the lifecycle: application init
 * stores the context and builds the log tag, restart restarts the SDK's server, and resume shows
 * the floating view once a user is known. Stop removes that view. The adapter is a lazily created
 * singleton that the factory hands out.
 */
package com.quicksdk.apiadapter.mangtunew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;

public class ActivityAdapter implements IActivityAdapter {
    /**
     * Stays empty until onApplicationInit runs; the other adapters copy this value when they are
     * created, so they only get the full tag if they are built after init.
     */
    public static String logTag = "";
    private static Context context;

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees that exactly one adapter is created.
     */
    private static class AdapterHolder {
        static ActivityAdapter instance = new ActivityAdapter();

        private AdapterHolder() {
        }
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Needs onApplicationInit to have stored the context, and no onDestroy since then, because
     * context is static and cleared there.
     */
    public static int getResId(String resName, String type) {
        Resources res = context.getResources();
        return res.getIdentifier(resName, type, context.getPackageName());
    }

    @Override
    public void onActivityResult(
            Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context applicationContext) {
        context = applicationContext;
        logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(logTag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        context = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
        // Each time the activity restarts, the channel SDK is asked to restart its server.
        ValnonorSDKManager.getInstance(activity).ReStartServer();
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(logTag, "onResume");

        // The floating view is shown only when a logged-in user exists, and the user adapter's
        // logout listener is passed so that it can react to logout from the view.
        if (UserAdapter.getInstance().getUserInfo(activity) != null) {
            ValnonorSDKManager.getInstance(activity).showFloatView(UserAdapter.getInstance().logoutListener);
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(logTag, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");
        // Removing the view on stop pairs with showing it on resume, so it is only present while
        // the activity is visible.
        ValnonorSDKManager.getInstance(activity).removeFloatView();
    }
}
