package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/** Stand-in for the Mimo ad SDK's factory of ad workers. */
public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new AdWorker(context, container, listener, type, null);
    }

    public static IVideoAdWorker getVideoAdWorker(Context context, String positionId, AdType type) {
        return new AdWorker(context, null, null, type, positionId);
    }
}
