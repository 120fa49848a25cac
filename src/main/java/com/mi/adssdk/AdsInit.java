/*
 * Initializes MimoSdk at most once per process through a static entry point. On Android 6.0 and
 * later it first asks for the phone-state, storage and internet permissions if any of them is
 * missing. It then turns on the debug and stage modes when asked, and calls MimoSdk.init with the
 * app id, key and token.
 */
package com.mi.adssdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;

public class AdsInit {

    private  static String Tag="AdsManager";

    /**
     * Set before any other work, so a later call returns at once even if the first call threw.
     */
    public static boolean IsInited=false;

    public static void InitAds(Activity mUnityPlayerActivity,String APP_ID,String APP_KEY,String APP_TOKEN,boolean Debug)
    {
         if(!IsInited)
         {
             IsInited=true;
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 int permissionCheck = ContextCompat.checkSelfPermission(mUnityPlayerActivity,
                         Manifest.permission.READ_PHONE_STATE);
                 int writeStorage = ContextCompat.checkSelfPermission(mUnityPlayerActivity,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE);

                 int permissionNetcheck = ContextCompat.checkSelfPermission(mUnityPlayerActivity,
                         Manifest.permission.INTERNET);

                 if (permissionCheck != PackageManager.PERMISSION_GRANTED
                         || writeStorage != PackageManager.PERMISSION_GRANTED
                         || permissionNetcheck != PackageManager.PERMISSION_GRANTED) {
                     // The request is asynchronous and its result is not waited for, so
                     // MimoSdk.init below runs whether or not the user grants the permissions.
                     ActivityCompat.requestPermissions(mUnityPlayerActivity,
                             new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, 0);
                 }
             }
             Log.i(Tag, "Android AdsManager InitAds APP_ID:" + APP_ID);
             // The debug and stage flags are set before init runs.
             if (Debug) {
                 MimoSdk.setDebugOn();
                 MimoSdk.setStageOn();
             }

             MimoSdk.init(mUnityPlayerActivity, APP_ID, APP_KEY, APP_TOKEN);
         }
    }
}
