package com.mi.adssdk;

/**
 * Callbacks forwarded to Unity from the banner, interstitial and splash ad listeners.
 */
public abstract interface MiUnityAdListener {

    public abstract void onVideoComplete();
    public abstract void onAdDismissed();
    public abstract void onAdPresent();
    public abstract void onAdClick();
    public abstract void onAdFailed(String s);
    public abstract void onAdLoaded();


}
