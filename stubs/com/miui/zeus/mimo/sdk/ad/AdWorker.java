package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Stand-in for the Mimo ad SDK's ad workers (an ad service, not rebuilt). An ad loads once
 * MimoSdk.init has run and the position id is not empty; showing it puts a solid placeholder in
 * its type's colour into the container, and a click on it dismisses it.
 */
class AdWorker implements IAdWorker, IVideoAdWorker {
    private static final int BANNER_HEIGHT_DP = 50;

    private final Context mContext;
    private final AdType mType;
    private final String mPositionId;
    private ViewGroup mContainer;
    private MimoAdListener mListener;
    private MimoVideoListener mVideoListener;
    private volatile boolean mReady;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type, String positionId) {
        mContext = context;
        mContainer = container;
        mListener = listener;
        mType = type;
        mPositionId = positionId;
    }

    public void load(String positionId) {
        mReady = MimoSdk.getAppId() != null && !TextUtils.isEmpty(positionId);
        if (mReady) {
            mListener.onAdLoaded();
        } else {
            mListener.onAdFailed("no ad for position '" + positionId + "'");
        }
    }

    public void loadAndShow(String positionId) {
        load(positionId);
        show();
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (mReady) {
            mReady = false;
            present();
        }
    }

    public void setListener(MimoVideoListener listener) {
        mListener = listener;
        mVideoListener = listener;
    }

    /** A placeholder holds nothing to release, and a loaded, unshown ad is kept. */
    public void recycle() {
    }

    public void load() {
        load(mPositionId);
    }

    /** May be called off the UI thread: the view work is posted to the container. */
    public void show(ViewGroup container) {
        if (mReady) {
            mReady = false;
            mContainer = container;
            container.post(new Runnable() {
                @Override
                public void run() {
                    present();
                }
            });
        }
    }

    public void play() {
        mVideoListener.onVideoStart();
        mVideoListener.onVideoComplete();
    }

    private void present() {
        final View ad = new View(mContext);
        ad.setBackgroundColor(mType.color);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
                mContainer.removeView(ad);
                mListener.onAdDismissed();
            }
        });
        int height = mType == AdType.AD_BANNER
                ? (int) (BANNER_HEIGHT_DP * mContext.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        mContainer.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mListener.onAdPresent();
    }
}
