/*
 * Shows a splash ad in a full-window FrameLayout added over the Unity activity's decor view,
 * forwarding MimoAdListener events to a MiUnityAdListener and logging them. InitSplashAd stores
 * the position id, builds the container and a worker, and loads and shows the ad at once. When the
 * ad is dismissed, the container is removed again. The dismissal handler reads mContainer, so it
 * depends on InitSplashAd having run first.
 */
package com.mi.adssdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;

public class SplashAd {
    private String Tag = "SplashAd";

    /**
     * Replaced by the id passed to InitSplashAd before any load happens.
     */
    private String Splash_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

    private IAdWorker mWorker = null;

    private ViewGroup mContainer;
    private Activity mUnityPlayerActivity;

    private MiUnityAdListener mUnityListener;
    private MimoAdListener mMiListener;

    private boolean IsReady=false;
    public SplashAd(UnityPlayerActivity activity, final MiUnityAdListener unityListener) {
        Log.i(Tag, " new SplashAd JavaObject");
        mUnityPlayerActivity = activity;
        mUnityListener = unityListener;
        mMiListener = new MimoAdListener() {
            @Override
            public void onAdPresent() {
                mUnityListener.onAdPresent();
                Log.i(Tag, "onAdPresent");
            }

            @Override
            public void onAdClick() {
                mUnityListener.onAdClick();
                Log.i(Tag, "onAdClick");
            }

            // Clears the ad views and detaches the container from the decor view, so the content
            // underneath is visible again.
            @Override
            public void onAdDismissed() {
                mUnityListener.onAdDismissed();
                Log.i(Tag, "onAdDismissed");
                mContainer.removeAllViews();
                ViewGroup container = (ViewGroup) mUnityPlayerActivity.getWindow().getDecorView();
                container.removeView(mContainer);
            }

            @Override
            public void onAdFailed(String s) {
                mUnityListener.onAdFailed(s);
                Log.i(Tag,"onAdFailed:"+s);
            }

            @Override
            public void onAdLoaded() {
                mUnityListener.onAdLoaded();
                Log.i(Tag,"onAdLoaded");
            }
        };
    }

    public void RequestSplashAd()
    {
    }

    public void ShowSplashAd()
    {
    }

    /**
     * Returns after posting; the container is added to the decor view before the worker is built,
     * because the worker is given that container.
     */
    public void InitSplashAd(final String PositionId) {
        Log.i(Tag, "InitSplashAd:" + PositionId);
        Log.i(Tag, "****InitSplashAd:" + PositionId);
        Splash_POSITION_ID = PositionId;
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                ViewGroup container = (ViewGroup) mUnityPlayerActivity.getWindow().getDecorView();

                FrameLayout frameLayout = new FrameLayout(mUnityPlayerActivity);

                FrameLayout.LayoutParams viewSizes
                        = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                container.addView(frameLayout, viewSizes);

                mContainer = frameLayout;

                try {
                    mWorker = AdWorkerFactory.getAdWorker(mUnityPlayerActivity, mContainer, mMiListener, AdType.AD_SPLASH);
                    mWorker.loadAndShow(Splash_POSITION_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                    mContainer.setVisibility(View.GONE);
                }

            }
        });
    }
}
