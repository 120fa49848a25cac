package com.miui.zeus.mimo.sdk.listener;

/** Stand-in for the Mimo ad SDK's ad events. */
public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded();
}
