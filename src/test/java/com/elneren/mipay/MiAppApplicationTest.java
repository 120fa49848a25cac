/*
 * Drives MiAppApplication, the plug-in's sign-in and billing entry point, on a Robolectric
 * activity against MiCommplatform's static loginResult and payResult codes. Each test calls init,
 * login, purchase or logout in a game's order, then checks three things: the latest toast, the
 * callbacks recorded in unity, and what MiCommplatform kept (app ids, last order). setUp resets
 * static state first, so no test inherits a login flag or result code from the one before.
 */
package com.elneren.mipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiAppApplicationTest {
    /**
     * Holds callbacks in arrival order; tests compare it to exact lists, so the entry formats
     * built below must stay as they are.
     */
    private final List<String> unity = new ArrayList<>();
    private MiAppApplication app;

    @Before
    public void setUp() throws Exception {
        // setBoolean with a null target means both flags are static and would otherwise stay set
        // from an earlier test; a renamed flag makes getDeclaredField throw and fails every test
        // here.
        for (String flag : new String[] {"IsInited", "Flag_MisdkInit"}) {
            Field field = MiAppApplication.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        // Defaults: a login signs in (0), and a signed-in purchase answers -18003, which these
        // tests expect to end in the failure toast with no pay callback.
        MiCommplatform.loginResult = 0;
        MiCommplatform.payResult = -18003;
        // setup() takes the activity through create, start and resume, so it is live for toasts
        // and SDK calls.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        app = new MiAppApplication(activity, new MILoginListener() {
            public void finishLoginProcess(int errCode, String UnityName) {
                // The name is quoted so an empty one stays visible; a successful login is expected
                // to report ''.
                unity.add("login " + errCode + " '" + UnityName + "'");
            }

            public void finishPayProcess(int errCode) {
                unity.add("pay " + errCode);
            }
        });
    }

    private String toast() {
        // Toasts are posted to the main looper; idling first makes the latest toast the one the
        // call just made.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void setUpHandsBothIdsToTheSdkAndLoginCheckWaitsForALogin() {
        assertFalse(app.IsMISdkLogin());
        app.InitMiPaySdk("app-id", "app-key");
        assertEquals("app-id", MiCommplatform.getInstance().getAppInfo().getAppId());
        assertEquals("app-key", MiCommplatform.getInstance().getAppInfo().getAppKey());
        // Init alone must not count as signed in.
        assertFalse(app.IsMISdkLogin());
    }

    @Test
    public void successfulLoginIsShownAndReportedToUnity() {
        app.InitMiPaySdk("app-id", "app-key");
        app.MISdkLogin();
        assertEquals("登录成功", toast());
        assertEquals(Arrays.asList("login 0 ''"), unity);
        assertTrue(app.IsMISdkLogin());
    }

    @Test
    public void failedLoginIsShownAndItsCodeReportedToUnity() {
        app.InitMiPaySdk("app-id", "app-key");
        // Each failure code gets its own toast and is passed to Unity unchanged; neither signs the
        // player in.
        MiCommplatform.loginResult = -18006;
        app.MISdkLogin();
        assertEquals("正在执行，不要重复操作", toast());
        MiCommplatform.loginResult = -102;
        app.MISdkLogin();
        assertEquals("登录失败", toast());
        assertEquals(Arrays.asList("login -18006 ''", "login -102 ''"), unity);
        assertFalse(app.IsMISdkLogin());
    }

    @Test
    public void purchaseIsRefusedBeforeLoginAndUnpaidIsNotReported() {
        app.InitMiPaySdk("app-id", "app-key");
        app.MiSdkBuy("gem", 1);
        assertEquals("您还没有登陆，请先登陆", toast());
        app.MISdkLogin();
        // Drops the refused call's and the login's entries, so the empty check below covers only
        // the second purchase.
        unity.clear();
        app.MiSdkBuy("gem", 1);
        assertEquals("购买失败", toast());
        assertTrue(unity.isEmpty());
    }

    @Test
    public void paidPurchaseCarriesTheOrderAndIsReportedToUnity() {
        app.InitMiPaySdk("app-id", "app-key");
        app.MISdkLogin();
        unity.clear();
        MiCommplatform.payResult = 0;
        app.MiSdkBuy("gem", 3);
        assertEquals("购买成功", toast());
        assertEquals(Arrays.asList("pay 0"), unity);
        // The last order MiSdkBuy handed to miUniPay, so product code and count show what the
        // plug-in built.
        MiBuyInfo first = MiCommplatform.getInstance().getBuyInfo();
        assertEquals("gem", first.getProductCode());
        assertEquals(3, first.getCount());
        app.MiSdkBuy("gem", 3);
        // Two identical purchases must carry different order ids, so each call makes a fresh one.
        assertNotEquals(first.getCpOrderId(), MiCommplatform.getInstance().getBuyInfo().getCpOrderId());
    }

    @Test
    public void logoutEndsTheProcessOnlyWhenSignedIn() {
        app.InitMiPaySdk("app-id", "app-key");
        app.MISdkLogout();
        // Robolectric's ShadowProcess records the kill instead of ending the JVM, so the signed-in
        // case can still be checked.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        app.MISdkLogin();
        app.MISdkLogout();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
