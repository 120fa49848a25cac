/*
 * Holds the Unity activity for ad setup. The first instance checks for the same three permissions
 * that AdsInit checks and asks for them if any is missing. InitAds passes the app id, key and
 * token to AdsInit on the UI thread. This class's IsInited flag is separate from AdsInit.IsInited,
 * so the permission request can run once from each class.
 */
package com.mi.adssdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class AdsManager {
    
    private  String Tag="AdsManager";
    /**
     * Static and shared, so a later instance still stores its activity but skips the permission
     * check.
     */
    public static boolean IsInited=false;
    private Activity mUnityPlayerActivity;

	public AdsManager(UnityPlayerActivity activity)
	{
        mUnityPlayerActivity = activity;
        if(!IsInited) {
            IsInited = true;
            Log.i(Tag, "Android AdsManager");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int permissionCheck = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_PHONE_STATE);

                int writeStorage =  ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                int permissionNetcheck = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.INTERNET);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED
                        || writeStorage  != PackageManager.PERMISSION_GRANTED
                        || permissionNetcheck  != PackageManager.PERMISSION_GRANTED
                        ) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,Manifest.permission.INTERNET},
                            0);
                }
            }
        }

	}
	
	/**
	 * Posts to the UI thread and returns immediately; a repeated call still reaches AdsInit, which
	 * ignores it once its own flag is set.
	 */
	public void InitAds(final String APP_ID , final String APP_KEY, final String APP_TOKEN, final boolean Debug)
    {
	    mUnityPlayerActivity.runOnUiThread(new Runnable(){
	    	public void run()
            {
                AdsInit.InitAds(mUnityPlayerActivity,APP_ID,APP_KEY,APP_TOKEN,Debug);
            }
	    });
	}
}
