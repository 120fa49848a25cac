package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game SDK's signed-in account. */
public class MiAccountInfo {
    private final String mSessionId;

    public MiAccountInfo(String sessionId) {
        mSessionId = sessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
