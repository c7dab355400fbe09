/*
 * Holds one role in a static field shared by every caller, replaced by each setGameRoleInfo. The
 * getters read it field by field and turn both an unset role and a null field into "", so callers
 * never receive null.
 */
package com.quicksdk.apiadapter.mangtunew;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role the game last handed in and returns its values, "" for any that is missing.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    /**
     * Passing null clears the role, after which every getter returns "".
     */
    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static String getGameRoleID() {
        return gameRoleInfo == null ? "" : valueOf(gameRoleInfo.getGameRoleID());
    }

    public static String getGameRoleName() {
        return gameRoleInfo == null ? "" : valueOf(gameRoleInfo.getGameRoleName());
    }

    public static String getGameRoleLevel() {
        return gameRoleInfo == null ? "" : valueOf(gameRoleInfo.getGameRoleLevel());
    }

    public static String getServerID() {
        return gameRoleInfo == null ? "" : valueOf(gameRoleInfo.getServerID());
    }

    public static String getServerName() {
        return gameRoleInfo == null ? "" : valueOf(gameRoleInfo.getServerName());
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
