/*
 * Checks the ad classes of com.mi.adssdk on a fresh Robolectric activity: permission requests, SDK
 * set-up, and the banner, interstitial, splash and video flows. setUp clears both init flags and
 * every MimoSdk static, so each test starts uninitialised. Ad views end up under the window's
 * decor view, so tests count its children and use placeholder() to check that the newest one is a
 * solid view in the expected AdType colour. Every listener event is logged in unity, and the tests
 * compare that log to exact sequences.
 */
package com.mi.adssdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * assertArrayEquals compares order, so this must match the order in which AdsManager requests
     * them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET};

    /**
     * Copy-on-write because video events can be added on another thread while the video test polls
     * contains.
     */
    private final List<String> unity = new CopyOnWriteArrayList<>();
    private final MiUnityAdListener listener = new MiUnityAdListener() {
        public void onVideoComplete() { unity.add("complete"); }
        public void onAdDismissed() { unity.add("dismissed"); }
        public void onAdPresent() { unity.add("present"); }
        public void onAdClick() { unity.add("click"); }
        public void onAdFailed(String s) { unity.add("failed"); }
        public void onAdLoaded() { unity.add("loaded"); }
    };
    private UnityPlayerActivity activity;
    private ViewGroup decor;

    @Before
    public void setUp() throws Exception {
        AdsManager.IsInited = false;
        AdsInit.IsInited = false;
        for (Field field : MimoSdk.class.getDeclaredFields()) {
            field.setAccessible(true);
            // Booleans go to false and everything else to null; a static of another primitive
            // type, such as int, would make set(null, null) throw IllegalArgumentException.
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Full-screen ads and the banner layer are attached here, which is why tests count its
        // children.
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    private void initAds() {
        AdsInit.InitAds(activity, "app-id", "app-key", "app-token", false);
    }

    private static View placeholder(ViewGroup container, AdType type) {
        // Takes the last child as the newest ad; a background that is not a ColorDrawable throws
        // ClassCastException.
        View ad = container.getChildAt(container.getChildCount() - 1);
        assertEquals(type.color, ((ColorDrawable) ad.getBackground()).getColor());
        return ad;
    }

    @Test
    public void adsManagerAsksForThePermissionsNotGranted() {
        new AdsManager(activity);
        // Nothing is granted on a fresh activity, so all three are expected in one request.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void adsManagerAsksNothingWhenAllAreGranted() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        new AdsManager(activity);
        // With all granted, no request is made, so the last request stays null.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void initAdsHandsTheIdsToTheSdkAndDebugTurnsOnDebugAndStage() {
        new AdsManager(activity);
        new AdsManager(activity).InitAds("app-id", "app-key", "app-token", false);
        assertEquals(Arrays.asList("app-id", "app-key", "app-token"),
                Arrays.asList(MimoSdk.getAppId(), MimoSdk.getAppKey(), MimoSdk.getAppToken()));
        // Debug false must leave both modes off.
        assertFalse(MimoSdk.isDebugOn() || MimoSdk.isStageOn());
        // Cleared before the second call, as setUp does, so the debug call starts uninitialised.
        AdsInit.IsInited = false;
        AdsInit.InitAds(activity, "app-id", "app-key", "app-token", true);
        assertTrue(MimoSdk.isDebugOn() && MimoSdk.isStageOn());
    }

    @Test
    public void bannerShowsInAStripAtTheRuleEdgeAndHides() {
        initAds();
        BannerActivity banner = new BannerActivity(activity, listener);
        // Showing before any request is called before children is counted, and the exact log below
        // shows it reported nothing.
        banner.ShowBanner("banner-pos");
        int children = decor.getChildCount();
        banner.RequestBanner(RelativeLayout.ALIGN_PARENT_TOP);
        banner.RequestBanner(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Two requests add only one child: the second keeps the same layer and only re-pins the
        // strip, here to the bottom.
        assertEquals(children + 1, decor.getChildCount());
        // The decor's newest child is the banner layer, and its first child is the strip the ad
        // goes in.
        ViewGroup strip = (ViewGroup) ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) strip.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        banner.ShowBanner("banner-pos");
        placeholder(strip, AdType.AD_BANNER);
        // Exactly one load and one present, from the show after the requests.
        assertEquals(Arrays.asList("loaded", "present"), unity);
        banner.HideBanner();
        // Hiding makes the strip GONE rather than removing it.
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void interstitialIsReadyOnlyAfterALoadAndThenShows() {
        initAds();
        InterstitialActivity interstitial = new InterstitialActivity(activity, listener);
        assertFalse(interstitial.IsReady());
        interstitial.InitInterstitial();
        // Init alone loads nothing.
        assertFalse(interstitial.IsReady());
        int children = decor.getChildCount();
        interstitial.ShowInterstitial();
        // Showing before a request must add no view.
        assertEquals(children, decor.getChildCount());
        interstitial.RequestInterstitial("interstitial-pos");
        // The request loads synchronously once the ids are set, so it is ready at once.
        assertTrue(interstitial.IsReady());
        interstitial.ShowInterstitial();
        placeholder(decor, AdType.AD_INTERSTITIAL);
        assertEquals(Arrays.asList("loaded", "present"), unity);
    }

    @Test
    public void splashCoversTheGameUntilDismissedAndReportsAFailedLoad() {
        initAds();
        int children = decor.getChildCount();
        new SplashAd(activity, listener).InitSplashAd("splash-pos");
        // The splash frame is appended to the decor, at the index of the old child count.
        ViewGroup frame = (ViewGroup) decor.getChildAt(children);
        placeholder(frame, AdType.AD_SPLASH).performClick();
        // A click reports click and then dismissed, and the restored child count shows the whole
        // frame is removed, not only the ad.
        assertEquals(Arrays.asList("loaded", "present", "click", "dismissed"), unity);
        assertEquals(children, decor.getChildCount());
        unity.clear();
        // An empty position id fails the load, so only failed is reported and nothing is shown.
        new SplashAd(activity, listener).InitSplashAd("");
        assertEquals(Arrays.asList("failed"), unity);
    }

    @Test
    public void videoIsReadyAfterARequestAndPlaysInItsLayer() {
        initAds();
        VideoAcvitity video = new VideoAcvitity(activity, listener);
        assertFalse(video.IsVideoReady());
        video.InitVideo("video-pos");
        video.RequestVideo();
        assertTrue(video.IsVideoReady());
        // Taken before the show, since the test needs the layer the placeholder goes into.
        ViewGroup layer = video.ShowViewGroup;
        video.ShowVideo();
        // Completion may come from another thread, so this waits up to 5 s; the show's view work
        // is posted to the main looper and runs only at the idle below. That is why the order is
        // loaded, complete, present.
        long end = System.currentTimeMillis() + 5000;
        while (!unity.contains("complete") && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        placeholder(layer, AdType.AD_PLASTER_VIDEO);
        assertEquals(Arrays.asList("loaded", "complete", "present"), unity);
        // The show used up the loaded ad.
        assertFalse(video.IsVideoReady());
    }
}
