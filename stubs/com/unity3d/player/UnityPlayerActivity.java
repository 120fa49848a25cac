package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity, which can't be had here: a plain Activity that the
 * plug-in's classes are handed, as the game hands them its own.
 */
public class UnityPlayerActivity extends Activity {
}
