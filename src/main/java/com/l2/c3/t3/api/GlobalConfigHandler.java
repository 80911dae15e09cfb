/*
 * Copies the ad switches from the host's globalConfig object into package-private statics.
 */
package com.l2.c3.t3.api;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.l2.c3.t3.adconfig.AdConfig;

import org.json.JSONObject;

/**
 * Keeps the ad switches of the host's "globalConfig" object.
 */
public class GlobalConfigHandler {
    static int secondsBeforeNotDisplayed;
    static boolean useInter;
    static boolean useFullVideo;

    public static void init(Context context, JSONObject globalInfo) {
        // optJSONObject yields null also when globalConfig is not an object, so such input leaves
        // every value unchanged. globalInfo itself must not be null.
        JSONObject config = globalInfo.optJSONObject("globalConfig");
        if (config == null) {
            return;
        }
        // Each key falls back to its current value, so a partial object changes only the keys it
        // contains.
        secondsBeforeNotDisplayed = config.optInt(AdConfig.KEY_SECONDS_BEFORE_NOT_DISPLAYED, secondsBeforeNotDisplayed);
        useInter = config.optBoolean(AdConfig.KEY_USE_INTER, useInter);
        useFullVideo = config.optBoolean(AdConfig.KEY_USE_FULL_VIDEO, useFullVideo);
        Ut.logI("globalConfig secondsBeforeNotDisplayed=" + secondsBeforeNotDisplayed
                + ", isUseInter=" + useInter + ", isUseFullVideo=" + useFullVideo);
    }
}
