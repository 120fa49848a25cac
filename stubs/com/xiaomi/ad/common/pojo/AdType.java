package com.xiaomi.ad.common.pojo;

import android.graphics.Color;

/**
 * Stand-in for the Mimo ad SDK's ad kinds. Each has the colour of its placeholder, so that the
 * kinds tell apart on screen.
 */
public enum AdType {
    AD_BANNER(Color.rgb(30, 136, 229)),
    AD_INTERSTITIAL(Color.rgb(251, 140, 0)),
    AD_SPLASH(Color.rgb(67, 160, 71)),
    AD_PLASTER_VIDEO(Color.rgb(142, 36, 170));

    public final int color;

    AdType(int color) {
        this.color = color;
    }
}
