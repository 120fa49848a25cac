/*
 * Walks the whole plug-in as a game would: sign-in, purchase, ad set-up, banner, interstitial,
 * splash, rewarded video, then logout, printing each step and each callback. It asserts nothing,
 * so it fails only on an exception. The listener methods only log, except onVideoComplete, which
 * sets the flag the video wait polls. idle() must follow each call that posts work, or its toast
 * and callbacks would print after the next step's output.
 */
package com.elneren.mipay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.widget.RelativeLayout;

import com.mi.adssdk.AdsManager;
import com.mi.adssdk.BannerActivity;
import com.mi.adssdk.InterstitialActivity;
import com.mi.adssdk.MiUnityAdListener;
import com.mi.adssdk.SplashAd;
import com.mi.adssdk.VideoAcvitity;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does Unity's part on the Android host (Robolectric). It builds the game's activity,
 * logs every callback as a game's script would, and calls the plug-in in a game's order.
 * Run it with: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample implements MILoginListener, MiUnityAdListener {
    /**
     * volatile because the wait loop in run reads it while the completion callback may come from
     * another thread.
     */
    private volatile boolean videoComplete;
    /**
     * How many toasts have been printed, so idle prints a toast once and only when a new one was
     * shown.
     */
    private int toasts;

    public void finishLoginProcess(int errCode, String UnityName) { log("finishLoginProcess(" + errCode + ", \"" + UnityName + "\")"); }
    public void finishPayProcess(int errCode) { log("finishPayProcess(" + errCode + ")"); }
    public void onVideoComplete() { videoComplete = true; log("onVideoComplete"); }
    public void onAdDismissed() { log("onAdDismissed"); }
    public void onAdPresent() { log("onAdPresent"); }
    public void onAdClick() { log("onAdClick"); }
    public void onAdFailed(String s) { log("onAdFailed(" + s + ")"); }
    public void onAdLoaded() { log("onAdLoaded"); }

    private static void log(String line) {
        System.out.println("  Unity got " + line);
    }

    /** Runs what the plug-in posted to the main thread, and prints the toast it showed, if any. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Compares counts, not text, so a second toast with the same text is still printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void run() throws InterruptedException {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        System.out.println("game SDK set-up");
        MiAppApplication mi = new MiAppApplication(activity, this);
        mi.InitMiPaySdk("YOUR_APP_ID", "YOUR_APP_KEY");
        System.out.println("  the SDK got app id " + MiCommplatform.getInstance().getAppInfo().getAppId());
        System.out.println("login");
        mi.MISdkLogin();
        // Without this, the login toast and callback would run only at a later idle.
        idle();
        System.out.println("login check: IsMISdkLogin() = " + mi.IsMISdkLogin());
        System.out.println("purchase");
        mi.MiSdkBuy("YOUR_PRODUCT_CODE", 1);
        idle();

        System.out.println("ads set-up");
        AdsManager ads = new AdsManager(activity);
        ads.InitAds("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_TOKEN", true);
        // getLastRequestedPermission is null when every permission is already granted (AdsTest
        // checks this), and then this line throws NullPointerException.
        System.out.println("  permissions requested: "
                + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        System.out.println("banner: request, show, hide");
        BannerActivity banner = new BannerActivity(activity, this);
        // Requesting before showing fixes the edge the banner strip is pinned to.
        banner.RequestBanner(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.ShowBanner("YOUR_BANNER_POSITION_ID");
        banner.HideBanner();

        System.out.println("interstitial: init, request, ready, show");
        InterstitialActivity interstitial = new InterstitialActivity(activity, this);
        interstitial.InitInterstitial();
        interstitial.RequestInterstitial("YOUR_INTERSTITIAL_POSITION_ID");
        // Ready here only because RequestInterstitial loaded it just before; showing consumes it.
        System.out.println("  IsReady() = " + interstitial.IsReady());
        interstitial.ShowInterstitial();

        System.out.println("splash");
        new SplashAd(activity, this).InitSplashAd("YOUR_SPLASH_POSITION_ID");

        System.out.println("video: init, request, ready, show, ready");
        VideoAcvitity video = new VideoAcvitity(activity, this);
        video.InitVideo("YOUR_AD_POS_ID");
        video.RequestVideo();
        System.out.println("  IsVideoReady() = " + video.IsVideoReady());
        video.ShowVideo();
        // Waits at most 500 × 10 ms = 5 s for onVideoComplete and goes on even if it never came;
        // the idle after it runs the view work the show posted.
        for (int i = 0; i < 500 && !videoComplete; i++) {
            Thread.sleep(10);
        }
        idle();
        // Expected false now: showing the video uses up its loaded ad.
        System.out.println("  IsVideoReady() = " + video.IsVideoReady());

        System.out.println("logout");
        mi.MISdkLogout();
        // Robolectric records the kill, so the JVM keeps running and this line still prints true
        // after a signed-in logout.
        System.out.println("  process ended: " + ShadowProcess.wasKilled(Process.myPid()));
    }
}
