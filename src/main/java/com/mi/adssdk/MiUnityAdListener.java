package com.mi.adssdk;

/**
 * Callbacks forwarded to Unity from the banner, interstitial and splash ad listeners.
 */
public interface MiUnityAdListener {

    public void onVideoComplete();
    public void onAdDismissed();
    public void onAdPresent();
    public void onAdClick();
    public void onAdFailed(String s);
    public void onAdLoaded();


}
