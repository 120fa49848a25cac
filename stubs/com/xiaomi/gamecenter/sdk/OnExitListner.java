package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game SDK's exit callback: 10001 asks the game to end. */
public interface OnExitListner {
    void onExit(int code);
}
