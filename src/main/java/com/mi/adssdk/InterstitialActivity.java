/*
 * Loads and shows an interstitial ad through a single worker attached to the activity's decor
 * view, forwarding MimoAdListener events to a MiUnityAdListener and then logging them. The calls
 * must go in order: InitInterstitial creates the worker, RequestInterstitial loads an ad id, and
 * ShowInterstitial shows the ad only when the worker reports it is ready. These three post their
 * work to the UI thread, while IsReady runs on the caller's thread.
 */
package com.mi.adssdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;

public class InterstitialActivity {
    private String Tag = "InterstitialActivity";
    private MiUnityAdListener mUnityListener;
    private MimoAdListener mMiListener;
    private Activity mUnityPlayerActivity;
    /**
     * Null until InitInterstitial's runnable succeeds; the other methods catch the exception this
     * causes instead of checking for null.
     */
    IAdWorker mAdWorker;

    private String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public InterstitialActivity(UnityPlayerActivity activity, final MiUnityAdListener unityListener) {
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
     * Each call builds a new worker and replaces the reference, without recycling the previous
     * worker.
     */
    public void InitInterstitial()
    {
        Log.i(Tag, "Android InitInterstitial ");
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup vg=(ViewGroup) mUnityPlayerActivity.getWindow().getDecorView();
                try {
                    mAdWorker = AdWorkerFactory.getAdWorker(mUnityPlayerActivity,
                            vg,
                            mMiListener,
                            AdType.AD_INTERSTITIAL);
                }catch(Exception ex)
                {
                    Log.i(Tag, "Android InitInterstitial error");
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Errors such as loading before init are caught and dropped, so this method reports no failure
     * of its own.
     */
    public void RequestInterstitial(final String AdsID) {
        Log.i(Tag, "Android RequestInterstitial");
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdWorker.load(AdsID);
                } catch (Exception ex) {
                }
            }
        });
    }
    /**
     * Returns without showing anything if the ad is not ready, so a load must have completed
     * first.
     */
    public void ShowInterstitial() {
        Log.i("Tag", "Android ShowInterstitia ");
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mAdWorker.isReady()) {
                        Log.i(Tag, "Android no show");
                        return;
                    } else {
                        Log.i(Tag, "Android  ready");
                    }
                    mAdWorker.show();
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Returns false when no worker exists or when isReady throws, because the catch leaves ready
     * at its initial false.
     */
    public  boolean IsReady()
    {
        boolean ready=false;
        try
        {
            ready= mAdWorker.isReady();
        }
        catch(Exception ex)
        {

        }
        return ready;
    }
}
