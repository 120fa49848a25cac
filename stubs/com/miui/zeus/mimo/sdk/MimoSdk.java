package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * Stand-in for the Mimo ad SDK's set-up (an ad service, not rebuilt): it keeps the ids and modes
 * it is given, and ads load only after init.
 */
public class MimoSdk {
    private static boolean sDebugOn;
    private static boolean sStageOn;
    private static String sAppId;
    private static String sAppKey;
    private static String sAppToken;

    public static void setDebugOn() {
        sDebugOn = true;
    }

    public static void setStageOn() {
        sStageOn = true;
    }

    public static void init(Context context, String appId, String appKey, String appToken) {
        sAppId = appId;
        sAppKey = appKey;
        sAppToken = appToken;
    }

    public static boolean isDebugOn() {
        return sDebugOn;
    }

    public static boolean isStageOn() {
        return sStageOn;
    }

    /** Null until init has run. */
    public static String getAppId() {
        return sAppId;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getAppToken() {
        return sAppToken;
    }
}
