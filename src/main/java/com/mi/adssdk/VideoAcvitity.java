/*
 * Wraps a Mimo SDK plaster-type video ad worker for a Unity activity and forwards the SDK's
 * callbacks to a MiUnityAdListener. InitVideo must run first: on the UI thread it adds a full-size
 * FrameLayout, inside a centered RelativeLayout, to the window's decor view and creates the worker
 * bound to the callback listener. RequestVideo loads the worker, ShowVideo plays it into that
 * FrameLayout, and IsVideoReady reports whether a loaded ad is waiting. flag_Load is state shared
 * between the callbacks, the show thread and IsVideoReady.
 */
package com.mi.adssdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;

public class VideoAcvitity {
    private MiUnityAdListener mUnityListener;
    private Activity mUnityPlayerActivity;
    private String Tag = "VideoAcvitity";
    private String VIDEO_POS_ID = "YOUR_AD_POS_ID";
    IVideoAdWorker mVideoAdWorker;
    /**
     * True from an onAdLoaded callback until the next show; written from the SDK callback and from
     * ShowVideo's background thread.
     */
    boolean flag_Load;
    /**
     * Null until InitVideo's UI-thread task has run.
     */
    ViewGroup ShowViewGroup;
    public VideoAcvitity(UnityPlayerActivity activity, MiUnityAdListener listerner)
    {
        Log.i(Tag, "Android VideoAcvitity");
        mUnityPlayerActivity = activity;
        mUnityListener = listerner;
        flag_Load = false;


    }

    public void InitVideo(final String VideoID)
    {
        // The work is posted to the UI thread, so InitVideo returns before the worker exists.
        mUnityPlayerActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try
                {
                    Log.i(Tag, "Android InitVideo");
                    // Adding to the decor view rather than the content view lays the container
                    // over the whole window, including Unity's view.
                    ViewGroup contentLayout = (ViewGroup) mUnityPlayerActivity.getWindow().getDecorView();
                    RelativeLayout rl = new RelativeLayout(mUnityPlayerActivity);
                    // 把父控件居中显示
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rp.addRule(RelativeLayout.CENTER_IN_PARENT);

                    FrameLayout vg = new FrameLayout(mUnityPlayerActivity);
                    FrameLayout.LayoutParams lp =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);


                    rl.addView(vg, lp);
                    contentLayout.addView(rl, rp);
                    ShowViewGroup = vg;


                    // A second InitVideo call adds another container layer and replaces both
                    // ShowViewGroup and the worker reference.
                    mVideoAdWorker = AdWorkerFactory.getVideoAdWorker(mUnityPlayerActivity, VideoID, AdType.AD_PLASTER_VIDEO);
                    mVideoAdWorker.setListener(mMiListener);


                }
                catch (Exception e)
                {

                    Log.i(Tag, "Android InitVideo error ");
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Each callback is passed on to the Unity listener except start and pause, which are only
     * logged.
     */
    private MimoVideoListener mMiListener = new MimoVideoListener() {

        @Override
        public void onVideoStart() {
            Log.e(Tag, "Video is start");
        }

        @Override
        public void onVideoPause() {

            Log.e(Tag, "Video is pause");
        }

        @Override
        public void onVideoComplete() {

            Log.e(Tag, "Video is complete");
            mUnityListener.onVideoComplete();

        }

        @Override
        public void onAdPresent() {
            Log.e(Tag, "ad present in");
            mUnityListener.onAdPresent();
        }

        @Override
        public void onAdClick() {
            Log.e(Tag, "ad is clicked");
            mUnityListener.onAdClick();
        }

        @Override
        public void onAdDismissed() {

            Log.e(Tag, "ad is dismissed");
            mUnityListener.onAdDismissed();


        }

        @Override
        public void onAdFailed(String s) {

            mUnityListener.onAdFailed(s);
            Log.e(Tag, "ad load failed");
        }

        @Override
        public void onAdLoaded() {
            mUnityListener.onAdLoaded();
            Log.e(Tag, "ad is loaded");
            // The flag is set after forwarding, so a listener that calls IsVideoReady from inside
            // onAdLoaded on the same thread still gets false.
            flag_Load = true;

        }
    };

    public void RequestVideo()
    {
        // Posting to the same UI-thread queue as InitVideo keeps a request made right after
        // InitVideo behind the worker's creation.
        mUnityPlayerActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try
                {
                    Log.i(Tag, "Android RequestVideo");
                    // recycle runs on every request before the readiness check; load is issued
                    // only when the worker then reports not ready, otherwise the call just logs.
                    mVideoAdWorker.recycle();
                    if(!mVideoAdWorker.isReady())
                    {
                        Log.i(Tag, "Android load");
                        mVideoAdWorker.load();
                    }
                    else {
                        Log.i(Tag, "Android  noload ");
                    }
                }
                catch(Exception e)
                {
                    Log.i(Tag, "Android RequestVideo error ");
                    e.printStackTrace();
                }

            }

        });
    }
    public void ShowVideo()
    {
        Log.i(Tag, "Android ShowVideo");
        mUnityPlayerActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try
                {
                    // Old children of the container are cleared only when the worker is ready; the
                    // show below is started either way.
                    if(mVideoAdWorker.isReady())
                    {
                        ShowViewGroup.removeAllViews();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // show and play run on a new background thread, so ShowVideo returns before
                // playback starts and any exception there is only logged.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            mVideoAdWorker.show(ShowViewGroup);
                            mVideoAdWorker.play();
                            // Clearing the flag makes IsVideoReady return false until the next
                            // onAdLoaded, even while the SDK still reports ready.
                            flag_Load = false;
                            Log.i(Tag, "Android ShowVideo 2222");
                        }
                        catch(Exception e)
                        {
                            Log.i(Tag, "Android ShowVideo 22222 error");
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        });

    }
    public boolean IsVideoReady()
    {
        try
        {
            // Both conditions are required: before any load, or after a show, this returns false;
            // any exception, such as a null worker before InitVideo has run, also gives false.
            if(mVideoAdWorker.isReady() && flag_Load)
            {
                return true;
            }
            else {
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
    }
}
