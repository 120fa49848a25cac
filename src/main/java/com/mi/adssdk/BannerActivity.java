/*
 * Shows a banner ad in a layout laid over the Unity activity's window, forwarding each
 * MimoAdListener event to a MiUnityAdListener before logging it. RequestBanner builds the layout
 * and a fresh ad worker, ShowBanner makes the banner visible and loads and shows an ad id, and
 * HideBanner only hides the view. Every public method except the constructor posts its work to the
 * UI thread. ShowBanner needs an earlier RequestBanner to have produced a worker, since mAdsView
 * and mAdWorker are the state shared across calls.
 */
package com.mi.adssdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;

public class BannerActivity {
    private String Tag = "MiBanner";
    private MiUnityAdListener mUnityListener;
    private MimoAdListener mMiListener;
    private Activity mUnityPlayerActivity;
    /**
     * Null until requestBanner creates it, and null again if that creation throws.
     */
    IAdWorker mAdWorker;

    private String BANNER_POS_ID = "YOUR_BANNER_POSITION_ID";

    /**
     * The FrameLayout that hosts the banner; its RelativeLayout parent is what gets added to and
     * removed from the decor view.
     */
    private ViewGroup mAdsView;


    public BannerActivity(UnityPlayerActivity activity, MiUnityAdListener unityListener) {
        Log.i(Tag, "Android BannerActivity Init");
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

            @Override
            public void onAdDismissed() {
                mUnityListener.onAdDismissed();
                Log.i(Tag, "onAdDismissed");
            }

            @Override
            public void onAdFailed(String s) {
                mUnityListener.onAdFailed(s);
                Log.i(Tag, "onAdFailed" + s);
            }

            @Override
            public void onAdLoaded() {
                mUnityListener.onAdLoaded();
                Log.i(Tag, "onAdLoaded");
            }
        };
    }

    /**
     * adsPosition is used as a RelativeLayout rule verb; for example,
     * RelativeLayout.ALIGN_PARENT_BOTTOM places the banner at the bottom.
     */
    public void RequestBanner(final int adsPosition)
    {
        Log.i(Tag, "Android RequestBanner");
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestBanner(adsPosition);
            }
        });
    }

    public void ShowBanner(final String AdsID)
    {
        Log.i(Tag, "Android ShowBanner "+AdsID);
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception is swallowed, including the one from a null worker when no request
                // has succeeded, so this path reports nothing to Unity.
                try {
                    if (mAdsView != null)
                        mAdsView.setVisibility(View.VISIBLE);
                    mAdWorker.loadAndShow(AdsID);
                } catch (Exception ex) {
                }
            }
        });

    }
    /**
     * Only hides the view; the worker and the layout stay in place for a later ShowBanner.
     */
    public void HideBanner()
    {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdsView != null)
                    mAdsView.setVisibility(View.GONE);
            }
        });
    }

    private void requestBanner(final int adsPosition) {
        Log.i(Tag, "Android requestBanner ");
        // Each call replaces the previous call's layout in the decor view and its worker.
        final ViewGroup container = (ViewGroup) mUnityPlayerActivity.getWindow().getDecorView();
        // Removes the RelativeLayout wrapper rather than the banner frame, because the wrapper is
        // the decor view's child.
        if (mAdsView != null)
            container.removeView((View) mAdsView.getParent());
        final RelativeLayout youLayout = new RelativeLayout(mUnityPlayerActivity);
        // Full width and content height, with the rule from adsPosition deciding where the frame
        // sits inside the wrapper.
        final RelativeLayout.LayoutParams youLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        youLayoutParams.addRule(adsPosition);
        FrameLayout bannerLayout = new FrameLayout(mUnityPlayerActivity);
        bannerLayout.setLayoutParams(youLayoutParams);
        youLayout.addView(bannerLayout, youLayoutParams);
        //  把所需放的布局放置到最上面，这样新界面就能显示出来
        container.addView(youLayout);
        mAdsView = bannerLayout;
        // If creation fails, mAdWorker is null, as on the first call.
        try {
            // The old worker is recycled before a new one is built against the new frame.
            if (mAdWorker != null)
                mAdWorker.recycle();
            mAdWorker = null;

            // 创建 AdWorker
            mAdWorker = AdWorkerFactory.getAdWorker(mUnityPlayerActivity, mAdsView, mMiListener, AdType.AD_BANNER);
        } catch (Exception ex) {
            Log.i(Tag, "Android requestBanner error");
            ex.printStackTrace();
        }
    }
}
