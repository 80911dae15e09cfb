/*
 * Stand-in for the host ad-aggregation SDK's ad slot interface (outside code): what the host calls on a slot.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHNAd {
    boolean isReady();

    void load(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void setVisibility(boolean visible);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void entryAdScenario(String sceneDesc);
}
