package com.miui.zeus.mimo.sdk.listener;

/** Stand-in for the Mimo ad SDK's video ad events: the ad events and the video's own. */
public interface MimoVideoListener extends MimoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
