/*
 * Feed ad placeholder that shows nothing: isReady reports true, load answers at once with
 * onAdReady, and show answers at once with onAdDismissed. Callers' flows therefore go on without a
 * feed ad being requested or drawn. The lifecycle and visibility hooks are empty, and no state is
 * kept between calls.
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

public class Feed implements IHNAd {
    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void setVisibility(boolean isVisible) {

    }

    @Override
    public boolean isReady() {
        // Always true, so callers never wait on load before calling show.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String mPosId, JSONObject para, IHNAdListener mListener) {
        if (mListener != null) {
            // Called synchronously on the caller's thread, before load returns.
            mListener.onAdReady();
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, String mPosId, JSONObject para, IHNAdListener mListener) {
        if (mListener != null) {
            // Dismissal is reported directly and onAdShow never is, so the caller sees the feed as
            // closed at once.
            mListener.onAdDismissed();
        }
    }

    @Override
    public void entryAdScenario(String scenarioId) {

    }
}
