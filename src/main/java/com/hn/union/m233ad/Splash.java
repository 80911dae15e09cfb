/*
 * Splash slot that displays nothing. load reports onAdReady and show reports onAdDismissed
 * straight away, each only when a listener is given, and every lifecycle callback is empty. It
 * implements IHNAd directly rather than extending BaseAd, so it reads no params and holds no
 * state.
 */
package com.hn.union.m233ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.json.JSONObject;

public class Splash   implements IHNAd{
    @Override
    public boolean isReady() {
        // Always true, since load does no fetching.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup parent, String sid, JSONObject params, IHNAdListener listener) {
        if(null != listener)
            listener.onAdReady();
    }

    /**
     * Dismissal is reported at once, with no view added to parent.
     */
    @Override
    public void show(Activity activity, ViewGroup parent, String sid, JSONObject params, IHNAdListener listener) {
        if(null != listener){
            listener.onAdDismissed();
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void entryAdScenario(String sceneDesc) {

    }
}
