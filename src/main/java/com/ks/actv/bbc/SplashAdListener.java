/*
 * Receives splash ad callbacks for GameAdSpActivity and only logs each one under that activity's
 * logTag. No callback changes state or moves to another screen.
 */
package com.ks.actv.bbc;

import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

class SplashAdListener implements IHNAdListener {
    final GameAdSpActivity activity;

    SplashAdListener(GameAdSpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.i(this.activity.logTag, "splash onAdShow");
    }

    @Override
    public void onAdReady() {
        Log.i(this.activity.logTag, "splash onAdReady");
    }

    @Override
    public void onAdDismissed() {
        Log.i(this.activity.logTag, "splash onAdDismissed");
    }

    @Override
    public void onAdReward() {
        Log.i(this.activity.logTag, "splash onAdReward");
    }

    @Override
    public void onAdClick() {
        Log.i(this.activity.logTag, "splash onAdClick");
    }

    @Override
    public void onAdFailed(HNAdError hnAdError) {
        // The failure is only logged through HNAdError's toString, and the activity is not
        // notified here.
        Log.i(this.activity.logTag, "splash onAdFailed: " + hnAdError.toString());
    }
}
