package com.valnonor.sdk.floatwindow;

import com.valnonor.sdk.ValnonorSDKAppService;

/**
 * Keeps the signed-in user of the channel SDK; clear() forgets it.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the user is cleared; isLogin and the floating button are left as they were.
     */
    public void clear() {
        ValnonorSDKAppService.userInfo = null;
    }
}
