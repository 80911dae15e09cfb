/*
 * Launch screen that requests and shows the splash ad slot, then hands over to GameHASpActivity at
 * once.
 */
package com.ks.actv.bbc;

import android.content.Intent;
import android.os.Bundle;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.m233ad.Splash;

/**
 * The launcher: shows the splash ad slot, then opens the health splash.
 */
public class GameAdSpActivity extends HNSplashActivity {
    final String logTag = "GameAdSp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSpUtil.applyOrientation(this);
        GameSpUtil.setFullScreen(this);
        // The slot id comes from manifest meta-data, or DEFAULT_VALUE when the key is absent.
        String posId = GameSpUtil.getMetaData(this, GameSpUtil.META_KEY_SP_PID, GameSpUtil.DEFAULT_VALUE);
        SplashAdListener listener = new SplashAdListener(this);
        Splash splash = new Splash();
        splash.load(this, null, posId, null, listener);
        splash.show(this, null, posId, null, listener);
        // The next screen starts, and this one finishes, as soon as show returns, without waiting
        // for any SplashAdListener callback.
        startActivity(new Intent(this, GameHASpActivity.class));
        finish();
    }
}
