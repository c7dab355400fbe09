package com.valnonor.sdk;

import com.valnonor.platform.PlatformServer;
import com.valnonor.sdk.domain.UserInfo;

import java.io.File;
import java.io.IOException;

/**
 * Starts the platform server stand-in once, on the test data, and points the SDK at it.
 */
public class TestPlatform {
    public static PlatformServer server;

    public static synchronized void start() throws IOException {
        // Starts the server once per JVM. Later calls only point the SDK at it again.
        if (server == null) {
            server = new PlatformServer(new File("src/test/resources/platform"));
            System.setProperty("valnonor.server", server.start());
        }
        // Runs on every call, so a test that changed the server field gets the address back.
        ValnonorSDKManager.server = System.getProperty("valnonor.server");
    }

    /** Starts the stand-in and signs player1 in to game 1001, as the SDK's pages expect. */
    public static void signIn() throws IOException {
        start();
        // These are statics shared by all tests, so each test that needs a session calls this
        // first.
        ValnonorSDKAppService.gameId = "1001";
        ValnonorSDKAppService.userInfo = new UserInfo();
        ValnonorSDKAppService.userInfo.username = "player1";
    }
}
