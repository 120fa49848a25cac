package com.miui.zeus.mimo.sdk.ad;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;

/** Stand-in for the Mimo ad SDK's worker of a video ad. */
public interface IVideoAdWorker {
    void setListener(MimoVideoListener listener);

    void recycle();

    void load();

    boolean isReady();

    void show(ViewGroup container);

    void play();
}
