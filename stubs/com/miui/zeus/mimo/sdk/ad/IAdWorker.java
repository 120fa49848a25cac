package com.miui.zeus.mimo.sdk.ad;

/** Stand-in for the Mimo ad SDK's worker of a banner, interstitial or splash ad. */
public interface IAdWorker {
    void load(String positionId);

    void loadAndShow(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
