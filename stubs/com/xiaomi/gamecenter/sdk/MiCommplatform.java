package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi game SDK's platform (a sign-in and billing service, not rebuilt): it
 * signs a player in and out here, and answers a purchase unpaid unless a test sets payResult.
 */
public class MiCommplatform {
    /** The code a login answers; a test may set it. 0 signs a player in. */
    public static int loginResult = 0;
    /** The code a purchase by a signed-in player answers; only a test sets it. -18003 is unpaid. */
    public static int payResult = -18003;

    private static MiCommplatform sInstance;

    private final MiAppInfo mAppInfo;
    private MiAccountInfo mAccount;
    private MiBuyInfo mBuyInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        sInstance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public MiAppInfo getAppInfo() {
        return mAppInfo;
    }

    /** The last MiBuyInfo handed to miUniPay. */
    public MiBuyInfo getBuyInfo() {
        return mBuyInfo;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = loginResult;
        mAccount = code == 0 ? new MiAccountInfo(UUID.randomUUID().toString()) : null;
        listener.finishLoginProcess(code, mAccount);
    }

    public boolean isMiAccountLogin() {
        return mAccount != null;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        mAccount = null;
        listener.onExit(10001);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        mBuyInfo = buyInfo;
        listener.finishPayProcess(mAccount == null ? -102 : payResult);
    }
}
